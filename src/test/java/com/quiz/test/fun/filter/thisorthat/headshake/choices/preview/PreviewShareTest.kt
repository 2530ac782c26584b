/*
 * Robolectric tests drive MainActivity through the preview, save and share flow. A camera result
 * made by reflection opens the preview, which then plays, saves into a fake MediaStore provider,
 * opens the share screen, sends chooser intents, or asks before discarding or deleting. setUp
 * registers the startup provider, grants camera and audio permissions and adds one camera before
 * building the activity. tearDown destroys the activity and then stops Koin, whose context is
 * global and would otherwise carry into the next test. Most steps idle the main looper before
 * checking, because navigation and dialogs are posted there rather than run inline.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.preview

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import camera.RecordingCameraListener
import com.otaliastudios.cameraview.VideoResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share.ShareFragment
import dialog.ContentDialogFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class PreviewShareTest {
    /**
     * Built anew in each setUp; activity always reads the current instance through it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Fixed bytes written as the recorded file; the save and share tests compare copied files
     * against this exact array by content.
     */
    private val video = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())

    @Before
    fun setUp() {
        // Registers the androidx.startup provider under the app's authority, so its initializers
        // run before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        // Granted up front, so the camera screen that recordVideo opens sees both permissions as
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // One camera with id "1" and a sensor orientation of 270 gives the camera screen a device
        // to open.
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
        })
        controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup runs the activity through create, start and resume; the idle then drains what
        // those steps posted.
        controller.setup()
        idle()
    }

    @After
    fun tearDown() {
        // Finishes the lifecycle and drains its posted work before Koin is stopped, so teardown
        // code can still reach its dependencies.
        controller.pause().stop().destroy()
        idle()
        stopKoin()
    }

    /**
     * Advances the paused main looper's clock by millis and runs everything due by then; with the
     * default 0 it runs only what is already queued.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : Fragment> screen(): T {
        // The shown screen is the nav host's primary navigation fragment; the cast to T is
        // unchecked, so a wrong T fails only where the caller uses the result.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Records on the camera screen: the camera hands over the finished file. */
    private fun recordVideo(): PreviewFragment {
        // The camera screen is opened first, because the listener below is built from that
        // fragment.
        activity.navController.navigate(R.id.CameraFragment)
        idle()
        val camera = screen<CameraFragment>()
        // The finished recording is a cache file holding the video bytes; the first test checks
        // that the preview's path ends with this name.
        val file = File(camera.requireContext().cacheDir, "temp_video.mp4").apply { writeBytes(video) }
        // VideoResult is built by reflection: its nested Stub is instantiated, its file field set,
        // and the Stub passed to VideoResult's declared constructor, with accessibility forced at
        // each step.
        val stub = Class.forName("com.otaliastudios.cameraview.VideoResult\$Stub")
        val result = stub.getDeclaredConstructor().run { isAccessible = true; newInstance() }
        stub.getDeclaredField("file").run { isAccessible = true; set(result, file) }
        // Calling onVideoTaken directly plays the camera finishing a recording; after the idle,
        // the preview is expected to be the shown screen.
        RecordingCameraListener(camera).onVideoTaken(VideoResult::class.java.getDeclaredConstructor(stub).run { isAccessible = true; newInstance(result) })
        idle()
        return screen()
    }

    private fun openMyVideo(file: File): PreviewFragment {
        // Opens the preview the way a saved video is opened, with its path and fromMyVideo set to
        // true.
        activity.navController.navigate(R.id.previewFragment, bundleOf("filePath" to file.path, "fromMyVideo" to true))
        idle()
        return screen()
    }

    /**
     * single throws unless exactly one ContentDialogFragment is a child, so each check sees one
     * open dialog.
     */
    private fun dialogOf(fragment: Fragment): AlertDialog =
        (fragment.childFragmentManager.fragments.single { it is ContentDialogFragment } as ContentDialogFragment).dialog as AlertDialog

    /**
     * Takes the next started intent from the shadow's queue, so each call consumes one; it must be
     * a chooser, and the wrapped intent inside it is returned.
     */
    private fun startedChooser(): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun aRecordedVideoOpensInThePreviewAndATapTogglesPlayback() {
        val preview = recordVideo()
        assertEquals(R.id.previewFragment, activity.navController.currentDestination!!.id)
        // A fresh recording is not marked as the user's own video, so the main button reads as
        // save.
        assertTrue(preview.filePath.endsWith("temp_video.mp4"))
        assertFalse(preview.isMyVideo)
        assertEquals(activity.getString(R.string.detail_save), preview.binding.btnSave.text.toString())
        val player = preview.playerManager.player!!
        assertTrue(player.playWhenReady)

        // Each tap on the video container flips playWhenReady, starting from playing.
        preview.binding.containerVideoView.performClick()
        assertFalse(player.playWhenReady)
        preview.binding.containerVideoView.performClick()
        assertTrue(player.playWhenReady)

        // The first frame uncovers the video.
        preview.playerManager.onFirstFrameRendered!!.invoke()
        assertEquals(View.GONE, preview.binding.progressBar.visibility)
        assertEquals(View.GONE, preview.binding.viewOverlay.visibility)
    }

    @Test
    fun backOnARecordedVideoAsksAndDiscardsOnConfirm() {
        val preview = recordVideo()
        // Back on a fresh recording does not leave at once: it opens a confirmation and the
        // destination stays the preview.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = dialogOf(preview)
        assertEquals(R.id.previewFragment, activity.navController.currentDestination!!.id)

        // Confirming leaves the preview for the camera destination.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.cameraFragment, activity.navController.currentDestination!!.id)
    }

    /** The gallery as MediaStore keeps it: each inserted video is a file under its RELATIVE_PATH. */
    class GalleryProvider : ContentProvider() {
        /**
         * The file at index i is the one behind id i+1 in the URI that insert returns.
         */
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The folder is RELATIVE_PATH resolved against the parent of the public DCIM
            // directory; the save test expects it to land in DCIM/This Or That.
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).parentFile
            val folder = File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            files += File(folder.apply { mkdirs() }, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            // Ids start at 1: the first insert returns uri/1, and openFile subtracts 1 to index
            // files.
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }
        /**
         * MODE_CREATE is added to the requested mode, so writing to a freshly inserted entry
         * creates its file instead of failing on a missing path.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
        /**
         * Query, delete and update do nothing, and getType reports video/mp4 for every URI.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = "video/mp4"
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun saveWritesTheVideoToTheGalleryThenSharesIt() {
        // Registering under MediaStore.AUTHORITY routes the content resolver's MediaStore calls to
        // this provider.
        val gallery = Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
        val preview = recordVideo()
        preview.binding.btnSave.performClick()
        idle()

        // single also asserts that exactly one insert happened.
        val saved = gallery.files.single()
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "This Or That"), saved.parentFile)
        assertArrayEquals(video, saved.readBytes())
        assertEquals(R.id.shareFragment, activity.navController.currentDestination!!.id)
        val share = screen<ShareFragment>()
        // The share screen receives the saved gallery URI as a string under videoPath, not the
        // cache file path.
        val uri = share.requireArguments().getString("videoPath")!!
        assertEquals(MediaStore.AUTHORITY, Uri.parse(uri).authority)

        // The share screen's buttons send that video: to the named app, or to any app.
        for ((button, app) in listOf(share.binding.layout1 to "com.facebook.katana", share.binding.layout2 to "com.instagram.android",
            share.binding.layout4 to "com.ss.android.ugc.trill", share.binding.layout3 to null)) {
            button.performClick()
            // Each click starts one chooser, read off the queue right away so the next iteration
            // reads its own intent.
            val send = startedChooser()
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM))
            assertEquals(app, send.`package`)
        }
    }

    @Test
    fun myVideoIsSharedAndDeleted() {
        // The video sits in DCIM/This Or That under external storage, where the save test showed
        // saved videos land.
        val folder = File(Environment.getExternalStorageDirectory(), "DCIM/This Or That").apply { mkdirs() }
        val file = File(folder, "this_or_that_video_1.mp4").apply { writeBytes(video) }
        // Home is put on the back stack first, below the preview, which is where the delete check
        // at the end expects to return.
        activity.navController.navigate(R.id.homeFragment)
        val preview = openMyVideo(file)
        // Opened as the user's own video, the preview shows the delete icon and its main button
        // shares instead of saving.
        assertEquals(View.VISIBLE, preview.binding.ivDelete.visibility)
        assertEquals(activity.getString(R.string.detail_share), preview.binding.btnSave.text.toString())

        preview.binding.btnSave.performClick()
        val send = startedChooser()
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // A stored video is shared through the authority named by file_provider_authority, and
        // reading that URI back yields the file's exact bytes.
        assertEquals(activity.getString(R.string.file_provider_authority), uri.authority)
        assertArrayEquals(video, activity.contentResolver.openInputStream(uri)!!.readBytes())

        // Delete asks first; cancel keeps the video.
        preview.binding.btnDiscard.performClick()
        idle()
        dialogOf(preview).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(file.exists())
        assertEquals(R.id.previewFragment, activity.navController.currentDestination!!.id)

        // The delete icon opens the same confirmation as the discard button.
        preview.binding.ivDelete.performClick()
        idle()
        dialogOf(preview).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming removes the file and pops the preview back to home.
        assertFalse(file.exists())
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
    }
}
