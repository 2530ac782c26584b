// Stand-in for an IronSource SDK controller internal (invented name r_2) that ads.log.ActionRunnable kind 8 calls.
package com.ironsource.sdk.controller.v_2

class r_2 {
    companion object {
        fun b(owner: r_2, flag: Boolean, message: String) {}
    }
}
