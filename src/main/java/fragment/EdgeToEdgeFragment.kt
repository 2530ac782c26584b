package fragment

import binding.BindingHolder
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import listener.InsetsListener

// =============================================================================
// 【代码结构】
// 条件 isEdgeToEdgeEnabled() → 沉浸式模式
//   true  → WindowInsetsControllerCompat → 隐藏导航栏 + 滑动时临时显示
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
//      WindowCompat / WindowInsetsControllerCompat / InsetsListener / ViewCompat
abstract class EdgeToEdgeFragment<T : BindingHolder> : BaseBindingFragment<T>() {

    // 子类覆写此方法以决定是否启用 Edge-to-Edge
    abstract fun isEdgeToEdgeEnabled(): Boolean

    // 若启用 Edge-to-Edge：配置窗口样式，并给 navHostFragment 设置 insets 监听
    // 若禁用：恢复默认系统栏颜色
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces the base sequence without calling super. System bars are handled here, then
        // initData and initViews run as in the base.
        if (isEdgeToEdgeEnabled()) {
            // Any failure while styling the window is printed and swallowed, so the insets
            // listener and initData still run.
            try {
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

                val window = requireActivity().window
                // The compat controller picks the implementation by API level.
                val windowStyler = WindowInsetsControllerCompat(window, window.decorView)
                windowStyler.hide(WindowInsetsCompat.Type.navigationBars())
                windowStyler.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The listener is attached only when the binding exists and its root contains
            // navHostFragment. Otherwise no insets listener is set here.
            binding?.root?.findViewById<View>(R.id.navHostFragment)?.let { targetView ->
                val listener = InsetsListener()
                ViewCompat.setOnApplyWindowInsetsListener(targetView, listener)
            }
        } else {
            applySystemBarColors()
        }
        // Runs on both branches, always after the window setup above.
        initData()
        initViews()
    }
}
