/*
 * Collects free-text feedback on a screen whose send button starts disabled and becomes enabled,
 * with the matching background and text colour, only while the text field holds non-blank text.
 * During setup the field takes focus and the soft keyboard is requested shortly afterwards.
 * Pressing send only closes the screen through popBackStack. Each resume reports a screen_view
 * event.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting

import analytics.AnalyticsBuilder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import databinding.FragmentFeedbackBinding
import common.popBackStack
import utils.setupToolbar
import views.setTextColorRes

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding>() {

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): FragmentFeedbackBinding {
    return FragmentFeedbackBinding.inflate(inflater, container, false)
  }

  override fun setupViews() {
    // The button must start disabled because the field is empty when the view is first built.
    setSendEnabled(false)
    binding.edtFeedBack.apply {
      requestFocus()

      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // The keyboard request is posted to run 100 ms later instead of being called directly, so it
      // runs after the current layout pass.
      postDelayed({
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
      }, 100)
    }
  }

  override fun setupListeners() {
    setupToolbar(null)
    binding.edtFeedBack.doAfterTextChanged {
      // Blank text counts as empty: "   " keeps the button disabled, while " a" enables it.
      setSendEnabled(!it.isNullOrBlank())
    }

    binding.btnSend.setOnClickListener {
      popBackStack()
    }
  }

  /**
   * Updates the enabled flag, background drawable and text colour together, so the button never
   * looks active while it ignores clicks.
   */
  private fun setSendEnabled(
    enabled: Boolean,
  ) {
    if (enabled) {
      binding.btnSend.apply {
        isEnabled = true
        setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_button))
        setTextColorRes(R.color.white)
      }
    } else {
      binding.btnSend.apply {
        isEnabled = false
        setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_disabled))
        setTextColorRes(R.color.gray)
      }
    }
  }

  /**
   * Reports a screen_view event on every resume, including a return to this screen from another
   * one.
   */
  override fun onResume() {
    super.onResume()
    val context = requireContext()
    AnalyticsBuilder(context).build().tracker().track(
      bundleOf(
        FirebaseAnalytics.Param.SCREEN_NAME to "FeedbackFragment",
        FirebaseAnalytics.Param.SCREEN_CLASS to "FeedbackFragment",
      ),
      "screen_view"
    )
  }
}
