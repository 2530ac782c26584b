#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with aapt (see README "How it builds").
# Run by Maven in generate-sources, from the project folder.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x"

extract() { # aar, classes folder
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$out" -x module-info.class 'META-INF/versions/*' META-INF/MANIFEST.MF
  done
}

stamp=$T/aar-x/.stamp
aars=$(ls "$T"/aars/*.aar "$T"/test-aars/*.aar 2>/dev/null | xargs -n1 basename | sort | md5sum | cut -d' ' -f1)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$aars" ] || [ ! -d "$T/classes/androidx" ]; then
  for aar in "$T"/aars/*.aar; do extract "$aar" "$T/classes"; done
  for aar in "$T"/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$aar")" ] || extract "$aar" "$T/test-classes"
  done
  # aapt v1 cannot read some newer resource XML: rewrite it in the unpacked copies.
  find "$T"/aar-x/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
  echo "$aars" > "$stamp"
fi

# Resources: the app's first so they win, then each runtime AAR's.
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aars/*.aar; do
  dir=$T/aar-x/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
packages+=(com.norridor)

ap=$T/app.ap_
newest=$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$stamp" -newer "$ap" 2>/dev/null | head -1 || true)
if [ ! -f "$ap" ] || [ -n "$newest" ]; then
  # Every id any resource names, declared once, so that aapt v1 links them.
  ids=$T/ids-res/values
  mkdir -p "$ids"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "$T"/aar-x/*/res 2>/dev/null \
      | sed -E 's#@\+?id/##' | sort -u | sed -E 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'
  } > "$ids/ids.xml"
  rm -rf "$T/generated-sources/r"
  mkdir -p "$T/generated-sources/r"
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -S "$T/ids-res" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$ap"
  find "$T/generated-sources/r" -name R.java > "$T/r-files.txt"
  javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-files.txt"
fi

mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$(pwd)/$ap" > "$T/test-classes/com/android/tools/test_config.properties"
