// Stand-in for an IronSource SDK internal (invented name lk) that ads.log.ActionRunnable kind 7 calls.
package com.ironsource

import com.unity3d.mediation.LevelPlayAdInfo

class lk {
    companion object {
        fun h(owner: lk, flag: Boolean, info: LevelPlayAdInfo) {}
    }
}
