// Stand-in for myTarget's in-app browser activity (not served): the handler it hosts.
package com.my.target.common

import android.app.Activity

class MyTargetActivity : Activity() {
    companion object {
        @JvmField
        var d: Any? = null
    }
}
