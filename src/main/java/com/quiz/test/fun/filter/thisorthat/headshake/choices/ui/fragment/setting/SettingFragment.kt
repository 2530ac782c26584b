package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting

import analytics.AnalyticsBuilder
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import base.BaseFragment
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import ads2.AdManager
import consent.ConsentManager
import consent.ConsentUpdateFailureListener
import consent.ConsentUpdateSuccessListener
import databinding.FragmentSettingBinding
import app.rate.ui.RateDialogFragment
import reporting.EventReporter
import utils.findNavGraphNavigation
import utils.setupToolbar
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as a settings hub whose rows all route through one onClick, chosen by view id. Three rows
 * navigate to the purchase, language and feedback destinations. The consent row asks the User
 * Messaging Platform to refresh consent information and hands the result to the success and
 * failure listeners. Other rows open a share chooser, a rate dialog or the privacy page.
 * AdManager.instance is created on demand in two places, setupViews and the consent branch, so the
 * non-null assertions that follow it hold. Each resume reports a screen_view event.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>(), View.OnClickListener {

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): FragmentSettingBinding {
    return FragmentSettingBinding.inflate(inflater, container, false)
  }

  override fun setupListeners() {
    setupToolbar(null)
    binding.llCmp.setOnClickListener(this)
    binding.languageLayout.setOnClickListener(this)
    binding.feedbackApp.setOnClickListener(this)
    binding.sendFeedback.setOnClickListener(this)
    binding.myPurchase.setOnClickListener(this)
    binding.privacy.setOnClickListener(this)
    binding.shareApp.setOnClickListener(this)
  }

  override fun setupViews() {
    activity?.let {
      if (AdManager.instance == null) {
        AdManager.instance = AdManager(it)
      }
      // The consent row is shown only when checkPremium returns true for this activity.
      binding.llCmp.isVisible = AdManager.instance!!.checkPremium(it)
    }
  }


  override fun onClick(view: View?) {
    // Fetched once here for the share and rate branches; requireContext throws if the fragment is
    // not attached.
    val context = requireContext()
    when (view?.id) {
      R.id.myPurchase -> this.findNavGraphNavigation(R.id.purchaseFragment, null)
      R.id.languageLayout -> this.findNavGraphNavigation(R.id.languageFragmentApp, null)
      R.id.sendFeedback -> this.findNavGraphNavigation(R.id.feedbackFragment, null)
      R.id.llCmp -> {
        activity?.let { ac ->
          val reporter = EventReporter()
          if (AdManager.instance == null) {
            AdManager.instance = AdManager(ac)
          }
          val consentManager = AdManager.instance!!.consentManager
          // Both flags start true. The success listener receives both, and the failure listener
          // receives canNotify, so the two listeners share one canNotify instance.
          val canShowForm = AtomicBoolean(true)
          val canNotify = AtomicBoolean(true)
          // Read before the update request, so the listener receives the consent state from before
          // the refresh.
          val consentGiven = ConsentManager.isConsentGiven(ac)
          // Refresh the consent status before the privacy options are handled
          val consentInformation = UserMessagingPlatform.getConsentInformation(ac)
          // Also read before the request, so this is the requirement status cached from an earlier
          // update, not the refreshed one.
          val privacyOptionsRequired = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
          // The request sets no debug settings and does not tag the user as under the age of
          // consent. Exactly one of the two listeners is called with the outcome.
          consentInformation.requestConsentInfoUpdate(
            ac,
            ConsentRequestParameters.Builder()
              .setConsentDebugSettings(null)
              .setTagForUnderAgeOfConsent(false)
              .build(),
            ConsentUpdateSuccessListener(
              privacyOptionsRequired,
              consentManager,
              ac,
              reporter,
              canNotify,
              canShowForm,
              consentGiven
            ),
            ConsentUpdateFailureListener(canNotify, reporter, 0)
          )
        }
      }

      R.id.shareApp -> {

        val name = context.getString(R.string.app_name)

        try {
          // The subject is the app name. The text is an invitation followed by a store listing
          // address built from this app's package name.
          val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, name)
            putExtra(
              Intent.EXTRA_TEXT, """
               I would like invite you to download this app

https://play.google.com/store/apps/details?id=${context.packageName}
               """.trimIndent()
            )
          }
          // Any exception thrown while building or starting the chooser is caught and ignored, so
          // a failure leaves the screen unchanged.
          context.startActivity(
            Intent.createChooser(
              shareIntent,
              "Choose one"
            )
          )
        } catch (e: Exception) {
        }
      }

      R.id.feedbackApp -> {
        val name = context.getString(R.string.app_name)
        // childFragmentManager throws when the fragment is not attached, so the dialog is shown
        // only while the fragment is added and not detached.
        if (isAdded && !isDetached) {
          RateDialogFragment().apply {
            // The dialog receives a contact email and the app name as its arguments.
            arguments = bundleOf(
              "email" to "feedback@studio.example",
              "appName" to name,
            )
          }.show(
            childFragmentManager,
            "RateAppBottomSheetFragment"
          )
        }

      }


      R.id.privacy -> {
        val privacyContext = requireContext()
        try {
          // This throws ActivityNotFoundException when no app can view the page; the exception is
          // caught and its stack trace printed.
          privacyContext.startActivity(
            Intent(
              Intent.ACTION_VIEW,
              Uri.parse("https://policy.example/privacy")
            )
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }


  /**
   * Reports a screen_view event on every resume, including a return from a screen opened through
   * one of the rows.
   */
  override fun onResume() {
    super.onResume()
    val context = requireContext()
    AnalyticsBuilder(context).build().tracker().track(
      bundleOf(
        FirebaseAnalytics.Param.SCREEN_NAME to "SettingFragment",
        FirebaseAnalytics.Param.SCREEN_CLASS to "SettingFragment",
      ),
      "screen_view"
    )
  }
}
