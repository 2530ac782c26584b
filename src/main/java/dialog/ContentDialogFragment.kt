package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.ContentDialog

/**
 * A question with a title, a text and its buttons (the ContentDialog under "KEY_CONTENT_DIALOG"):
 * the positive button (OK when the dialog names none) runs onPositiveClick, the negative one, shown
 * only when named, onNegativeClick.
 */
class ContentDialogFragment : BaseDialogFragment() {
    var onPositiveClick: () -> Unit = {}
    var onNegativeClick: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = requireArguments().getParcelable<ContentDialog>("KEY_CONTENT_DIALOG")!!
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(content.title)
            .setMessage(content.description)
            .setPositiveButton(content.positiveButton ?: android.R.string.ok) { _, _ -> onPositiveClick() }
        content.negativeButton?.let { builder.setNegativeButton(it) { _, _ -> onNegativeClick() } }
        return builder.create()
    }
}
