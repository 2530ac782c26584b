/*
 * Lists the app languages and saves the user's choice. Setup marks pref_show_language, reads the
 * stored code from pref_language_code and finds the matching Language entry. It passes that
 * entry's index to Language.buildSelectorList and submits the result to the adapter. Pressing the
 * button takes the code of the checked item, logs it and stores it. It then recreates the activity
 * and pops this screen.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting

import app.media.adapters.LanguageAdapter
import app.dispatch2.DispatchLambda
import analytics.AnalyticsBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import databinding.FragmentLanguageBinding
import language.Language
import utils.loadNativeAd
import utils.logEvent
import utils.popBackStack
import utils.setupToolbar

class LanguageFragmentApp : BaseFragment<FragmentLanguageBinding>(), View.OnClickListener {

  /**
   * Created lazily on first access, which happens in setupViews when the list gets its adapter.
   */
  val adapter: LanguageAdapter by lazy {
    LanguageAdapter(DispatchLambda(this, 9))
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding {
    return FragmentLanguageBinding.inflate(inflater, container, false)
  }

  override fun setupListeners() {
    binding.button.setOnClickListener(this)
    setupToolbar(null)
  }

  override fun setupViews() {
    // This flag is set on every setup, before the user has picked anything.
    appPreferences().sharedPreferences().edit().putBoolean("pref_show_language", true).apply()
    binding.list.apply {
      adapter = this@LanguageFragmentApp.adapter
      itemAnimator = DefaultItemAnimator()
    }

    // A missing preference falls back to "en".
    val currentCode = appPreferences().sharedPreferences().getString("pref_language_code", null) ?: "en"

    // Unknown codes fall back to English
    val languages = Language.entries.toTypedArray()
    val current = languages.firstOrNull { it.code == currentCode }
    // A stored code that matches no entry, such as "xx", makes current null, so the index of
    // ENGLISH is passed instead.
    val ordered = Language.buildSelectorList(languages.indexOf(current ?: Language.ENGLISH))

    adapter.submitList(ordered)
    loadNativeAd(binding.nativeAdView, "native_language")
    logEvent("osv_choose_language", null)
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.button -> {
        // If no item is checked, "en" is saved and logged.
        val selectedCode = adapter.currentList.find { it.isCheck }?.language?.code ?: "en"
        logEvent(
          "click_V_language",
          hashMapOf(
            "language" to selectedCode
          )
        )
        // apply() updates the in-memory preferences at once, so reads after the recreate below
        // already see the new code.
        appPreferences().sharedPreferences().edit().putString("pref_language_code", selectedCode).apply()
        // With no activity attached, the code is still saved, but there is no recreate and no pop.
        activity?.apply {
          recreate()
          this@LanguageFragmentApp.popBackStack()
        }
      }
    }
  }


  override fun onResume() {
    super.onResume()
    val context = requireContext()
    AnalyticsBuilder(context).build().tracker().track(
      bundleOf(
        FirebaseAnalytics.Param.SCREEN_NAME to "LanguageFragmentApp",
        FirebaseAnalytics.Param.SCREEN_CLASS to "LanguageFragmentApp",
      ),
      "screen_view"
    )
  }
}
