// Stand-in for an IronSource SDK controller under an invented name (not served): the call
// FragmentCallback's flag 2 hands on; it answers nothing. r_2 is ads.log.ActionRunnable kind 8's.
package com.ironsource.sdk.controller

import com.ironsource.zf

class v_2 {
    companion object {
        @JvmStatic
        fun l(target: v_2, value: zf): Any? = null
        @JvmStatic fun i(target: v_2, message: String) {}
    }

    /** The controller internal that ads.log.ActionRunnable kind 8 calls. */
    class r_2 {
        companion object {
            fun b(owner: r_2, flag: Boolean, message: String) {}
            @JvmStatic fun a(owner: r_2, message: String) {}
        }
    }
}
