/*
 * Robolectric tests of the ad SDK's UI pieces and engines. Each test builds its objects directly
 * on a plain Activity and checks what Robolectric records: dialogs, started intents, clipboard
 * contents, log lines and measured sizes. tearDown clears the static state a test can leave
 * behind, so each test starts fresh.
 */
package ads

import adapters.InterstitialAdapter
import ads.core.AppUtils
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.runner.AdUnit
import com.my.target.common.MyTargetActivity
import errors.LoadError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import media.ImageData
import nativeads.AdHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import sdk.AdSize
import views.MediaAdView
import kotlin.coroutines.ContinuationInterceptor

@RunWith(RobolectricTestRunner::class)
class AdSdkTest {
    /**
     * The activity is created only when a test first uses it. JUnit makes a new instance of the
     * class for each test, so no two tests share an activity.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun tearDown() {
        // MyTargetActivity.d is reached through the class, so it outlives a test; it is cleared
        // here.
        MyTargetActivity.d = null
        // Koin keeps one global context, and starting it again while it is running fails.
        stopKoin()
    }

    /**
     * Reads the rows of the most recent dialog's AdChoicesMenuView. It asks the adapter for a
     * fresh view of every row, and the tests click those views directly.
     */
    private fun rows(): List<TextView> {
        val list = (ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content) as FrameLayout)
            .let { (it.getChildAt(0) as AdChoicesMenuView).listView as ListView }
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as TextView }
    }

    @Test
    fun adChoicesMenuListsItsOptionsAndRunsTheTappedOne() {
        val notified = ArrayList<Context>()
        // The first option is a copy option with text and a tracking URL. The second opens a URL
        // and sets notifyListener.
        val controller = AdChoicesController(listOf(
            AdChoicesOption("Copy ad id", "copy", copyText = "ad-42", trackingUrl = "https://track.test/copy"),
            AdChoicesOption("Why this ad?", "default", url = "https://about.test/ad", notifyListener = true),
        ), ads.events.EventReporter())
        controller.listener = object : OptionsListener { override fun perform(context: Context) { notified.add(context) } }

        controller.show(activity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("Copy ad id", "Why this ad?"), rows().map { it.text.toString() })

        // Copy: the text goes to the clipboard, the tracking URL is pinged, the listener is not told.
        rows()[0].performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("ad-42", clip.getItemAt(0).text.toString())
        // The tracking ping is seen only through the "UrlSender" log tag.
        assertTrue(ShadowLog.getLogsForTag("UrlSender").any { it.msg == "https://track.test/copy" })
        assertFalse(controller.isShowing)
        assertTrue(notified.isEmpty())

        // Open: the URL opens and the listener hears of it; the menu closes.
        controller.show(activity)
        rows()[1].performClick()
        // nextStartedActivity removes the intent it returns from the recorded queue.
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://about.test/ad", opened.dataString)
        assertEquals(listOf<Context>(activity), notified)
        assertFalse(controller.isShowing)

        // The close chevron (ViewClickHandler kind 1) reaches the controller and closes the menu.
        controller.show(activity)
        // The dialog is kept so the check covers the dialog itself, not just the controller's
        // flag.
        val dialog = ShadowDialog.getLatestDialog()
        val menu = (dialog.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0) as AdChoicesMenuView
        menu.closeButton!!.performClick()
        assertFalse(controller.isShowing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aCancelledTouchClearsTheHighlightOfTheContent() {
        val choice = ChoiceView(activity)
        val clicks = ArrayList<Int>()
        // ViewClickHandler kind 2 reports a choice to the listener, which records the area it
        // gets.
        val listener = TouchHighlightListener(choice, ViewState(true), ads.tracking.ViewClickHandler(2, choice, object : ChoiceListener {
            override fun onChoice(area: Int, view: View) { clicks.add(area) }
        }))
        // The arguments are down time, event time, action, x, y and meta state; only the action
        // matters here.
        fun touch(action: Int) = listener.onTouch(choice, MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        touch(MotionEvent.ACTION_DOWN)
        // A down event paints contentView with the highlight color.
        assertEquals(0xffc5eaf8.toInt(), (choice.contentView.background as android.graphics.drawable.ColorDrawable).color)
        touch(MotionEvent.ACTION_CANCEL)
        // A cancel puts back the plain color and reports no choice.
        assertEquals(0xffffffff.toInt(), (choice.contentView.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(clicks.isEmpty())
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        // A full down then up counts as exactly one choice, in area 1.
        assertEquals(listOf(1), clicks)
    }

    @Test
    fun adBrowserBuildsItsLayoutAndBackClosesIt() {
        val handler = AdActionHandler("https://shop.example.com/offer?id=1")
        handler.perform(activity)
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(MyTargetActivity::class.java.name, intent.component!!.className)

        // Robolectric only records a start, so the test builds the browser activity from that
        // intent itself.
        val browser = Robolectric.buildActivity(MyTargetActivity::class.java, intent).setup()
        val web = handler.target as WebAdView
        assertSame(web.parent, (browser.get().findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0))
        assertEquals("https://shop.example.com", web.urlView.text.toString())
        assertEquals(WebAdView.closeContainerId, web.closeContainer.id)

        browser.get().onBackPressed()
        assertTrue(browser.get().isFinishing)
        browser.pause().stop().destroy()
        // Destroying the browser activity clears handler.target.
        assertNull(handler.target)
    }

    @Test
    fun nativeAdBindsMediaAdChoicesAndLabelAndUnregisters() {
        val picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        val banner = NativeAdBanner().apply {
            image = ImageData(40, 20, picture)
            infoLink = InfoLink("https://about.test/ad")
            infoText = "Ad"
            adChoicesInfo = AdChoicesInfo(ImageData(8, 8, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)),
                listOf(AdChoicesOption("Hide this ad", "default", notifyListener = true)))
        }
        // The banner carries a 40x20 picture, an info link and label, and one AdChoices option
        // that notifies the listener.
        val controller = NativeAdViewController(AdHost(), banner, activity)
        val adView = FrameLayout(activity)
        val media = MediaAdView(activity)
        adView.addView(media)

        controller.registerView(adView, null, 0, null)

        // The image view holds the very bitmap the banner gave, not a copy.
        assertSame(picture, media.getImageView().drawable.let { (it as android.graphics.drawable.BitmapDrawable).bitmap })
        // single() also checks that exactly one info label was added to the media view.
        val label = (0 until media.childCount).map { media.getChildAt(it) }.filterIsInstance<InfoLabelView>().single()
        assertEquals("Ad", label.textView.text.toString())
        val adChoices = (0 until adView.childCount).map { adView.getChildAt(it) }.filterIsInstance<AdChoicesView>().single()
        assertEquals(View.VISIBLE, adChoices.visibility)
        assertNotNull(adChoices.drawable)
        // The media controller attaches to the outer ad view, not to the MediaAdView.
        assertSame(adView, controller.mediaController.attachedView)

        // The AdChoices icon opens the options; "hide" closes the ad through AdActionHandler kind 8.
        adChoices.performClick()
        // The only row is "Hide this ad".
        rows().single().performClick()
        assertTrue(controller.viewController.disabledByUser)
        // The ad is hidden as INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, adView.visibility)

        // Unregistering clears the view bindings, detaches the media controller and stops the
        // impression tracker.
        controller.unregisterView()
        assertNull(controller.viewController.viewBindings)
        assertNull(controller.mediaController.attachedView)
        assertFalse(controller.viewController.impressionTracker.started)
    }

    @Test
    fun interstitialEngineShowsInItsActivityOnceAndDestroyCloses() {
        val calls = ArrayList<String>()
        // create returns a nullable engine; with a PlaybackState and these arguments it returns a
        // PlaybackAdEngine.
        val engine = InterstitialAdEngine.create(PlaybackState(), null, false, object : EngineListener {
            override fun onDisplay() { calls.add("display") }
            override fun onBeforeShow() { calls.add("beforeShow") }
        })!!
        assertTrue(engine is PlaybackAdEngine)

        engine.show(activity)
        // The second show starts nothing new, so only one intent is queued (checked on the next
        // two lines).
        engine.show(activity)
        val intent = shadowOf(activity.application).nextStartedActivity
        assertNull(shadowOf(activity.application).nextStartedActivity)
        val shown = Robolectric.buildActivity(MyTargetActivity::class.java, intent).setup()
        // The listener hears beforeShow, then display, in that order.
        assertEquals(listOf("beforeShow", "display"), calls)

        engine.destroy()
        // Destroying the engine finishes the activity that shows the ad.
        assertTrue(shown.get().isFinishing)
        assertFalse(engine.isShowing)
        shown.pause().stop().destroy()
    }

    @Test
    fun mediationEngineRequestsShowsAndDestroysThenReportsANetworkWithNoAd() {
        val failures = ArrayList<String>()
        val host = object : FullscreenAdHost { override fun onLoadFailed(code: String) { failures.add(code) } }
        val network = NetworkConfig("myTarget", emptyMap()).apply { placementId = "slot-7"; payload = "{}" }
        val engine = MediationAdEngine(AdUnit(listOf(network)), AdPlacement(0, "ad-1"), control.AdController(), host, 0)
        // The 320x480 size set on the placement is passed on to the adapter's request.
        engine.placement.params = AdSize(320, 480)

        engine.startLoad(activity)
        val adapter = engine.activeAdapter as InterstitialAdapter
        assertEquals("slot-7", adapter.request!!.placementId)
        assertEquals(320 to 480, adapter.request!!.width to adapter.request!!.height)

        engine.show(activity)
        // One show gives the adapter's ad two events: shown, then dismissed.
        assertEquals(listOf("shown", "dismissed"), adapter.ad!!.events)
        engine.destroy()
        assertTrue(adapter.destroyed)
        // destroy releases the adapter and clears activeAdapter.
        assertNull(engine.activeAdapter)

        // A network with no ad, and none left after it: the host hears of the failure.
        val next = MediationAdEngine(AdUnit(listOf(network)), AdPlacement(0, "ad-1"), control.AdController(), host, 0)
        next.startLoad(activity)
        // AdActionHandler kind 4 reports "no data" for the only network. No network is left to
        // try, so the host gets LOAD_FAILED once.
        AdActionHandler(4, next, network).onInterstitialNoData(LoadError(), next.adapter as InterstitialAdapter)
        assertEquals(listOf(AdErrorCode.LOAD_FAILED), failures)
    }

    @Test
    fun aspectImageViewTakesItsImageRatio() {
        val view = AspectImageView(activity)
        // The ratio comes from the ImageData size, 400x200 (2:1), not from the 4x2 bitmap. An
        // exact width of 300 then gives a height of 150.
        view.setImageData(ImageData(400, 200, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)))
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(300 to 150, view.measuredWidth to view.measuredHeight)
        // With at most 300 by at most 100, the height limit decides: 100 high at 2:1 is 200 wide.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        assertEquals(200 to 100, view.measuredWidth to view.measuredHeight)

        // A drawable set after a bitmap: its own ratio (1:2), not the bitmap's.
        view.setImageData(null)
        view.setImageBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888))
        // The 100x200 drawable has a 1:2 ratio, so an exact width of 300 gives a height of 600.
        view.setImageDrawable(android.graphics.drawable.GradientDrawable().apply { setSize(100, 200) })
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(300 to 600, view.measuredWidth to view.measuredHeight)
    }

    @Test
    fun launchOnIoAndOnMainRunOnTheirDispatcherAndLogFailures() {
        val vm = object : ViewModel() {}
        val io = kotlinx.coroutines.CompletableDeferred<Any?>()
        // The dispatcher is read from the interceptor in the coroutine's own context.
        AppUtils.launchOnIo(vm) { io.complete(coroutineContext[ContinuationInterceptor]) }
        assertSame(Dispatchers.IO, runBlocking { io.await() })

        var mainThread: Thread? = null
        // launchOnMain posts to the main looper, which runs the task only when the looper is idled
        // on the next line.
        AppUtils.launchOnMain(vm) { mainThread = Thread.currentThread() }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, mainThread)

        val failed = Job()
        // The finally block completes the job even though the block throws, so the test can wait
        // for the IO work.
        AppUtils.launchOnIo(vm) { try { error("io broke") } finally { failed.complete() } }
        runBlocking { failed.join() }
        AppUtils.launchOnMain(vm) { error("main broke") }
        shadowOf(Looper.getMainLooper()).idle()
        // The job completes before the exception reaches the logging handler; the pause gives that
        // log time to land.
        Thread.sleep(50)
        val logged = ShadowLog.getLogsForTag("AppUtils")
        // Each failure is logged under the tag AppUtils, with the launcher's name as the message
        // and the exception attached.
        assertTrue(logged.any { it.msg == "launchOnIo" && it.throwable?.message == "io broke" })
        assertTrue(logged.any { it.msg == "launchOnMain" && it.throwable?.message == "main broke" })
    }

    @Test
    fun rootCheckStoresNotRootedOnThisDevice() {
        val info = HashMap<String, String>()
        // MultiTaskRunnable kind 28 with a RootDetector writes "rooted" into the map; it is "0" on
        // the Robolectric device.
        ads.tracking.MultiTaskRunnable(28, RootDetector(), info).run()
        assertEquals("0", info["rooted"])
    }
}
