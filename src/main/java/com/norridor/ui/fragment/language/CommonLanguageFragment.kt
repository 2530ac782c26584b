/*
 * Shows the onboarding language picker with a native ad below it. On setup it marks the language
 * screen as shown, builds the selectable rows from the configured languages, and preselects the
 * stored language. It then shows a cached native ad or starts loading one. The navigation
 * arguments' onboarding config drives the rows, the ad template and edge-to-edge drawing. A picked
 * row stores its country code before the selection callback runs. The next button continues to
 * onboarding or hands off to MainActivity, depending on the remote config onboarding flag.
 */
package com.norridor.ui.fragment.language

import actions.FragmentAction
import onboarding.LanguageAdapter
import ads2.AdManager
import ads2.AdLoadCallback as NativeLoadCallback
import analytics.AnalyticsBuilder
import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import databinding.NativeAdBinding
import com.norridor.R
import com.norridor.data.model.Language
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import com.norridor.data.model.OnboardingConfig
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import remoteconfig.AdProvider
import fragment.EdgeToEdgeFragment
import app.onboarding.language.CommonLanguageFragmentArgs
import app.onboarding.language.LanguageFragmentProvider
import app.rate.ui.FragmentCallback
import storage.LanguageStorage
import listener.OnboardingFinishListener
import prefs.PreferenceStore
import util.applyAction
import util.trackEvent

class CommonLanguageFragment : EdgeToEdgeFragment<NativeAdBinding>() {
    val args by navArgs<CommonLanguageFragmentArgs>()
    /**
     * Wrapped in lazy so the arguments are read only when first used, after the fragment has its
     * arguments, not when it is constructed.
     */
    val onboardingConfig = lazy { args.onboardingConfig }
    val adTemplateType = lazy { onboardingConfig.value.adTemplateType }
    /**
     * The provider object acts as the lazy initializer, and its result is cast to the adapter type
     * the list uses.
     */
    val languageAdapter = lazy(LanguageFragmentProvider(this, 2)) as Lazy<LanguageAdapter>
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val preferenceStore by lazy { PreferenceStore(requireContext()) }

    companion object {
        @JvmField
        val STARTUP_MODE = 0
    }

    var listener: OnboardingFinishListener? = null
    override fun createBinding(): NativeAdBinding {
        return NativeAdBinding.inflate(layoutInflater)
    }

    override fun initData() {

        applyAction(
            this,
            FragmentAction(4)
        )

        trackEvent(
            this,
            "language_module_show",
            null
        )

        // resolves the navigation arguments before the screen is set up
        args.onboardingConfig
        binding!!.nativeAd.setAdmobTemplateType(adTemplateType.value)
        val prefs = preferenceStore.sharedPreferences.value
        // Written on every setup of this screen; apply saves it asynchronously.
        prefs.edit().putBoolean(
            "pref_show_language",
            true
        ).apply()
        binding!!.recyclerView.apply {
            adapter = languageAdapter.value
            itemAnimator = DefaultItemAnimator()
        }

        // With no stored code, the default is the Spanish country code, so a first run preselects
        // Spanish if it is in the configured list.
        val currentCode = prefs.getString("pref_language_code", null)
            ?: Language.SPANISH.countryCode
        // an unknown stored code falls back to English
        val currentEnum = Language.values().firstOrNull { it.countryCode == currentCode } ?: Language.ENGLISH
        // This is -1 when the current language is not in the configured list, and then no row is
        // selected. For example, with [ENGLISH, SPANISH] and current SPANISH the index is 1, so
        // only the second row is selected.
        val selectedIndex = onboardingConfig.value.languages.indexOf(currentEnum)
        // An item is selected when its position in the configured list equals the current
        // language's position in that list.
        val items = onboardingConfig.value.languages.mapIndexed { index, lang ->
            LanguageSelector(
                lang,
                index == selectedIndex
            )
        }
        languageAdapter.value.submitList(items)

        binding!!.nextButton.setOnClickListener {
            openNextScreen()
        }

        binding!!.header.title.text = getString(R.string.select_language)

        val activity = requireActivity()
        val nativeAd = binding!!.nativeAd
        val templateType = args.onboardingConfig.adTemplateType
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!
        nativeAd.setAdmobTemplateType(templateType)
        // The ad slot key is shared by the cached check, the show call and the load callback, so
        // all three refer to the same slot.
        if (adManager.isLoaded("native_language_1")) {
            adManager.showNative(this, nativeAd, "native_language_1")
        } else {
            adManager.loader.load(
                activity,
                "native_language_1",
                NativeLoadCallback(adManager, this, "native_language_1", nativeAd, 1)
            )
        }
    }

    override fun isEdgeToEdgeEnabled(): Boolean {
        return onboardingConfig.value.edgeToEdge
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another screen_view.
        val analytics = AnalyticsBuilder(requireContext()).build()

        analytics.logger().logEvent(
            bundleOf(
                "screen_name" to "CommonLanguageFragment",
                "screen_class" to "CommonLanguageFragment"
            ),
            "screen_view"
        )
    }

    /**
     * The onboarding flag must be exactly true to open onboarding. Otherwise the listener, if set,
     * must be a MainActivity; with no listener nothing happens.
     */
    fun openNextScreen() {
        val config = AdProvider.instance()
        if (config.onboarding == true) {
            findNavController().navigate(
                R.id.onboardingStartFragment,
                args.toBundle(),
                null
            )
        } else {
            (listener as MainActivity?)?.navigateNext()
        }
    }

    /** A row was picked: its language becomes the app's language, and the list and ad slots follow. */
    fun onLanguageSelected(selected: Any?) {
        (lazy(LanguageFragmentProvider(this, 3)).value as LanguageStorage).languageCode = (selected as LanguageSelector).language.countryCode
        // The selection must be a LanguageSelector, since the cast above throws otherwise. This
        // callback runs only after the new code is stored.
        FragmentCallback(this, 3)(selected)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFinishListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, openNextScreen's hand-off does nothing until the fragment is attached again.
        listener = null
    }
}
