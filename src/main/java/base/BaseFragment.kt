package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.BindingHolder
import prefs.LanguagePrefs
import viewmodel.MainViewModel
import app.media.selection.CategoryViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * Base of the app's screens: the binding lives from onCreateView to onDestroyView. A screen makes
 * its binding under one of three names (createBinding, inflateBinding, createViewBinding) and
 * overrides the hooks it needs; onViewCreated runs them in a fixed order: arguments, views,
 * listeners, then observers.
 */
abstract class BaseFragment<T : BindingHolder> : Fragment() {
    protected var _binding: T? = null
    val binding: T
        get() = _binding!!

    open fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): T =
        inflateBinding(layoutInflater, container)

    open fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): T =
        createViewBinding(layoutInflater, container)

    open fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): T =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

    open fun bindArguments() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun bindViews() {}

    open fun setupContent() {}

    open fun bindContent() {}

    open fun setupClickListeners() {}

    open fun setupListeners() {}

    open fun observeFlow() {}

    open fun observeFlows() {}

    open fun observeViewModels() {}

    open fun observeState() {}

    open fun observeSounds() {}

    open fun observeData() {}

    /** Fills the screen's native ad slot (the reels' ad pages). */
    open fun showNativeAd() {}

    /** The app's preferences file. */
    fun preferences(): LanguagePrefs = LanguagePrefs(requireContext())

    fun appPreferences(): LanguagePrefs = preferences()

    fun prefs(): LanguagePrefs = preferences()

    /** The activity's shared view model. */
    fun mainViewModel(): MainViewModel = androidx.lifecycle.ViewModelProvider(requireActivity())[MainViewModel::class.java]

    /** The view model of the share screen's "All challenges": the activity's. */
    fun allChallengeViewModel(): MainViewModel = mainViewModel()

    /** The activity's trending videos (the preview's other filters). */
    fun sharedViewModel(): CategoryViewModel = getActivityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
        initViews()
        setupViews()
        bindViews()
        setupContent()
        bindContent()
        setupClickListeners()
        setupListeners()
        observeFlow()
        observeFlows()
        observeViewModels()
        observeState()
        observeSounds()
        observeData()
        showNativeAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
