package ui

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

internal class PermissionDialogHelper(private val fragment: Fragment) {

    fun letLaunchDialogWithIntent(scope: ExplainScope, permissions: List<String>) {
        val title = fragment.getString(R.string.str_chatresponsefiledlg)
        val contentText = fragment.getString(R.string.str_requestfailqclearcache)
        val confirmText = fragment.getString(R.string.str_confirmtoopenacc)

        // Identical to letLaunchDialogWithoutIntent apart from the true flag (the explain
        // scope's) and the title and content strings. The confirm text is shared.
        scope.showRequestReasonDialog(
            permissions,
            title,
            contentText,
            confirmText
        )
    }

    fun letLaunchDialogWithoutIntent(scope: ForwardScope, permissions: ArrayList<String>) {
        val title = fragment.getString(R.string.str_askofusage)
        val contentText = fragment.getString(R.string.str_appsperqjustifyonuse)
        val confirmText = fragment.getString(R.string.str_confirmtoopenacc)

        // The forward scope shows the same dialog with the false flag (go to Settings).
        scope.showForwardToSettingsDialog(
            permissions,
            title,
            contentText,
            confirmText
        )
    }
}
