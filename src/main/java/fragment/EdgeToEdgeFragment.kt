package fragment

import binding.BindingHolder
import android.os.Build
import android.os.Bundle
import android.view.View
import listener.InsetsListener
import com.bumptech.glide.c_2
import styler.WindowStyler
import compat.ApiWindowStyler
import compat.EventTracker
import compat.InsetsWindowStyler
import compat.LegacyWindowStyler
import compat.ViewCompatHelper
import decor.DecorViewWrapper

// =============================================================================
// 【代码结构】
// 条件 isEdgeToEdgeEnabled() → 沉浸式模式
//   true  → DecorViewWrapper + 对应 WindowStyler → setFlags(2) + applyStyle()
//           → 给 R.id.navHostFragment 设置 InsetsListener
//           → initData()
//   false → applySystemBarColors() → initData()
// =============================================================================
// 支持 Edge-to-Edge 全屏布局的 Fragment 基类。
// 子类通过覆写 isEdgeToEdgeEnabled() 决定是否启用 Edge-to-Edge 渲染：
// 启用时配置窗口样式并设置 insets 监听；禁用时恢复默认系统栏颜色。
//
// onViewCreated 中完成 Edge-to-Edge 初始化 → 然后调用 initData()。
// 关联: BaseBindingFragment（继承）
//      DecorViewWrapper / WindowStyler / InsetsWindowStyler / ApiWindowStyler / LegacyWindowStyler
//      InsetsListener / ViewCompatHelper / EventTracker
abstract class EdgeToEdgeFragment<T : BindingHolder> : BaseBindingFragment<T>() {

    // 子类覆写此方法以决定是否启用 Edge-to-Edge
    abstract fun isEdgeToEdgeEnabled(): Boolean

    // 若启用 Edge-to-Edge：配置窗口样式，并给 navHostFragment 设置 insets 监听
    // 若禁用：恢复默认系统栏颜色
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces the base sequence without calling super. System bars are handled here, and
        // initViews is not invoked on this path.
        if (isEdgeToEdgeEnabled()) {
            // Any failure while styling the window is printed and swallowed, so the insets
            // listener and initData still run.
            try {
                c_2.r(requireActivity().window, false)

                val window = requireActivity().window
                val decorWrapper = DecorViewWrapper(requireActivity().window.decorView)
                val windowStyler: WindowStyler

                // The styler is picked by API level. 30 and up uses window.insetsController, 26
                // and up uses the API styler, and older levels use the legacy one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val insetsStyler = InsetsWindowStyler(window.insetsController, decorWrapper)
                    windowStyler = insetsStyler
                    // Only the insets styler gets the window assigned after construction.
                    insetsStyler.window = window
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowStyler = ApiWindowStyler(window, decorWrapper)
                } else {
                    windowStyler = LegacyWindowStyler(window, decorWrapper)
                }
                windowStyler.setFlags(2)
                windowStyler.applyStyle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The listener is attached only when the binding exists and its root contains
            // navHostFragment. Otherwise no insets listener is set here.
            binding?.root?.findViewById<View>(R.id.navHostFragment)?.let { targetView ->
                val listener = InsetsListener()
                val k = ViewCompatHelper.viewTags
                EventTracker.setOnApplyWindowInsetsListener(targetView, listener)
            }
        } else {
            applySystemBarColors()
        }
        // Runs on both branches, always after the window setup above.
        initData()
    }
}
