package nativead

import ads2.NativeLoadListener
import android.content.Context
import com.braly.ads.NativeAdView

/** A native ad source: loads one ad, then binds it into a NativeAdView. */
interface EmojiRatingHost {
    fun load(ctx: Context, listener: NativeLoadListener): EmojiRatingHost
    fun bind(v: NativeAdView)
}
