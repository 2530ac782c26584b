// okhttp's Source.discard (okhttp3.internal.Util) under an invented name, used only by the library copy
// app.io.wrap.TimeoutSource (OkHttp's cache-writing source; no app job reaches it): the served function.
package util

import java.util.concurrent.TimeUnit
import okhttp3.internal.discard
import okio.Source

object Sources {
    /** Reads [source] to its end within the timeout; false if it did not end in time. */
    fun discard(source: Source, timeout: Int, timeUnit: TimeUnit): Boolean = source.discard(timeout, timeUnit)
}
