// Stand-in for an IronSource SDK controller under an invented name (not served): the call
// FragmentCallback's flag 2 hands on; it answers nothing.
package com.ironsource.sdk.controller

import com.ironsource.zf

class v_2 {
    companion object {
        @JvmStatic
        fun l(target: v_2, value: zf): Any? = null
    }
}
