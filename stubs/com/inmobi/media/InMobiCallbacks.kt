// Stand-in for InMobi SDK internals (invented names) that ads.log.ActionRunnable's library-copy
// kinds 4-6 call: plain holders whose callbacks do nothing.
package com.inmobi.media

class Ib_2
class A4_2
class y6_2

class A3_2 {
    companion object {
        fun a(owner: A3_2, event: Ib_2, flag: Boolean) {}
    }
}

class Y1_2 {
    companion object {
        fun c(key: String, flag: Boolean, callback: A4_2) {}
        @JvmStatic fun a(owner: N1_2, callback: A4_2) {}
    }
}

class w6_2 {
    companion object {
        fun a(owner: w6_2, state: y6_2, flag: Boolean) {}
    }
}
