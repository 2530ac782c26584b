// Stand-in for the AppMetrica analytics SDK (not served): activation is logged, nothing is sent.
package io.appmetrica.analytics

import android.content.Context
import android.util.Log

object AppMetrica {
    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        Log.i("AppMetrica", "activate ${config.apiKey.length}-character key")
    }
}

class AppMetricaConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
