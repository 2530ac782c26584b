/*
 * Handles two preview buttons by kind. Kind 0 shares the file through a system chooser when the
 * video is one of the user's own; otherwise it logs a save click and runs the save through
 * FragmentExtensions.runWithAd with the full_save placement. Any other kind asks for delete
 * confirmation. Saving and deleting go through PreviewRunnable kind 2 and PreviewAction kind 5.
 */
package preview

import ads.core.Analytics
import ads.core.FragmentExtensions
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.ContentDialog
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import java.io.File

class PreviewClickListener(private val fragment: PreviewFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (fragment.isMyVideo) {
                    Analytics.logEvent(fragment, "click_share_my_video", null)
                    val ctx = fragment.requireContext()
                    val fileCtx = fragment.requireContext()
                    val filePath = fragment.filePath
                    // FileProvider turns the private file path into a content URI that other apps
                    // can read. The authority comes from a string resource and must match a
                    // declared provider, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(fileCtx,
                        fileCtx.resources.getString(2132017237), File(filePath))
                    val sendIntent = Intent("android.intent.action.SEND").setType("video/*")
                    sendIntent.putExtra("android.intent.extra.STREAM", uri)
                    val chooser = Intent.createChooser(sendIntent, "Share")
                    ctx.startActivity(chooser)
                } else {
                    Analytics.logEvent(fragment, "click_save_preview_result", null)
                    FragmentExtensions.runWithAd(fragment, "full_save",
                        PreviewRunnable(fragment, 2))
                }
            }
            else -> {
                Analytics.logEvent(fragment, "click_delete_my_video", null)
                // The first callback runs the delete through PreviewAction kind 5. The second
                // callback is empty, so the other answer has no effect here.
                fragment.showDialog(ContentDialog(2132017759,
                    2132017760, positiveButton = 2132017758),
                    { PreviewAction(fragment, 5)() }, {})
            }
        }
    }

}
