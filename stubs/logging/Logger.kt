// Stand-in for Koin's Logger, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package logging

abstract class Logger(private val level: Int) {
    fun isAt(level: Int): Boolean = level >= this.level

    abstract fun log(level: Int, message: String)
}
