// Stand-in for myTarget's full-screen activity (not served): it hosts what `d` holds, a full-screen
// engine (app.ads2.ActivityEngine) or the in-app browser (ads.ActivityEvents), and hands it its
// window, container, back key and lifecycle.
package com.my.target.common

import ads.ActivityEvents
import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import app.ads2.ActivityEngine

class MyTargetActivity : Activity() {
    companion object {
        @JvmField
        var d: Any? = null
    }

    private val host = d

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        when (host) {
            is ActivityEngine -> {
                host.configureWindow(this)
                host.onCreateActivity(this, intent, container)
            }
            is ActivityEvents -> {
                host.onCreate(this)
                host.buildLayout(this, intent, container)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if ((host as? ActivityEvents)?.back() != false) super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        (host as? ActivityEngine)?.onPause()
        (host as? ActivityEvents)?.onPause()
    }

    override fun onDestroy() {
        (host as? ActivityEvents)?.onDestroy()
        super.onDestroy()
    }
}
