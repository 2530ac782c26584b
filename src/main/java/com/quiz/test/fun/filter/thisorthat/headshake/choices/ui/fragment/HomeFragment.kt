/*
 * Runs the main screen: a nested navigation host feeds the bottom navigation bar and the toolbar
 * title, while the floating button and an image move the outer controller to the camera and
 * settings destinations. Banner and native ads load in initViews, and observeFlow hides or shows
 * them by the premium flag. When the resume ad type is INTERSTITIAL, initViews adds the app-open
 * manager to the process lifecycle and onDestroy removes it, so those two steps stay paired.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment

import adconfig.AdConfigType
import ads2.AdManager
import ads.AdsHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.appopen.AppOpenAdManager as AppOpenManager
import base.BaseFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import databinding.HomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.launchInScope
import utils.loadBannerAndNative
import utils.scheduleAction
import viewmodel.HomeViewModel
import ui.GradientTextListener

class HomeFragment : BaseFragment<HomeBinding>() {

    private val viewModel: HomeViewModel by viewModel()

    companion object {
        const val defaultIndex = 0
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        return HomeBinding.inflate(layoutInflater, container, false)
    }

    override fun setupClickListeners() {
        binding.fab.setOnClickListener {
            // Navigates only while the fragment is still attached to an activity, which covers a
            // tap that arrives after the fragment has left its host.
            if (isAdded && !isDetached && activity != null) {
                findNavController().navigate(R.id.CameraFragment)
            }
        }
        scheduleAction(this) {
            activity?.finish()
        }
        binding.imageView.setOnClickListener {
            if (isAdded && !isDetached && activity != null) {
                findNavController().navigate(R.id.SettingsFragment)
            }
        }
    }

    override fun initViews() {
        // The type check guards the cast, and a background of any other type keeps its default
        // corners.
        if (binding.bottomAppBar.background is MaterialShapeDrawable) {
            // Round the top corners of the bottom app bar.
            val background = binding.bottomAppBar.background as MaterialShapeDrawable
            // getDimension returns pixels, so both top corners get the same pixel radius.
            val cornerSize = resources.getDimension(R.dimen.size_4)
            background.setShapeAppearanceModel(
                background.shapeAppearanceModel.toBuilder()
                    .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
                    .setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                    .build()
            )
        }
        setupNavigation()
        loadBannerAndNative(this, "banner_home", "native_home", binding.banner, binding.nativeAdView, null)
        // Clears the first-run flag each time initViews runs, and apply writes it asynchronously.
        preferences().sharedPreferences.edit().putBoolean("pref_first_time_using", false).apply()
        activity?.let {
            if (AdManager.getInstance(it).getResumeAdType(it) == AdConfigType.INTERSTITIAL) {
                // Register the app-open observer with resume ads temporarily disabled.
                AdsHelper.getInstance(it).appOpenManager.isAppResumeDisabled = true
                AdsHelper.getInstance(it)
                // addObserver replays lifecycle events up to the current process state before it
                // returns, which is why resume ads are disabled only around this call. The !!
                // throws if no app-open manager instance exists yet.
                ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
                AdsHelper.getInstance(it).appOpenManager.isAppResumeDisabled = false
            }
        }
    }

    private fun setupNavigation() {
        // The cast throws if this container holds no NavHostFragment.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController: NavController = navHostFragment.navController

        binding.tvToolbar.viewTreeObserver.addOnGlobalLayoutListener(GradientTextListener(binding.tvToolbar))

        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        // Keeps the toolbar title in step with the selected bottom destination, using that
        // destination's label.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.tvToolbar.text = destination.label
        }
    }

    override fun observeFlow() {
        // A true isPremium hides both ad views and a false one shows them again, so visibility can
        // switch either way while the view is alive.
        mainViewModel().uiState.launchInScope(viewLifecycleOwner) { isPremium ->
            binding.banner.visibility = if (isPremium) View.GONE else View.VISIBLE
            binding.nativeAdView.visibility = if (isPremium) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            // Re-reads the resume ad type and removes the same observer that initViews added under
            // this condition.
            if (AdManager.getInstance(it).getResumeAdType(it) == AdConfigType.INTERSTITIAL) {
                AdsHelper.getInstance(it)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenManager.instance!!)
            }
        }
    }
}
