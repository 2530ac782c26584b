// Stand-ins for InMobi SDK internals under invented names (not served), called only by library-copy
// kinds of ads.tracking.TaskRunnable and ads.tracking.MultiTaskRunnable: each call does nothing.
package com.inmobi.media

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject

class Ac_2 { companion object { @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig, target: Ac_2, context: Context) {} } }
class C9_2 { companion object { @JvmStatic fun a(target: C9_2, source: S5_2, json: JSONObject) {} } }
class Kb_2 {
    companion object {
        @JvmStatic fun a(owner: w0_2, target: Kb_2, status: InMobiAdRequestStatus) {}
        @JvmStatic fun a(target: Kb_2) {}
        @JvmStatic fun b(target: Kb_2) {}
        @JvmStatic fun c(target: Kb_2) {}
        @JvmStatic fun a(target: Kb_2, map: Map<*, *>) {}
        @JvmStatic fun b(target: Kb_2, map: Map<*, *>) {}
        @JvmStatic fun a(target: Kb_2, status: InMobiAdRequestStatus) {}
        @JvmStatic fun b(target: Kb_2, status: InMobiAdRequestStatus) {}
    }
}
class Nb_2 { companion object { @JvmStatic fun b(listener: InMobiUnifiedIdInterface, json: JSONObject, error: Error) {} } }
class T1_2 { companion object { @JvmStatic fun a(owner: N1_2, target: T1_2, handler: Handler) {} } }
class eb_2 { companion object { @JvmStatic fun c(url: String, params: Map<*, *>, target: jb_2) {} } }
class i5_2 {
    companion object {
        @JvmStatic fun a(target: i5_2, source: S9_2, context: Context) {}
        @JvmStatic fun a(target: i5_2, source: k0_2) {}
    }
}
class w0_2 {
    companion object {
        @JvmStatic fun a(target: w0_2, action: () -> Any?, callback: (Any?) -> Any?) {}
        @JvmStatic fun a(context: Context, target: w0_2) {}
        @JvmStatic fun a(target: w0_2, source: qb_2) {}
        @JvmStatic fun a(target: w0_2, json: JSONObject) {}
    }
}
class x7_2 {
    companion object {
        @JvmStatic fun a(target: x7_2, source: D7_2, parent: ViewGroup) {}
        @JvmStatic fun a(target: x7_2, source: W6_2, view: android.view.View) {}
        @JvmStatic fun a(ref: java.lang.ref.WeakReference<*>) {}
        @JvmStatic fun b(ref: java.lang.ref.WeakReference<*>) {}
    }
}
class D7_2
class N1_2
class S5_2
class S9_2 { companion object { @JvmStatic fun a(target: S9_2, message: String) {} } }
class jb_2
