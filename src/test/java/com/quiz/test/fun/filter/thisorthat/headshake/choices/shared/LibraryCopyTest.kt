/*
 * Plain JUnit tests, with no Android runtime, of three library copies in the app: a map encoder, a
 * report comparator and a timeout source that feeds a cache. Each test builds the copy directly
 * and checks it against fixed inputs.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.shared

import app.io.wrap.TimeoutSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.internal.cache.CacheRequest
import okio.Buffer
import okio.Pipe
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import serial.MapEncoder
import app.runner.SortComparator
import instrument.InstrumentReport

/** The library copies with a mended slip: the map encoder's key/value order, the cache source's discard timeout, the reports' order. */
class LibraryCopyTest {

    @Test
    fun theMapEncoderTakesTheFirstElementAsAKey() {
        // Elements alternate key and value by position, so four puts make two entries: lang to en,
        // and 2 to true. The number key 2 becomes the string key "2".
        val encoder = MapEncoder(Json, null, 0)
        encoder.putElement("0", JsonPrimitive("lang"))
        encoder.putElement("1", JsonPrimitive("en"))
        encoder.putElement("2", JsonPrimitive(2))
        encoder.putElement("3", JsonPrimitive(true))

        assertEquals(JsonObject(mapOf("lang" to JsonPrimitive("en"), "2" to JsonPrimitive(true))), encoder.toElement())
    }

    @Test
    fun reportsWithoutATimestampCompareAsEqualBothWays() {
        for (mode in listOf(19, 20)) {
            val order = SortComparator(mode)
            val (none, alsoNone, dated) = listOf(InstrumentReport(null), InstrumentReport(null), InstrumentReport(5L))
            assertEquals(0, order.compare(none, alsoNone))
            assertEquals(0, order.compare(alsoNone, none))
            // A report without a timestamp sorts before a dated one, giving -1 one way and 1 the
            // other, in both modes.
            assertEquals(listOf(-1, 1), listOf(order.compare(none, dated), order.compare(dated, none)))
        }
    }

    /**
     * Hands back the given buffer as the cache body and records whether abort was called.
     */
    private class Request(val body: Buffer) : CacheRequest {
        var aborted = false
        override fun body() = body
        override fun abort() { aborted = true }
    }

    @Test(timeout = 5000)
    fun closingReadsTheRestIntoTheCacheOrAbortsABodyThatStalls() {
        val ended = Request(Buffer())
        // The source already holds the whole rest of the body, so close can drain it into the
        // cache buffer without aborting.
        TimeoutSource(Buffer().writeUtf8("rest of body"), ended, ended.body).close()
        assertEquals("rest of body", ended.body.readUtf8())
        assertFalse(ended.aborted)

        // The writer never finishes: close gives up after the discard timeout and drops the cache entry.
        val pipe = Pipe(64)
        val stalled = Request(Buffer())
        TimeoutSource(pipe.source.buffer(), stalled, stalled.body).close()
        assertTrue(stalled.aborted)
    }
}
