// Stand-in for myTarget's link opener (not served): opens the URL in a viewer activity.
package ads.links

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkHandler {
    @JvmStatic
    fun open(context: Context, url: String, packageName: String?, extras: Any?, intent: Intent?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
