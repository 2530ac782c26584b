// Stand-ins for InMobi SDK internals under invented names (not served), called only by the library-copy
// kinds 0-20 of ads.tracking.MultiTaskRunnable: each call does nothing.
package com.inmobi.media

import android.content.Context
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout

class N0_2 { companion object { @JvmStatic fun a(context: Context, target: N0_2) {} } }
class V6_2 { companion object { @JvmStatic fun a(target: V6_2, source: kc_2) {} } }
class X0_2 { companion object { @JvmStatic fun b(target: k_2, message: String) {} } }
class X5_2 { companion object { @JvmStatic fun a(target: X5_2, context: Context) {} } }
class b2_2 { companion object { @JvmStatic fun a(target: b2_2, parent: ViewGroup) {} } }
class i1_2 { companion object { @JvmStatic fun a(target: i1_2, layout: RelativeLayout) {} } }
class ja { companion object { @JvmStatic fun a(target: ja, source: ma_2) {} } }
class k3 {
    companion object {
        @JvmStatic fun b(insets: WindowInsets, context: Context) {}
        @JvmStatic fun a(map: Map<*, *>, context: Context) {}
        @JvmStatic fun a(value: Int?, context: Context) {}
    }
}
class k7_2 { companion object { @JvmStatic fun a(owner: Any?, target: k7_2) {} } }
class o0_2 { companion object { @JvmStatic fun a(owner: j7_2, target: w0_2) {} } }
class t5_2 { companion object { @JvmStatic fun a(target: t5_2, source: W7_2) {} } }
class x8_2 { companion object { @JvmStatic fun a(owner: L7_2, target: O7_2) {} } }
class J1_2
class L7_2
class O7_2
class W7_2
class j7_2
class k0_2
class k_2
class kc_2
class ma_2
class qb_2
