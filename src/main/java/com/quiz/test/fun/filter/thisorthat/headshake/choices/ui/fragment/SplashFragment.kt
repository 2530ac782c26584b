/*
 * Runs the splash step. initViews wraps a SplashAdCallback in an AdsConfigListener and sets it as
 * the remote-config handler's listener. It then starts a Firebase Remote Config fetch and forwards
 * the fetch's success, failure and completion to the handler. Both callbacks given to
 * SplashAdCallback call showOnboarding, which builds an onboarding configuration and navigates to
 * the onboarding graph with it as an argument. onResume logs a Splash screen view.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment

import adconfig.AdsConfigListener
import adconfig.AdsPreferences
import ads2.AdManager
import analytics.AnalyticsBuilder
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import appopen.AdLoadOptions
import base.BaseFragment
import callback.SplashAdCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.norridor.data.model.OnboardingItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import databinding.SplashBinding
import java.io.Serializable
import remoteconfig.RemoteConfigManager
import utils.loadImage
import utils.logScreenOpen

class SplashFragment : BaseFragment<SplashBinding>() {

    companion object {
        const val defaultValue = 0
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): SplashBinding {
        return SplashBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        loadImage(binding.bgSplash, R.drawable.bg_splash)
        // Everything below needs a live activity. Without one, no fetch starts and nothing here
        // calls showOnboarding.
        activity?.let { fragmentActivity ->
            val options = AdLoadOptions { }
            // Both lambdas passed here call showOnboarding, so the ad flow ends on the same screen
            // whichever one the callback invokes.
            val adCallback = SplashAdCallback(
                true,
                AdManager.getInstance(fragmentActivity),
                fragmentActivity,
                { showOnboarding() },
                { showOnboarding() },
                AdLoadOptions(options)
            )
            val adsPreferences = AdsPreferences.getInstance(fragmentActivity)
            val remoteConfigManager = RemoteConfigManager()
            val configListener = AdsConfigListener(
                remoteConfigManager,
                "ads_config_unit",
                "ads_config_placement",
                adsPreferences,
                fragmentActivity,
                adCallback,
                0
            )
            val remoteConfigHandler = remoteConfigManager.remoteConfigHandler
            // Set before fetchAndActivate is called below, so it is in place ahead of any of that
            // call's callbacks.
            remoteConfigHandler.listener = configListener

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Within an hour of the last successful fetch, cached values are reused instead of
            // contacting the server.
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
            )
            // onFetchComplete runs whether the fetch succeeded or failed.
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { remoteConfigHandler.onFetchSuccess() }
                .addOnFailureListener { remoteConfigHandler.onFetchFailure(it) }
                .addOnCompleteListener { remoteConfigHandler.onFetchComplete() }
        }
        logScreenOpen(this, "osv_splash", null)
    }

    fun showOnboarding() {
        val icons = listOf(
            OnboardingItem("image", R.string.onboarding_text_1, R.drawable.ic_onboarding_1, layoutRes = R.layout.onboarding_image_layout),
            OnboardingItem("image", R.string.onboarding_text_2_des, R.drawable.ic_onboarding_2, layoutRes = R.layout.onboarding_image_layout),
            OnboardingItem("image", R.string.onboarding_text_3, R.drawable.ic_onboarding_3, layoutRes = R.layout.onboarding_image_layout)
        )
        // Drops every language whose country code equals Russia's, including RUSSIA itself.
        val languageList = Language.entries.toMutableList().filter { it.countryCode != Language.RUSSIA.countryCode }
        val onboardingConfig = OnboardingConfig(
            languageList,
            R.layout.onboarding_image_layout,
            R.layout.language_item_layout,
            icons,
            null,
            null,
            R.font.onboarding_font,
            false
        )
        // The check comes after the config is built, so a callback that arrives after the fragment
        // has left its activity does not navigate.
        if (isAdded && !isDetached && activity != null) {
            val bundle = Bundle()
            // Picks the bundle method by the interface OnboardingConfig implements, trying
            // Parcelable first. A type that implements neither throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                bundle.putParcelable("onboardingConfig", onboardingConfig as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                    throw UnsupportedOperationException(
                        OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("onboardingConfig", onboardingConfig as Serializable)
            }
            // Navigates to the onboarding graph with the config stored under the key
            // onboardingConfig and with no NavOptions.
            findNavController().navigate(R.id.onboarding_nav, bundle, null)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            AdManager.getInstance(it)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsBuilder(requireContext()).build().events().run {
            val params = bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Splash",
                FirebaseAnalytics.Param.SCREEN_CLASS to "Splash"
            )
            logEvent(params, FirebaseAnalytics.Event.SCREEN_VIEW)
        }
        activity?.let {
            AdManager.getInstance(it)
        }
    }

}
