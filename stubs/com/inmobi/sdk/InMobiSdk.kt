// Stand-in for the InMobi SDK entry (not served): the init callback hand-off that ads.tracking.MultiTaskRunnable
// kind 21 calls; it does nothing.
package com.inmobi.sdk

fun interface SdkInitializationListener { fun onInitializationComplete(error: Error?) }

object InMobiSdk { @JvmStatic fun c(listener: SdkInitializationListener, message: String?) {} }
