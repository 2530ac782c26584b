/*
 * Reacts to a tap on another video in the preview list. It logs the video's filter, selects that
 * filter and sound on the fragment's dependency, then navigates to the camera screen with the
 * video as arguments. The ClickCallback entry casts its model and delegates to invoke.
 */
package preview

import ads.core.Analytics
import ads.core.FragmentExtensions
import android.view.View
import click.ClickCallback
import app.camera.CameraFragmentArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment

class VideoClickHandler(private val receiver: PreviewFragment) : Function1<Video, Unit>, ClickCallback {

    /**
     * Throws ClassCastException, or NullPointerException for a null model, when model is not a
     * Video.
     */
    override fun onClick(position: Int, model: Any?, sharedElement: View?, extra: Any?) = invoke(model as Video)

    override fun invoke(video: Video) {
        val companion = PreviewFragment.Companion
        val filterId = video.filterId
        Analytics.logEvent(receiver, "click_choose_other_filter_preview_result",
            mapOf(Pair("filter_types", filterId)))
        // Filter and sound are selected before navigateTo, so they are already set when the camera
        // destination is reached.
        receiver.dependency.selectFilter(video.filterId)
        receiver.dependency.selectSound(video.soundId)
        FragmentExtensions.navigateTo(receiver, CameraFragmentArgs(video).toBundle(), R.id.cameraFragment)
    }

}
