package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.BindingHolder

/** Base of the app's screens: the binding lives from onCreateView to onDestroyView. */
abstract class BaseFragment<T : BindingHolder> : Fragment() {
    private var _binding: T? = null
    val binding: T
        get() = _binding!!

    abstract fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): T

    open fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
