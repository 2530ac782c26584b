/*
 * Shows a rate-the-app dialog with an emoji rating bar, a submit button and a not-now button.
 * onCreateView binds the views by hand and fails early if one is missing. onViewCreated then
 * attaches FragmentCallback flag 0, which enables submit and sets its label. On submit, a 5-star
 * rating records in shared preferences that the app was rated and opens the store listing, while a
 * lower rating opens an email draft to the address in the arguments. The dialog closes after
 * either path.
 */
package app.rate.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import com.bg.common.rate.EmojiRatingBar
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import databinding.FragmentRateDialogBinding

class RateDialogFragment: BaseDialogFragment(), View.OnClickListener {
    var binding : FragmentRateDialogBinding?= null

    override fun onCreateView(layoutInflate: LayoutInflater, container: ViewGroup?, savedBundle: Bundle?): View{
        val view = layoutInflate.inflate (R.layout.fragment_rate_dialog, container ,false)
        val rateAppSubmitButton = view.findViewById<android.widget.TextView>(R.id.rateAppSubmitButton)
        val rateAppRatingBar = view.findViewById<com.bg.common.rate.EmojiRatingBar>(R.id.rateAppRatingBar)
        val tvAppName = view.findViewById<com.google.android.material.textview.MaterialTextView>(R.id.tvAppName)
        // Checking the required views before building the binding makes a wrong layout fail here,
        // naming the resource, instead of failing with a null later.
        if (rateAppSubmitButton == null || rateAppRatingBar == null || tvAppName == null) {
            // The first missing ID in this order is reported; for example, if both the button and
            // the bar are missing, rateAppSubmitButton is named.
            val missingId = when {
                rateAppSubmitButton == null -> R.id.rateAppSubmitButton
                rateAppRatingBar == null -> R.id.rateAppRatingBar
                else -> R.id.tvAppName
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The root is cast to LinearLayout, so the layout's root must be one, and binding is
        // non-null from here for the other methods.
        binding = FragmentRateDialogBinding(view as LinearLayout, rateAppSubmitButton, rateAppRatingBar, tvAppName, 0)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until the user picks a rating the submit button keeps its layout state; this listener
        // enables it.
        binding!!.ratingBar.setOnRateListener(FragmentCallback(this, flag = 0))
        binding!!.submitButton.setOnClickListener(this)
        view.findViewById<View>(R.id.rateAppNotNow).setOnClickListener(this)
        // A missing or empty appName leaves the layout's own title text in place.
        val appName = arguments?.getString("appName") ?: ""
        if (appName.isNotEmpty()) {
            binding!!.appNameText.text = getString(R.string.how_do_you_like_app_name, appName)
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            // Not now closes the dialog without writing anything.
            R.id.rateAppNotNow -> dialog?.dismiss()
            R.id.rateAppSubmitButton -> {
                if(binding!!.ratingBar.rating == 5f){
                    val appPackageName = context?.packageName
                    val requireContext = requireContext()
                    // The rated flag is saved before the store launch is tried, so it stays set
                    // even when the launch fails.
                    requireContext.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).edit().putBoolean("PREF_HAS_RATE_APP", true).apply()
                    try {
                        // If no app handles the market link, the exception is only printed and the
                        // dialog still closes below.
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Without an email argument the user only sees a toast and no intent is sent.
                    val email = arguments?.getString("email") ?: ""
                    if(email.isNotEmpty()){
                        val requireContext = requireContext()
                        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps, and
                        // the recipient and subject come from the extras.
                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                            putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                        }
                        try {
                            requireContext.startActivity(emailIntent)
                        } catch (e: Exception) {
                            Toast.makeText(requireContext, "Oops, Something went wrong", Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(requireContext(),getString(R.string.please_update_email_address), Toast.LENGTH_SHORT).show()
                    }
                }
                // The dialog closes after every submit outcome, including a failed launch.
                dialog?.dismiss()
            }
        }
    }

    /**
     * Committing with state loss allows showing after the host's state is saved. An
     * IllegalStateException is swallowed, so a failed show leaves no dialog and no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try{
            val fragment = manager.beginTransaction()
            fragment.add(this,tag)
            fragment.commitAllowingStateLoss()
        } catch (e: IllegalStateException) { }
    }
    companion object{
        const val defaultMode = 0
    }
}
