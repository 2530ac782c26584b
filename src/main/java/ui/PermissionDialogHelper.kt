package ui

import requests.PermissionRequestScope
import scope.PermissionScope
import permission.PermissionDialogLauncher
import permission.PermissionRequest
import screen.BaseFragment

// =============================================================================
// 【代码结构】
// 类 PermissionDialogHelper(fragment)  封装两种权限弹窗
//   letLaunchDialogWithIntent()          以 true 启动权限对话框
//   letLaunchDialogWithoutIntent()       以 false 启动权限对话框
// =============================================================================
// 负责构建并启动权限请求对话框，配置标题、描述、按钮文本等字符串
//
// 关联: PermissionRequest / PermissionDialogLauncher / PermissionScope / PermissionRequestScope
internal class PermissionDialogHelper(private val fragment: BaseFragment) {

    // 以 true 启动对话框
    fun letLaunchDialogWithIntent(scope: PermissionScope, permissions: List<String>) {
        val title = fragment.getString(R.string.str_chatresponsefiledlg)
        val contentText = fragment.getString(R.string.str_requestfailqclearcache)
        val confirmText = fragment.getString(R.string.str_confirmtoopenacc)

        // Unchecked casts: a scope whose dialog or request has another type throws
        // ClassCastException here, before anything is shown.
        val launcher = scope.dialog as PermissionDialogLauncher
        val request = scope.request as PermissionRequest

        // Identical to letLaunchDialogWithoutIntent apart from the true flag and the title and
        // content strings. The confirm text is shared.
        launcher.show(
            request,
            true,
            permissions,
            title,
            contentText,
            confirmText
        )
    }

    // 以 false 启动对话框
    fun letLaunchDialogWithoutIntent(scope: PermissionRequestScope, permissions: ArrayList<String>) {
        val title = fragment.getString(R.string.str_askofusage)
        val contentText = fragment.getString(R.string.str_appsperqjustifyonuse)
        val confirmText = fragment.getString(R.string.str_confirmtoopenacc)

        // The same casts as above, so a PermissionRequestScope must carry the same dialog and
        // request types.
        val launcher = scope.dialog as PermissionDialogLauncher
        val request = scope.request as PermissionRequest

        launcher.show(
            request,
            false,
            permissions,
            title,
            contentText,
            confirmText
        )
    }
}
