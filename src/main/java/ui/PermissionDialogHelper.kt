package ui

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

// =============================================================================
// 【代码结构】
// 类 PermissionDialogHelper(fragment)  封装两种权限弹窗
//   letLaunchDialogWithIntent()          以 true 启动权限对话框
//   letLaunchDialogWithoutIntent()       以 false 启动权限对话框
// =============================================================================
// 负责构建并启动权限请求对话框，配置标题、描述、按钮文本等字符串
//
// 关联: PermissionX ExplainScope / ForwardScope
internal class PermissionDialogHelper(private val fragment: Fragment) {

    // 以 true 启动对话框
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

    // 以 false 启动对话框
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
