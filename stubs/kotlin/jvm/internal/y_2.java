// Stand-in for an InMobi-side holder under an invented name in kotlin.jvm.internal (a Kotlin source
// cannot declare that package), named only by ads.tracking.PixelCopyListener: holds a value.
package kotlin.jvm.internal;

public final class y_2 {
    public Object a;
}
