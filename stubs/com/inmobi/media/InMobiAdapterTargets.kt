// Stand-ins for InMobi SDK internals (invented names, not served) that the InMobi callback adapters in
// ads.tracking (dialog, permission, animator, pixel-copy, connection and runnable adapters) call:
// each call does nothing.
package com.inmobi.media

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import com.google.android.gms.common.ConnectionResult
import com.inmobi.ads.AdMetaInfo
import kotlin.jvm.internal.y_2

class W6_2
class c7_2

object F0_2 {
    @JvmStatic fun a(target: c7_2, view: View, animation: ValueAnimator) {}
    @JvmStatic fun b(target: c7_2, view: View, animation: ValueAnimator) {}
}

object P5_2 {
    @JvmStatic fun a(result: ConnectionResult) {}
}

object R9_2 {
    @JvmStatic fun a(result: JsResult, dialog: DialogInterface, which: Int) {}
    @JvmStatic fun b(result: JsResult, dialog: DialogInterface, which: Int) {}
    @JvmStatic fun c(result: JsResult, dialog: DialogInterface, which: Int) {}
    @JvmStatic fun a(callback: GeolocationPermissions.Callback, key: String, dialog: DialogInterface, which: Int) {}
    @JvmStatic fun b(callback: GeolocationPermissions.Callback, key: String, dialog: DialogInterface, which: Int) {}
}

class Q7_2 {
    companion object {
        @JvmStatic fun x(target: Q7_2) {}
        @JvmStatic fun B(target: Q7_2) {}
        @JvmStatic fun C(target: Q7_2) {}
        @JvmStatic fun z(target: Q7_2, info: AdMetaInfo) {}
        @JvmStatic fun A(target: Q7_2, info: AdMetaInfo) {}
    }
}

object D5_2 {
    @JvmStatic fun a(map: Map<*, *>, key: String) {}
}

class M6_2 {
    companion object {
        @JvmStatic fun a(map: Map<*, *>, key: String) {}
        @JvmStatic fun a(target: M6_2) {}
        @JvmStatic fun b(target: M6_2) {}
        @JvmStatic fun d(target: M6_2) {}
        @JvmStatic fun e(target: M6_2) {}
    }
}

class y5_2 {
    companion object {
        @JvmStatic fun a(target: y5_2) {}
        @JvmStatic fun b(target: y5_2) {}
        @JvmStatic fun c(target: y5_2) {}
        @JvmStatic fun a(target: y5_2, source: J1_2) {}
    }
}

class J5_2 {
    companion object {
        @JvmStatic fun a(target: J5_2) {}
        @JvmStatic fun b(target: J5_2) {}
    }
}

class m9_2 {
    companion object {
        @JvmStatic fun a(holder: y_2, target: m9_2, result: Int) {}
    }
}
