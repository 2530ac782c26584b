/*
 * Holds one object in value and uses the integer kind, set at construction, to say what that
 * object is. Some constructors build the object themselves: a byte reader, a stream opener, maps,
 * an int pair, AudioAttributes or a GestureDetector. Others store a caller's object under a fixed
 * kind. Each interface method casts value to the type it needs, so it works only on an instance
 * whose value has that type; any other type throws ClassCastException. The loading methods treat
 * value as an array of child sources and combine their positions, while the ad, audio and view
 * methods forward to the stored object.
 */
package app.core

import accessibility.ViewCommand
import adconfig.AdConfig
import adconfig.AdUnitConfig
import ads.AdEventSink
import ads.RewardInfo
import analytics.AnalyticsLogger
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Metadata
import androidx.viewpager2.widget.ViewPager2
import app.ads.NativeAdManager
import app.parcel.SegmentedPeriod
import app.tasks.ActionSource
import app.tasks.ViewActionHandler
import audioevents.AudioEventRelay
import audiorender.AudioEventTask
import audiorender.CodecAudioRenderer
import breadcrumbs.EventReceiver
import buffers.ArrayBufferPool
import com.google.android.material.behavior.SwipeDismissBehavior
import digests.DigestContainer
import drawables.LazyDrawableResource
import encoding.DataEncoder
import encoding.EncodeOptions
import entries.SelectionEntry
import extractor.PeekableInput
import gestures.SwipeGestureListener
import id3.TagDecoder
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import loaders.OpenerSourceLoader
import loaders.SourceLoader
import loaders.SourceLoaderFactory
import loaders.SourceLoaderRegistry
import logging.MediaLog
import mediacommon.AudioSettings
import mediacommon.CapturePolicyApi
import mediacommon.FrameFilter
import mediacommon.SpatializationApi
import mediasource.LoadingCallback
import mediasource.LoadingSource
import mediasource.TrackGroupInfo
import mediasource.TrackGroupSet
import mediautil.ByteReader
import mediautil.Platform
import openers.StreamOpener
import org.json.JSONObject
import pagerui.PagerAccessibilityProvider
import pools.InstanceFactory
import resources.HeldResource
import selection.EntryReader
import transcoding.ResourceConverter
import typechecks.TypeChecks
import viewstate.ChildVisitor
import viewstate.ViewBounds
import viewstate.ViewStateProcessor
import viewstate.ViewTreeWalker

/**
 * One holder whose behaviour is picked by [kind]; [value] is the object each variant works on.
 */
