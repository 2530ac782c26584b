/*
 * Packs a small unit of work into a Runnable so it can be posted to handlers, queues or views.
 * taskType selects which action run performs, and owner, target and argument carry the objects
 * that action casts and uses. The secondary constructors only reorder their parameters into those
 * three slots and fix the type. Type 2 posts a new TaskRunnable, several types enqueue wrappers
 * around this instance, and types 8 and 11 repost this same instance so its action repeats until a
 * stop condition holds. The slots are untyped, so a mismatch between taskType and the stored
 * objects surfaces as a ClassCastException when run executes.
 */
package app.runner

import ads.AdLoadCallback
import ads.NativeViewBinder
import android.content.ComponentName
import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import appbar.ScrollingHeaderBehavior
import badges.ViewAttacher
import bridges.NativeViewRegistration
import cameracontrols.CaptureMode
import cameracontrols.Flash
import cameraengine.Camera2Controller
import cameraengine.CameraController
import cameraengine.CameraControllerBase
import cameraengine.EngineFollowUpTask
import cameraengine.EngineQueuedTask
import cameraengine.EngineRunnable
import app.camera.task.VideoResultHolder
import callbacks.EngineCallbackHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiNative
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import consumer.ResultConsumer
import databinding.FragmentOnboardingBinding
import dispatch.DispatchQueue
import fontrequest.FontCallbackHolder
import mediation.InMobiUnifiedAdMapper
import app.onboarding.AdSwipeTimeProvider
import orchestrator.CameraOrchestrator
import orchestrator.CameraState
import orchestrator.JobCompletionListener
import orchestrator.OrchestratorJob
import org.json.JSONObject
import app.core.PrivacyStandardStore
import queuetasks.QueueTask
import reportqueue.ReportSendQueue
import reports.QueuedReport
import scheduler.SerialQueue
import service.ServiceHolder
import signalcallbacks.SignalsCallback
import signaldata.TaskExecutor
import signalqueue.SignalQueue
import sizes.AspectRatio
import typeface.FontCallback
import web.WebBridge
import ads.log.WorkTaskRegistry
import work.WorkToken
import workers.WorkerHandler
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

/**
 * taskType is mutable, so the same instance can be switched to another action before it next runs;
 * the other three slots are fixed at construction.
 */
class TaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField var taskType: Int,
) : Runnable {

    /**
     * Maps to type 3, with the store as owner, the registry as target and the token as argument.
     */
    constructor(processor: WorkTaskRegistry, request: WorkToken?, store: PrivacyStandardStore?) :
        this(store, processor, request, 3)

    /**
     * Maps to type 11, with the provider as owner, the fragment as target and the handler used for
     * rescheduling as argument.
     */
    constructor(fragment: CommonOnBoardingModuleFragment?, handler: Handler?, swipeTimeProvider: AdSwipeTimeProvider?) :
        this(swipeTimeProvider, fragment, handler, 11)

    /**
     * Maps to type 10, with the queue as owner, the report as target and the completion source as
     * argument.
     */
    constructor(queue: ReportSendQueue?, report: QueuedReport?, source: TaskCompletionSource<*>?) :
        this(queue, report, source, 10)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                val native = target as FontCallbackHolder
                // The typeface may be null, and a missing callback turns this into a no-op through
                // the safe call.
                val fontFormat = argument as Typeface?
                (native.callback as FontCallback?)?.onTypefaceRetrieved(fontFormat)
            }
            1 -> {
                val consumer = target as ResultConsumer
                // Used by type 2 to hand a computed result to the consumer on the handler's
                // thread.
                consumer.accept(argument)
            }
            2 -> {
                var result: Any? = null
                try {
                    // Any Exception from the callable is dropped and result stays null, so the
                    // consumer then receives null instead of an error.
                    result = (target as Callable<*>).call()
                } catch (ignored: Exception) {
                }
                // The result is delivered by posting a type 1 TaskRunnable to the owner Handler,
                // so the consumer runs on that handler's thread and not on the thread that ran the
                // callable.
                val consumer = argument as ResultConsumer?
                (owner as Handler).post(TaskRunnable(this, consumer, result, 1))
            }
            3 -> {
                (target as WorkTaskRegistry).startWork(argument as WorkToken?, owner as PrivacyStandardStore?)
            }
            4 -> {
                WebBridge.evaluate(target as WebView?, argument as String?)
            }
            5 -> {
                (owner as ServiceHolder).onConnected(target as ComponentName?, argument as IBinder?)
            }
            6 -> {
                val adHolder = (owner as InMobiUnifiedAdMapper).adHolder
                val container = argument as RelativeLayout
                // The native ad is asked for a view sized to the container's current width, with
                // target used as the Context.
                val primaryViewOfWidth =
                    (adHolder.nativeAd as InMobiNative)
                        .getPrimaryViewOfWidth(
                            target as Context?,
                            null,
                            container,
                            container.width,
                        )
                if (primaryViewOfWidth != null) {
                    (argument as RelativeLayout).addView(primaryViewOfWidth)
                    // The aspect ratio is width over height, so 1080 by 608 gives about 1.78. A
                    // height of zero or less, which includes MATCH_PARENT (-1) and WRAP_CONTENT
                    // (-2), skips the ratio.
                    val height = primaryViewOfWidth.layoutParams.height
                    if (height > 0) {
                        (owner as InMobiUnifiedAdMapper).setMediaContentAspectRatio(
                            primaryViewOfWidth.layoutParams.width.toFloat() / height)
                    }
                }
            }
            7 -> {
                val views = target as ArrayList<View>
                val mediaContent = (owner as NativeViewRegistration).mediaContent
                // Only the first media view is checked; its index counts when it holds the media content.
                var index = 0
                // Labelled loop: a match breaks out and keeps index, while finishing the child
                // scan without a match, or running past the list, drops through to -1.
                search@ while (true) {
                    if (index < views.size) {
                        val view = views[index]
                        if (view !is MediaView && view !is com.google.android.gms.ads.formats.MediaView) {
                            index++
                            continue
                        }
                        val group: ViewGroup = view as FrameLayout
                        val childCount = group.childCount
                        for (i in 0 until childCount) {
                            if (group.getChildAt(i) === mediaContent) {
                                break@search
                            }
                        }
                    }
                    index = -1
                    break
                }
                // The matching media view is removed and the media content itself is appended at
                // the end of the same list that is later passed to the listener.
                if (index >= 0) {
                    (target as ArrayList<View>).removeAt(index)
                    (target as ArrayList<View>).add((owner as NativeViewRegistration).mediaContent)
                }
                val registration = owner as NativeViewRegistration
                val controller = registration.controller
                val rootView = argument as View?
                val collection = target as ArrayList<View>
                val content = registration.mediaContent
                // Binding happens before the listener is told, and the listener call is skipped
                // when none is set.
                NativeViewBinder.bind(rootView, controller)
                val nativeViewListener = controller.listener
                if (nativeViewListener != null) {
                    nativeViewListener.onViewsRegistered(rootView, collection, controller.extras, content)
                }
            }
            8 -> {
                // One frame of a fling. While the scroller still reports motion, the header offset
                // moves to the scroller's current Y and this runnable reposts itself for the next
                // animation frame. It stops once computeScrollOffset returns false or the view or
                // scroller is null.
                if (argument as View? != null) {
                    val flingScroller = (owner as ScrollingHeaderBehavior).scroller
                    if (flingScroller != null) {
                        if (flingScroller.computeScrollOffset()) {
                            val behavior = owner as ScrollingHeaderBehavior
                            behavior.applyOffset(
                                target as CoordinatorLayout?,
                                argument as View?,
                                behavior.scroller.currY,
                            )
                            (argument as View).postOnAnimation(this)
                        }
                    }
                }
            }

            9 -> {
                (owner as ViewAttacher).attach(target as View?, argument as FrameLayout?)
            }

            10 -> {
                (owner as ReportSendQueue).sendReport(target as QueuedReport?, argument as TaskCompletionSource<*>?)
                ((owner as ReportSendQueue).rateCounter.count as AtomicInteger).set(0)
                val queue = owner as ReportSendQueue
                // Exponential backoff, capped at one hour.
                val baseDelay = 60000.0 / queue.ratePerMinute
                val exponent = queue.retryCount().toDouble()
                val min = Math.min(3.6E06, Math.pow(queue.backoffBase.toDouble(), exponent) * baseDelay)
                val message = "Delay for: " +
                    String.format(Locale.US, "%.2f", min / 1000.0) +
                    " s for report: " +
                    (target as QueuedReport).reportId
                // Level 3 is Log.DEBUG, so the message is always built but is logged only when
                // debug logging is enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                try {
                    // The delay blocks the calling thread; an interrupt ends the wait early and is
                    // swallowed, which leaves the thread's interrupt flag cleared.
                    Thread.sleep(min.toLong())
                } catch (ignored: InterruptedException) {
                }
            }

            11 -> {
                val binding = (target as CommonOnBoardingModuleFragment).binding as FragmentOnboardingBinding?
                val viewPager: ViewPager2? = binding?.viewPager
                // The current page index is null when the binding or pager is gone, and then
                // nothing advances and nothing is reposted.
                val currentItem: Int? = viewPager?.currentItem
                var delayMs: Long? = null
                if (currentItem != null) {
                    // The provider returns the delay for the current page as a Number.
                    delayMs = ((owner as AdSwipeTimeProvider).invoke(currentItem) as Number).toLong()
                }
                if (currentItem != null) {
                    val fragment = target as CommonOnBoardingModuleFragment
                    // The pager advances only before the last page and only with a positive delay:
                    // with 4 pages at page 2 it scrolls to page 3 and reposts, and at page 3 the
                    // chain stops.
                    if (currentItem < fragment.onboardingPages().size - 1 && delayMs != null && delayMs > 0L) {
                        // The binding is read again; if it is null now, the page does not move but
                        // the delayed repost below still runs.
                        val nextBinding = (target as CommonOnBoardingModuleFragment).binding as FragmentOnboardingBinding?
                        if (nextBinding != null) {
                            val pager = nextBinding.viewPager
                            if (pager != null) {
                                pager.setCurrentItem(pager.currentItem + 1, true)
                            }
                        }
                        (argument as Handler).postDelayed(this, delayMs)
                    }
                }
            }
            13 -> {
                val engine = owner as Camera2Controller
                // changed, as returned by applyFlash on the repeating builder, decides whether the
                // builder is reapplied when the camera is not in preview.
                val changed = engine.applyFlash(engine.repeatingBuilder, target as Flash?)
                val controller = owner as Camera2Controller
                // In PREVIEW the flash field is set to OFF, the builder is updated and one capture
                // is sent from it. The field is then set to argument, the builder is updated again
                // and the repeating request is reapplied.
                if (controller.orchestrator.currentState == CameraState.PREVIEW) {
                    controller.flash = Flash.OFF
                    controller.applyFlash(controller.repeatingBuilder, target as Flash?)
                    try {
                        (owner as Camera2Controller).captureSession.capture((owner as Camera2Controller).repeatingBuilder.build(), null, null)
                    } catch (e1: CameraAccessException) {
                        // Access errors are turned into the controller's own camera exception and
                        // propagate out of run.
                        throw Camera2Controller.createCameraException(e1)
                    }
                    val restored = owner as Camera2Controller
                    restored.flash = argument as Flash?
                    restored.applyFlash(restored.repeatingBuilder, target as Flash?)
                    (owner as Camera2Controller).applyRepeatingBuilder(true)
                } else if (changed) {
                    controller.applyRepeatingBuilder(true)
                }
            }
            // A supported mode triggers applyPendingMode right away; otherwise argument is stored
            // as pendingMode.
            14 -> if ((owner as CameraController).isSupported(target as CaptureMode?)) {
                (owner as CameraController).applyPendingMode()
            } else {
                (owner as CameraController).pendingMode = argument as CaptureMode?
            }
            15 -> {
                // The engine's current facing, orientation, bitrates, limits and audio mode are
                // copied into the holder, which is marked as a snapshot, before the engine is
                // asked to record with the aspect ratio of snapshotSize(4).
                CameraControllerBase.LOG.log(1, "takeVideoSnapshot:", "running. isTakingVideo:", (owner as CameraController).isTakingVideo())
                val holder = target as VideoResultHolder
                holder.file = argument as File?
                holder.snapshot = true
                val engine = owner as CameraController
                holder.facing = engine.facing
                holder.orientation = engine.orientation
                holder.videoBitRate = engine.videoBitRate
                holder.audioBitRate = engine.audioBitRate
                holder.maxDuration = engine.maxDuration
                holder.maxSize = engine.maxSize
                holder.audioMode = engine.audioMode
                val size = engine.snapshotSize(4)
                val ratio = AspectRatio.of(size.width, size.height)
                (owner as CameraController).onTakeVideoSnapshot(target as VideoResultHolder, ratio)
            }
            16 -> {
                try {
                    CameraOrchestrator.LOG.log(1, (target as OrchestratorJob).name.uppercase(Locale.getDefault()), "- Executing.")
                    // The job's callable returns a Task, and completion is handled on the worker
                    // handler in both cases: an already complete task is posted there wrapped with
                    // the listener, otherwise the listener is registered on the handler's
                    // executor.
                    val task = (target as OrchestratorJob).job.call() as Task<Any?>
                    val handler = argument as WorkerHandler
                    val listener = JobCompletionListener(this, 0)
                    if (task.isComplete) {
                        handler.post(EngineRunnable(listener, task, 7))
                    } else {
                        task.addOnCompleteListener(handler.executor, listener)
                    }
                } catch (e1: Exception) {
                    // On any exception from the job or its setup, the error is logged and
                    // forwarded to the engine only when the job asks for it. The job's completion
                    // is then failed, and the job is removed while holding the orchestrator lock.
                    CameraOrchestrator.LOG.log(
                        1,
                        (target as OrchestratorJob).name.uppercase(Locale.getDefault()),
                        "- Finished with ERROR.",
                        e1,
                    )
                    if ((target as OrchestratorJob).dispatchExceptions) {
                        CameraControllerBase.handleError(
                            ((owner as CameraOrchestrator).callback as EngineCallbackHolder).engine as CameraControllerBase,
                            e1,
                            false,
                        )
                    }
                    (target as OrchestratorJob).completion.trySetException(e1)
                    synchronized((owner as CameraOrchestrator).lock) {
                        CameraOrchestrator.removeJob(owner as CameraOrchestrator, target as OrchestratorJob)
                    }
                }
            }

            17 -> {
                val signals = (argument as TaskExecutor).signals
                // Collected signals are sent as a JSON object string. With none collected, a null
                // error message yields an empty string and a non-null one reports failure.
                if (signals.size > 0) {
                    val json = JSONObject(signals)
                    (target as SignalsCallback).onSignalsCollected(json.toString())
                } else {
                    val errorMessage = (argument as TaskExecutor).errorMessage
                    if (errorMessage == null) {
                        (target as SignalsCallback).onSignalsCollected("")
                    } else {
                        (target as SignalsCallback).onSignalsCollectionFailed(errorMessage)
                    }
                }
            }

            // Types 18 to 22, and every type without a branch, wrap this instance with 0 or 1 as
            // the second argument and enqueue the wrapper on the target queue.
            18 -> {
                (target as SignalQueue).enqueue(AdLoadCallback(this, 0))
            }

            19 -> {
                (target as SignalQueue).enqueue(QueueTask(this, 0))
            }

            20 -> {
                (target as DispatchQueue).enqueue(EngineQueuedTask(this))
            }

            21 -> {
                (target as DispatchQueue).enqueue(EngineFollowUpTask(this))
            }
            // The else branch also takes type 12, which has no branch of its own.
            22 -> (target as SerialQueue).enqueue(AdLoadCallback(this, 1))
            else -> (target as SerialQueue).enqueue(QueueTask(this, 1))
        }
    }
}
