// Stand-ins for IronSource / LevelPlay SDK internals under invented names (not served), called only
// by library-copy kinds of ads.tracking.TaskRunnable: each call does nothing.
package com.ironsource

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

class ck {
    companion object {
        @JvmStatic fun b(target: ck, activity: Activity, placement: String) {}
        @JvmStatic fun r(target: ck, error: LevelPlayAdError, info: LevelPlayAdInfo) {}
    }
}

class j4_2 {
    class c { companion object { @JvmStatic fun c(target: j4_2, name: String, state: d_2) {} } }
    class d_2
}

class lk {
    companion object {
        @JvmStatic fun i(target: lk, placement: String, activity: Activity) {}
        @JvmStatic fun q(error: IronSourceError, target: lk, info: LevelPlayAdInfo) {}
        @JvmStatic fun h(owner: lk, flag: Boolean, info: LevelPlayAdInfo) {}
    }
}

class nk { companion object { @JvmStatic fun d(context: Context, request: LevelPlayInitRequest, listener: LevelPlayInitListener) {} } }
class pi { companion object { @JvmStatic fun c(request: InitRequest, context: Context, listener: InitListener) {} } }
class q5_2 { companion object { @JvmStatic fun G(target: q5_2, view: View, params: FrameLayout.LayoutParams) {} } }
class w4_2 { companion object { @JvmStatic fun b(target: w4_2, listener: ImpressionDataListener, data: ImpressionData) {} } }
class w6_2 { companion object { @JvmStatic fun b(target: w6_2, first: mi, second: jf) {} } }
class wl { companion object { @JvmStatic fun Q(target: wl, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder) {} } }
class mi
class jf
class zf