class DelegatingWrapper :
    ViewActionHandler,
    ActionSource,
    EntryReader,
    ViewCommand,
    InstanceFactory,
    SourceLoaderFactory,
    DataEncoder,
    ResourceConverter,
    ViewStateProcessor,
    LoadingSource,
    LoadingCallback,
    EventReceiver {

    /**
     * Set once by a constructor; among the methods, only swipeOutView reads it, where 8 picks the
     * pager path and any other kind picks the swipe-dismiss path.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Methods cast this without checks, so its runtime type must match the method called: for
     * example, a two-int array for getViewRectJson or an Array<LoadingSource> for the loading
     * methods.
     */
    @JvmField
    var value: Any? = null

    /**
     * Builds value from the kind alone: 7 gets a reader with a 10-byte buffer, which is exactly
     * what readId3Metadata peeks. 12 gets a StreamOpener that refers back to this wrapper, 13 a
     * HashMap, 17 a two-int array and 18 a ConcurrentHashMap. Kind 19 leaves value null, and every
     * other kind gets a SparseArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> value = ByteReader(10)
            // When StreamOpener's constructor runs, this wrapper's kind is already set but value
            // is still null.
            12 -> value = StreamOpener(this, 13)
            13 -> value = HashMap<Any?, Any?>()
            17 -> value = IntArray(2)
            18 -> value = ConcurrentHashMap<Any, Any>()
            19 -> {
            }
            else -> value = SparseArray<Any>()
        }
    }

    /**
     * Kind 28; notifyReward casts value back to this host.
     */
    constructor(adHost: AdEventSink) : this(adHost, 28)

    /**
     * Kind 22; onChildPrepared and mergeTrackGroups cast value to this period.
     */
    constructor(period: SegmentedPeriod) : this(period, 22)

    /**
     * Kind 20; onAudioSinkError reaches the renderer's event dispatcher through it.
     */
    constructor(loader: CodecAudioRenderer) : this(loader, 20)

    /**
     * Delegates to the (context, input) constructor, so the result is kind 3 holding a
     * GestureDetector; flags is not passed on.
     */
    constructor(context: Context, input: SwipeGestureListener, flags: Int) : this(context, input)

    /**
     * Stores any value under any kind without checks, so the caller must pair them to suit the
     * methods that will later be called.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Delegates to the AudioSettings constructor, giving kind 5 with built AudioAttributes; format
     * is not passed on.
     */
    constructor(attrs: AudioSettings, format: Int) : this(attrs)

    constructor(nativeManagement: NativeAdManager) {
        kind = 9
        value = nativeManagement
    }

    /**
     * Kind 29: takes a class name from index 3 of the typed array and instantiates it by
     * reflection through its no-argument constructor. Any Exception from loading, creating or
     * checking is caught, so value stays null in every case, and a missing name skips the step
     * entirely.
     */
    constructor(typedArray: TypedArray) {
        kind = 29
        value = null
        val className = typedArray.getString(3)
        if (className != null) {
            try {
                // The instance is only type-checked; nothing is kept.
                TypeChecks.ensureType(Class.forName(className).newInstance())
                value = null
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Kind 15; wrapWithResources passes these resources into each drawable it creates.
     */
    constructor(resources: Resources) {
        kind = 15
        value = resources
    }

    /**
     * Kind 5: copies content type, flags and usage into the builder. Capture policy is added only
     * on SDK 29 and above, and spatialization behaviour only on 32 and above, so older platforms
     * get attributes without those fields.
     */
    constructor(attrs: AudioSettings) {
        kind = 5
        val builder = AudioAttributes.Builder()
            .setContentType(attrs.contentType)
            .setFlags(attrs.flags)
            .setUsage(attrs.usage)
        val sdkInt = Platform.sdkInt
        if (sdkInt >= 29) {
            CapturePolicyApi.setAllowedCapturePolicy(builder, attrs.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            SpatializationApi.setSpatializationBehavior(builder, attrs.spatializationBehavior)
        }
        value = builder.build()
    }

    /**
     * Kind 3: the detector is created with a null handler.
     */
    constructor(context: Context, input: SwipeGestureListener) {
        kind = 3
        value = GestureDetector(context, input, null)
    }

    companion object {
        /** Returns the enabled fallback key of [key], else the enabled backup banner key, else null. */
        @JvmStatic
        fun findBannerKey(context: Context, key: String): String? {
            // If the config returned here is null, every lookup below also yields null and the
            // method returns null.
            val config: AdConfig? = androidx.work.a_2.d(context).a()
            val entry: AdUnitConfig? = config?.units?.get(key)
            val fallbackKey = entry?.fallbackKey
            // Example: key "home" names fallback "home_alt". If "home_alt" exists and is enabled
            // it is returned; otherwise the fixed backup key is tried, which also happens when
            // "home" has no entry at all.
            if (fallbackKey != null) {
                val fallback: AdUnitConfig? = config?.units?.get(fallbackKey)
                if (fallback != null && fallback.enabled) {
                    return fallbackKey
                }
            }
            val backup: AdUnitConfig? = config?.units?.get("native_banner_backup")
            if (backup != null && backup.enabled) {
                return "native_banner_backup"
            }
            return null
        }
    }

    /**
     * Expects the kind-17 two-int array, into which getLocationOnScreen writes x and y; the same
     * array is reused on each call. Example: a 100x40 view at screen point (20, 300) gives bounds
     * (20, 300, 100, 40), and a null view gives all zeros.
     */
    override fun getViewRectJson(view: View?): JSONObject {
        if (view == null) {
            return ViewBounds.toJson(0, 0, 0, 0)
        }

        val width = view.width
        val height = view.height
        view.getLocationOnScreen(this.value as IntArray)
        val location = this.value as IntArray
        return ViewBounds.toJson(location[0], location[1], width, height)
    }

    override fun swipeOutView(view: View): Boolean {
        when (kind) {
            // Kind 8: the target page is the current item of the view passed in plus one, but the
            // smooth scroll is applied to the provider's own ViewPager2.
            8 -> {
                val pager = view as ViewPager2
                val provider = this.value as PagerAccessibilityProvider
                val nextItem = pager.currentItem + 1
                val viewPager = provider.viewPager
                // The page changes only when user input is enabled, but the action is reported as
                // handled either way.
                if (viewPager.isUserInputEnabled) {
                    viewPager.setCurrentItem(nextItem, true)
                }
                return true
            }
            else -> {
                // Any other kind: value is a SwipeDismissBehavior, and if it refuses the view,
                // nothing moves and false is returned.
                if (!(this.value as SwipeDismissBehavior<*>).canSwipeDismissView(view)) {
                    return false
                }
                // Layout direction 1 is right-to-left. The view shifts one full width left when
                // the direction is 0 in RTL or 1 in LTR, and right otherwise; for example, a
                // 300-px view with direction 0 in LTR moves +300. It is then made fully
                // transparent.
                val rtl = view.layoutDirection == 1
                val direction = (this.value as SwipeDismissBehavior<*>).swipeDirection
                view.offsetLeftAndRight(
                    if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
                )
                view.alpha = 0.0f
                return true
            }
        }
    }

    /**
     * Runs passes over the children until a pass makes no progress or no child has a next load
     * position, and returns true if any pass made progress. In a pass, a child loads if it sits at
     * the overall minimum next position, or if its own position is known and not past positionUs.
     * Example: children at 5000 and 9000 with positionUs 6000 means only the first loads; if it
     * progresses, the minimum is recomputed and another pass runs.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // Long.MIN_VALUE means no child has anything left to load, so the loop stops with the
            // progress gathered so far.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val sources = this.value as Array<LoadingSource>
            madeProgressThisIteration = false
            for (source in sources) {
                val sourceNextLoadPositionUs = source.getNextLoadPositionUs()
                if (sourceNextLoadPositionUs == nextLoadPositionUs ||
                    sourceNextLoadPositionUs != Long.MIN_VALUE && sourceNextLoadPositionUs <= positionUs
                ) {
                    madeProgressThisIteration = madeProgressThisIteration or source.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    /**
     * Whichever child is ready, the owning period itself is what gets reported to its callback.
     */
    override fun onChildPrepared(child: LoadingSource) {
        val period = value as SegmentedPeriod
        period.callback.onChildPrepared(period)
    }

    /**
     * Each call wraps a new SHA-256 MessageDigest; if the algorithm is missing, the checked
     * exception becomes an unchecked RuntimeException.
     */
    override fun createSha256Digester(): Any = try {
        DigestContainer(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }

    override fun getSelectedFlag(option: Any): Boolean {
        return (option as SelectionEntry).selected
    }

    /**
     * Takes the minimum over the children that report a position and skips those returning
     * Long.MIN_VALUE. If all of them skip, or there are no children, the result is Long.MIN_VALUE.
     * Example: 4000, MIN_VALUE and 7000 give 4000.
     */
    override fun getBufferedPositionUs(): Long {
        var position = Long.MAX_VALUE
        for (source in value as Array<LoadingSource>) {
            val bufferedPositionUs = source.getBufferedPositionUs()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                position = Math.min(position, bufferedPositionUs)
            }
        }
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    /**
     * Uses the same reduction over next-load positions; continueLoading relies on it both to stop
     * and to choose which child loads.
     */
    override fun getNextLoadPositionUs(): Long {
        var position = Long.MAX_VALUE
        for (source in value as Array<LoadingSource>) {
            val nextLoadPositionUs = source.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                position = Math.min(position, nextLoadPositionUs)
            }
        }
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    /**
     * Stops at the first child that is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean = (value as Array<LoadingSource>).any {
        it.isLoading()
    }

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the pool held in
     * value. Returns true only if every read and write and the first close succeed; options are
     * not read. The buffer goes back to the pool in the finally block on every path.
     */
    override fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        val buffer = (value as ArrayBufferPool).acquire(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var fileOutputStream: OutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, read)
            }
            // Closing here lets a failing close count as failure; the finally block closes again
            // and drops any error from that second close.
            fileOutputStream.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e: IOException) {
                }
            }
            (value as ArrayBufferPool).release(buffer)
        }
        return success
    }

    /**
     * Returns at once for a view that is not a ViewGroup. Each child goes to the visitor as a
     * ViewTreeWalker, with this wrapper passed along. With recurse, children are visited in
     * ascending z; without it, in child-index order. Example: A(z=2), B(z=0), C(z=2) are visited
     * as B, A, C.
     */
    override fun traverseViewTree(view: View?, root: JSONObject, visitor: ChildVisitor, recurse: Boolean, flag: Boolean) {
        if (view !is ViewGroup) return
        if (recurse) {
            // Visit children ordered by their z value.
            val map = HashMap<Float, ArrayList<View>>()
            var index = 0
            while (index < view.childCount) {
                val child = view.getChildAt(index)
                // Children with equal z share one list, so among them the child-index order is
                // kept.
                var list = map[child.z]
                if (list == null) {
                    list = ArrayList()
                    map[child.z] = list
                }
                list.add(child)
                index++
            }
            val zValues = ArrayList(map.keys)
            Collections.sort(zValues)
            for (z in zValues) {
                for (child in map[z]!!) {
                    (visitor as ViewTreeWalker).visit(child, this, root, flag)
                }
            }
        } else {
            var index = 0
            while (index < view.childCount) {
                (visitor as ViewTreeWalker).visit(view.getChildAt(index), this, root, flag)
                index++
            }
        }
    }

    override fun getSize(option: Any): Int {
        return (option as SelectionEntry).size
    }

    /**
     * After logging, the error is posted as an AudioEventTask on the dispatcher's handler; when
     * the dispatcher has no handler, the error is only logged.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.logError("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher: AudioEventRelay = (value as CodecAudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, error, 1))
        }
    }

    /**
     * Builds the period's track groups once every child has been prepared: each stream's groups
     * are joined in stream order into one TrackGroupSet, and then the callback is notified.
     * Example: streams with 2 and 3 groups give a set of 5, with the first stream's groups at
     * indexes 0 and 1.
     */
    fun mergeTrackGroups() {
        val period = this.value as SegmentedPeriod
        // Decrements before testing, so with a count of 2 the first call returns and the second
        // goes on to build.
        if (--period.pendingPrepareCount > 0) return
        var totalGroups = 0
        for (stream in period.streams) {
            // A first pass counts the groups so the array can be sized exactly before the second
            // pass fills it.
            stream.assertPrepared()
            totalGroups += stream.trackGroups.length
        }
        val groups = arrayOfNulls<TrackGroupInfo>(totalGroups)
        var groupIndex = 0
        for (stream in (this.value as SegmentedPeriod).streams) {
            stream.assertPrepared()
            val trackGroupCount = stream.trackGroups.length
            for (i in 0 until trackGroupCount) {
                stream.assertPrepared()
                groups[groupIndex] = stream.trackGroups.get(i)
                groupIndex++
            }
        }
        (this.value as SegmentedPeriod).trackGroups = TrackGroupSet(groups)
        val loadedPeriod = this.value as SegmentedPeriod
        loadedPeriod.callback.onPrepared(loadedPeriod)
    }

    /**
     * A null adaptation gives null; options are not read.
     */
    override fun wrapWithResources(adaptation: HeldResource?, options: EncodeOptions): HeldResource? {
        val resources = value as Resources
        return adaptation?.let {
            LazyDrawableResource(resources, it)
        }
    }

    /**
     * Passes the host itself along with the reward; nothing happens when no listener is set.
     */
    fun notifyReward(reward: RewardInfo) {
        val adHost = value as AdEventSink
        val listener = adHost.rewardListener
        listener?.onReward(reward, adHost)
    }

    /**
     * Reads consecutive ID3 tags at the start of the input by peeking only, stopping at end of
     * input or at the first 10 bytes that do not begin with the header. Only the first tag is
     * decoded. Afterwards the peek position is reset and moved past every tag found, so the next
     * peek starts right after them. Example: payloads of 100 and 50 bytes give peekedLength 110 +
     * 60 = 170.
     */
    @Throws(IOException::class)
    fun readId3Metadata(inPrefetch: PeekableInput, allowLowerRotation: FrameFilter?): Metadata? {
        var metadata: Metadata? = null
        var peekedLength = 0
        while (true) {
            try {
                // Fills the reader's 10-byte buffer; if fewer than 10 bytes remain, the scan ends
                // quietly.
                inPrefetch.peekFully((value as ByteReader).data, 0, 10)
            } catch (eofException: EOFException) {
                break
            }

            (value as ByteReader).setPosition(0)
            // 4801587 is the "ID3" tag header
            if ((value as ByteReader).readUnsignedInt24() != 4801587) {
                break
            }

            (value as ByteReader).skipBytes(3)
            // The 24-bit read and the 3-byte skip leave the reader at offset 6, where the size is
            // stored as a synch-safe integer using 7 bits per byte. The 10-byte header is then
            // added to get the total length.
            val tagLength = (value as ByteReader).readSynchSafeInt()
            val totalLength = tagLength + 10

            // For the first tag, its header is copied from the reader buffer, the payload is
            // peeked in after it, and the whole tag is decoded with the filter. Later tags are
            // only skipped.
            if (metadata == null) {
                val bArr = ByteArray(totalLength)
                System.arraycopy((value as ByteReader).data, 0, bArr, 0, 10)
                inPrefetch.peekFully(bArr, 10, tagLength)
                metadata = TagDecoder(allowLowerRotation).decode(totalLength, bArr)
            } else {
                inPrefetch.advancePeekPosition(tagLength)
            }

            peekedLength += totalLength
        }

        inPrefetch.resetPeekPosition()
        inPrefetch.advancePeekPosition(peekedLength)
        return metadata
    }

    /**
     * Passes the same position to every child, in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        for (source in value as Array<LoadingSource>) {
            source.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Wraps the opener created by the kind-12 constructor; the registry is not read.
     */
    override fun buildLoader(registry: SourceLoaderRegistry): SourceLoader {
        return OpenerSourceLoader(value as StreamOpener, 1)
    }

    /**
     * Value must be an AnalyticsLogger; each bundle is logged as one event under fixed origin and
     * name strings.
     */
    override fun onAnalyticsEvent(bundle: Bundle) {
        (value as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }
}
