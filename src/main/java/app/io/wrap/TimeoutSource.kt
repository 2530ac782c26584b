/*
 * Tees an OkHttp response body into a cache entry: every read is forwarded from source and the
 * same bytes are appended to cacheBody. cacheRequestClosed ensures the entry is finished at most
 * once, either by closing cacheBody at end of stream or by aborting the request.
 */
package app.io.wrap

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout

// Passes reads through while copying them into the cache body; the cache request is aborted on failure
class TimeoutSource(
  val source: BufferedSource,
  val cacheRequest: CacheRequest,
  val cacheBody: BufferedSink
) : Source {
  var cacheRequestClosed = false

  @Throws(IOException::class)
  override fun close() {
    // discard reads through this source, so a drain that succeeds within the timeout reaches end
    // of stream and commits the entry; only a failed drain aborts it.
    if (!cacheRequestClosed && !discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
      cacheRequestClosed = true
      cacheRequest.abort()
    }
    source.close()
  }

  override fun read(sink: Buffer, byteCount: Long): Long {
    val bytesRead: Long
    try {
      bytesRead = source.read(sink, byteCount)
    } catch (e: IOException) {
      if (!cacheRequestClosed) {
        cacheRequestClosed = true
        cacheRequest.abort()
      }
      throw e
    }

    if (bytesRead == -1L) {
      if (!cacheRequestClosed) {
        cacheRequestClosed = true
        cacheBody.close()
      }
      return -1L
    }

    // The new bytes are the last bytesRead bytes of sink, e.g. a 100-byte sink after reading 30
    // copies offsets 70 to 99.
    sink.copyTo(cacheBody.buffer, sink.size - bytesRead, bytesRead)
    cacheBody.emitCompleteSegments()
    return bytesRead
  }

  override fun timeout(): Timeout = source.timeout()
}
