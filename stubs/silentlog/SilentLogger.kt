// Stand-in for Koin's EmptyLogger, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package silentlog

import logging.Logger

class SilentLogger : Logger(4) {
    override fun log(level: Int, message: String) {}
}
