/*
 * Runs one deferred job chosen by an integer code, so that a single Runnable type can be posted
 * for many unrelated jobs: resolving ad clicks, setting up a video ad player, uploading metrics,
 * expanding MRAID content, showing the keyboard, navigating between fragments, toggling loading
 * indicators and latching head-tilt choices in filter views. Each run casts target and argument to
 * the types its branch needs, so a kind paired with the wrong objects ends in a
 * ClassCastException. The task keeps no state of its own, and every effect lands on the objects
 * passed in. Branches that touch views must run on the main thread, as Android's view rules
 * require.
 */
package ads

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.filter.FilterFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.SayGoodByeFilter
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import app.camera.CameraFragmentArgs
import ads.core.FragmentExtensions
import events.EventParam
import identity.IdentifierInfo
import ads.log.Logger
import messages.MessageSender
import mraid.NotificationUpdateTask
import preview.PreviewFragmentArgs
import results.ResultPublisher
import model.SelectionState
import video.VideoAdController
import web.MraidBridge
import java.io.Serializable
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

// Runs one of several deferred actions; [kind] selects the action, [target] and [argument] are its inputs.
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable{
    /**
     * Reads kind once and runs exactly one branch. Nothing is returned, so results appear only as
     * side effects on target, argument or objects reachable from them.
     */
    override fun run() {
        // Only branch 7 uses this holder, to record whether the fragment's binding had a progress
        // bar at run time.
        var boundProgressBar: Any? = null
        when (kind) {
            0 -> {
                val resolver = target as UrlResolver
                val rawUrl = argument as String?

                val request = resolver.request

                // A null request means there is no click waiting to be handled, so the branch does
                // nothing.
                if (request != null) {
                    val clickHandler = request.handler as ClickHandler
                    val banner = request.banner as AdBanner
                    val mContext = request.context as Context

                    // An empty or null URL opens nothing, but the pending entry and the request
                    // are still cleared below. Web URLs go through WebLinkAction and all others
                    // through AppLinkAction.
                    if (!TextUtils.isEmpty(rawUrl)) {
                        (if (UrlResolver.isWebUrl(rawUrl)) WebLinkAction(
                            banner,
                            rawUrl
                        ) else AppLinkAction(banner, rawUrl)).execute(mContext)
                    }

                    // Cleanup runs whether or not a link opened. Clearing request last makes a
                    // second run on the same resolver a no-op.
                    ClickHandler.pending.remove(banner)

                    resolver.request = null
                }
            }
            1 -> {
                val controller = target as VideoAdController
                val progressBar = argument as ProgressBar
                val videoView  = controller.videoView as AdVideoView
                val mContext = videoView.context

                controller.player = MediaPlayerFactory.create(controller.banner as VideoBanner, 1, null, mContext)

                // Only a weak reference to the view is kept, so the controller does not hold the
                // view alive after its screen goes away.
                controller.videoViewRef = WeakReference(videoView)

                // The progress bar is hidden as the video view appears, which swaps the loading
                // state for playback.
                progressBar.visibility = View.GONE
                videoView.visibility = View.VISIBLE

                // Any earlier tracker is stopped before it is replaced, so the old one does not
                // keep measuring alongside the new one.
                if ( controller.tracker as ViewabilityTracker? != null) {
                    ( controller.tracker as ViewabilityTracker).stop()
                }

                val adUnit =  controller.banner as VideoBanner
                val newTracker = ViewabilityTracker(adUnit.statHolder, adUnit.trackingData, true)
                 controller.tracker = newTracker

                // Tracking starts now only if the ad is already shown. Otherwise the new tracker
                // is stored without being started.
                if ( controller.isShown) {
                    newTracker.start(videoView)
                }
            }
            2 -> {
                val settings = target as AdRequestSettings
                val context = argument as Context

                val payloadToSend = JSONObject()

                try {
                    // Each params entry becomes a top-level key. For example, params {a=1} with
                    // metrics {x=2} give {"a":1,"events":[{"type":"x","value":2}]}.
                    for ((key, value) in settings.params) {
                        payloadToSend.put(key as String?, value as Any?)
                    }

                    val events = JSONArray()
                    // The array is attached before it is filled, so items added before a failure
                    // stay in the payload.
                    payloadToSend.put("events", events)

                    for ((key, value) in settings.metrics) {
                        val item = JSONObject()

                        item.put("type", key)
                        item.put("value", value)
                        events.put(item)
                    }

                } catch (th: Throwable) {
                    // Ignored, just send what you can
                }

                // If any put throws, the catch keeps whatever was already built, so a partial
                // payload is sent rather than nothing.
                val payload = payloadToSend.toString()

                Logger.debug(null, "MetricMessage: Send metrics message - \n $payload")

                // Base64.DEFAULT inserts line breaks into long output, so the encoded body can
                // contain newlines.
                val encodedPayload = Base64.encodeToString(payload.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

                AdProvider(0).send(context, "https://ad.mail.ru/sdk/ms/", encodedPayload, null )

            }
            3 -> {
                val task = target as NotificationUpdateTask
                // A non-empty URL is loaded into the bridge. An empty or null one instead reports
                // an error for the expand command and closes the dialog.
                val url = argument as String?

                if (!TextUtils.isEmpty(url)) {
                    ( task.bridge as MraidBridge ).loadUrl(url)
                } else {
                    ( task.bridge as MraidBridge ).sendError("expand", "Failed to handling mraid")
                    ( task.dialog as AdChoicesDialog).dismiss()
                }

            }

            4 -> {
                val inputMethodManager = target as InputMethodManager
                val currentFocus = argument as EditText

                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                // system may choose not to show the keyboard.
                inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
            }
            5 -> {
                val fragment = target as CameraFragment
                val cameraPath = argument as String

                PreviewFragmentArgs(cameraPath, false)
                // The preview destination reads filePath and fromMyVideo from this bundle, and
                // this branch always passes false for fromMyVideo.
                val bundle = Bundle()
                bundle.putString("filePath", cameraPath)
                bundle.putBoolean("fromMyVideo", false)

                FragmentExtensions.navigate(fragment, R.id.action_camera_to_preview, bundle)
            }
            6 -> {
                val fragment = target as HomeFragment
                val video = argument as Video

                // The video is packed through CameraFragmentArgs, so the destination reads it
                // under that class's key.
                FragmentExtensions.navigate(fragment, R.id.action_home_to_trending_filter, CameraFragmentArgs(video).toBundle())
            }
            7 -> {
                val fragment = target as FilterFragment
                val event = argument as EventParam
                
                // The binding can be null once the view is gone, so the bar is touched only while
                // it exists.
                if ( fragment.binding != null) {
                    boundProgressBar =  fragment.binding!!.progressBar
                }
                
                if (boundProgressBar != null) {
                    // An empty item list keeps the spinner showing, and any item hides it. For
                    // example, 0 items give VISIBLE and 3 items give GONE.
                    fragment.binding!!.progressBar.visibility =
                        if ((event.items as List<Any?>).isEmpty()) View.VISIBLE else View.GONE
                }
            }
            8 -> {
                val fragment = target as PreviewFragment
                val uri = argument as Uri

                // If the view is gone, hiding the loader is skipped, but the navigation below
                // still runs.
                if ( fragment.binding != null) {
                    val previewBinding = fragment.binding

                    if (previewBinding != null) {
                        previewBinding.loadingView?.visibility = View.GONE
                    }
                }
                
                // The URI is passed on as a string under the videoPath key.
                val videoPath = uri.toString()

                FragmentExtensions.navigate(fragment, R.id.action_preview_to_result, Bundle().apply {
                    putString("videoPath", videoPath)
                })
            }
            9 -> {
                val fragment = target as SoldeBexFragment
                val sounds = argument as List<Any?>
                
                if ( fragment.binding != null) {
                    val soundBinding = fragment.binding

                    if (soundBinding != null) {
                        // The loader stays visible while the new list is empty and is hidden as
                        // soon as it has entries.
                        soundBinding.loadingView?.visibility = if (sounds.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                
                var selectedItem: Any? = null

                // The selected entry is searched for in the view model's current list, not in
                // sounds, and only the first selected one counts. It is then located in sounds by
                // equality.
                for (item in fragment.getViewModel().soundsFlow.value as Iterable<*>) {
                    if ((item as SoundPresentationModel).selected) {
                        selectedItem = item
                        break
                    }
                }

                if (selectedItem != null) {
                    // indexOf returns -1 when the selected item is not in sounds.
                    val indexOf = sounds.indexOf(selectedItem)
                    
                    if ( fragment.binding != null) {
                        val listBinding = fragment.binding
                        
                        if (listBinding != null) {
                            listBinding.recyclerView?.scrollToPosition(indexOf)
                        }
                    }
                }
            }
            10 -> {
                val fragment = target as ItemTrendingFragment
                val video = argument as Video

                val bundle = Bundle()
                // The check runs at run time because the bundle needs one of the two interfaces.
                // Parcelable wins if Video has both, and having neither throws instead of
                // navigating.
                if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
                    bundle.putParcelable("video", video)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Video::class.java)) {
                        throw UnsupportedOperationException(Video::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("video", video as Serializable)
                }
                
                FragmentExtensions.navigate(fragment, R.id.action_detail_to_camera, bundle)
            }
            // Passes the rotation and the view to BattleFilterView's updateCardRotation, which
            // does the work.
            11 -> BattleFilterView.updateCardRotation(target as Float?, argument as BattleFilterView)
            12 -> {
                val choosePeopleFilter = target as ChoosePeopleFilter
                val rotation = argument as Float?

                if (choosePeopleFilter.isTracking && rotation != null) {
                    // A selection happens only once per UNSELECT state. Setting SELECT first
                    // blocks repeat calls until something resets the state. Example with
                    // changeAngle 20: a rotation of 25 selects true, -25 selects false, and 15 or
                    // -15 does nothing.
                    // The head must come back within changeAngle between picks (the latch the
                    // filter views post this task for).
                    if (abs(rotation) <= choosePeopleFilter.changeAngle) choosePeopleFilter.tiltReleased = true
                    if (abs(rotation) > choosePeopleFilter.changeAngle && choosePeopleFilter.tiltReleased && choosePeopleFilter.selectionState == SelectionState.UNSELECT) {
                        choosePeopleFilter.tiltReleased = false
                        choosePeopleFilter.selectionState = SelectionState.SELECT

                        if (rotation > choosePeopleFilter.changeAngle) {
                            choosePeopleFilter.select(true)
                        } else {
                            choosePeopleFilter.select(false)
                        }
                    }
                }
            }
            13 -> {
                val sayGoodByeFilter = target as SayGoodByeFilter
                val rotation = argument as Float?

                if (sayGoodByeFilter.isTracking && rotation != null) {
                    // Uses the same latch as branch 12, applied to SayGoodByeFilter. A tilt within
                    // changeAngle re-arms it, and a tilt beyond it picks true for positive
                    // rotation and false for negative.
                    if (abs(rotation) <= sayGoodByeFilter.changeAngle) sayGoodByeFilter.tiltReleased = true
                    // For enum constants, === behaves the same as the == used in branch 12.
                    if (abs(rotation) > sayGoodByeFilter.changeAngle && sayGoodByeFilter.tiltReleased && sayGoodByeFilter.selectionState === SelectionState.UNSELECT) {
                        sayGoodByeFilter.tiltReleased = false
                        sayGoodByeFilter.selectionState = SelectionState.SELECT

                        if (rotation > sayGoodByeFilter.changeAngle) {
                            sayGoodByeFilter.select(true)
                        } else {
                            sayGoodByeFilter.select(false)
                        }
                    }
                }
            }
            // From here on, each branch only forwards target and argument to a static helper, cast
            // to the types that helper takes. A wrong pairing of kind and objects fails with
            // ClassCastException before the helper runs.
            14 -> BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals?)
            15 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String?)
            16 -> ShowOperationState.b(target as ShowOperationState, argument as String)
            17 -> ShowOperationState.d(target as ShowOperationState,argument as UnityAds.UnityAdsShowCompletionState?)
            18 -> Store.a(target as Int, argument as String)
            19 -> com.vungle.ads.z_2.a(target as com.vungle.ads.z_2, argument as com.vungle.ads.f1_2)
            20 -> com.vungle.ads.C_2.b(target as com.vungle.ads.D_2, argument as com.vungle.ads.f1_2)
            21 -> com.vungle.ads.Y_2.c(target as com.vungle.ads.e0_2, argument as com.vungle.ads.f1_2)
            22 -> com.vungle.ads.internal.x_2.e(target as com.vungle.ads.internal.y_2, argument as com.vungle.ads.f1_2)
            23 -> com.vungle.ads.internal.l0_2.a(target as com.vungle.ads.internal.l0_2, argument as com.vungle.ads.f1_2)
            24 -> com.vungle.ads.internal.load.f_2.b(target as com.vungle.ads.internal.load.j_2, argument as com.vungle.ads.internal.downloader.o_2)
            25 -> com.vungle.ads.internal.network.l_2.a(target as com.vungle.ads.internal.network.l_2, argument as String)
            // The argument must be Serializable, and a null argument fails at this cast.
            26 -> ResultPublisher.publish(target as ResultPublisher, argument as Serializable)
            27 -> com.vungle.ads.internal.platform.b_2.a(target as com.vungle.ads.internal.platform.b_2, argument as IdentifierInfo)
            // Any kind outside 0 to 28, including negative values, reaches the else branch below,
            // which expects a WebView argument.
            28 -> MessageSender.send(target as MessageSender, argument as String)
            else -> com.vungle.ads.internal.ui.n_2.b(target as com.vungle.ads.internal.ui.n_2, argument as WebView)
        }
    }

}
