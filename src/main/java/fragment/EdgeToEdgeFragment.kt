/*
 * Fragment base that, when the subclass enables it, lays content behind the system bars. The decor
 * stops fitting system windows, the navigation bar is hidden and comes back briefly on swipe, and
 * the nav host view gets an InsetsListener. When it is disabled, only the base bar colors are
 * applied. Either way initData and then initViews follow.
 */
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

abstract class EdgeToEdgeFragment<T : BindingHolder> : BaseBindingFragment<T>() {

    abstract fun isEdgeToEdgeEnabled(): Boolean

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces the base sequence without calling super. System bars are handled here, then
        // initData and initViews run as in the base.
        if (isEdgeToEdgeEnabled()) {
            // Failures in window setup are printed and swallowed, so the listener and init steps
            // still run.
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

            // Skipped when the binding root has no navHostFragment view.
            binding?.root?.findViewById<View>(R.id.navHostFragment)?.let { targetView ->
                val listener = InsetsListener()
                ViewCompat.setOnApplyWindowInsetsListener(targetView, listener)
            }
        } else {
            applySystemBarColors()
        }
        initData()
        initViews()
    }
}
