// Stand-in for ML Kit's obfuscated input-image logging (zzli/zzlk): the event goes to android.util.Log.
package com.google.android.gms.internal.mlkit_vision_common

import android.util.Log

class zzli private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun zzb(name: String) = zzli(name)
    }
}

object zzlk {
    @JvmStatic
    fun zza(logger: zzli, format: Int, source: Int, startMs: Long, height: Int, width: Int, size: Int, rotation: Int) {
        Log.d(logger.name, "input image format=$format source=$source ${width}x$height size=$size rotation=$rotation")
    }
}
