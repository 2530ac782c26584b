/*
 * Base fragment that owns a binding holder and fixes the setup order: onCreateView builds the
 * binding and stores it, onViewCreated colors the system bars and then calls initData and
 * initViews, and onDestroyView clears it. binding is therefore non-null only between those
 * callbacks.
 */
package fragment

import binding.BindingHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

abstract class BaseBindingFragment<T : BindingHolder>(private val inflate: ((LayoutInflater, ViewGroup?, Boolean) -> T)? = null) : Fragment() {

    var binding: T? = null

    /**
     * If no inflate lambda was passed, the !! throws here, so such subclasses must override this
     * method.
     */
    open fun createBinding(): T = inflate!!(layoutInflater, null, false)
    open fun initData() {}
    open fun initViews() {}

    open fun applySystemBarColors() {
        activity?.window?.statusBarColor = resources.getColor(R.color.bgNeutral0, null)
        activity?.window?.navigationBarColor = resources.getColor(R.color.bgNeutral0, null)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding().also { binding = it }.root

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySystemBarColors()
        initData()
        initViews()
    }
}
