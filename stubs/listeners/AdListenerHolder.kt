// Stand-in for a myTarget SDK internal (not served): the listener of one ad request.
package listeners

import ads.AdConfig2
import ads.AdRequestSettings
import android.content.Context

class AdListenerHolder(val config: AdConfig2, val settings: AdRequestSettings, val context: Context, val kind: Int)
