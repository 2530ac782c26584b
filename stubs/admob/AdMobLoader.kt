// Stand-in for the Braly ad library's AdMob native loader (com.braly.*, not served): a load
// succeeds at once; bind shows the view with plain empty content.
package admob

import ads2.NativeLoadListener
import android.content.Context
import android.view.View
import com.braly.ads.NativeAdView
import nativead.EmojiRatingHost

class AdMobLoader(val unitId: String) : EmojiRatingHost {
    override fun load(ctx: Context, listener: NativeLoadListener): EmojiRatingHost {
        listener.onLoaded(this)
        return this
    }

    override fun bind(v: NativeAdView) {
        v.titleView?.text = ""
        v.bodyView?.text = ""
        v.mediaContainer?.removeAllViews()
        v.visibility = View.VISIBLE
    }
}
