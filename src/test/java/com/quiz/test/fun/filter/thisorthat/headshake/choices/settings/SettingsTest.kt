/*
 * Robolectric tests open the settings screen from Home and check its rows. Privacy, share app and
 * consent launch intents or a dialog; feedback and purchase navigate; the rating dialog sends five
 * stars to the store and fewer to an email draft or a toast; and the premium flag hides the
 * consent row. setUp clears the shared AdManager, runs the startup provider, builds MainActivity
 * and navigates to Home, and tearDown destroys the activity and stops Koin. started consumes the
 * next launched intent, so each read must follow the one click it belongs to.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.settings

import ads2.AdManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import app.rate.ui.RateDialogFragment
import com.bg.common.rate.EmojiRatingBar
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting.FeedbackFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting.SettingFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.LanguagePrefs

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // The shared AdManager keeps the context of the test that made it.
        AdManager.instance = null
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.setup()
        idle()
        // Navigating straight to home gives every test the same start, with the settings icon on
        // screen.
        activity.navController.navigate(R.id.homeFragment)
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idle()
        stopKoin()
    }

    /**
     * Runs main-looper work due within millis; with 0 it runs only what is already queued.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : Fragment> screen(): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Home's settings icon. */
    private fun openSettings(): SettingFragment {
        // On Home, the settings icon is the view with id imageView.
        screen<Fragment>().requireView().findViewById<View>(R.id.imageView).performClick()
        idle()
        assertEquals(R.id.settingFragment, activity.navController.currentDestination!!.id)
        return screen()
    }

    private fun click(id: Int) {
        screen<Fragment>().requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Removes and returns the next started intent, or null when none is left.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun settingsRowsSendTheirIntentsAndShowTheConsentForm() {
        openSettings()

        click(R.id.privacy)
        val privacy = started()
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // Only the scheme is checked, not the address.
        assertEquals("https", privacy.data!!.scheme)

        click(R.id.shareApp)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text ends with a store details link built from this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${activity.packageName}"))

        // Ads are on (nothing bought), so the consent row shows and opens the privacy options.
        val consent = screen<Fragment>().requireView().findViewById<View>(R.id.llCmp)
        assertEquals(View.VISIBLE, consent.visibility)
        consent.performClick()
        idle()
        // The consent form is a platform AlertDialog, found as the latest dialog through
        // ShadowDialog rather than through a fragment.
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(form.isShowing)
        assertEquals("Privacy options", shadowOf(form).title)
    }

    @Test
    fun settingsRowsOpenRatingFeedbackAndPurchase() {
        val settings = openSettings()

        click(R.id.feedbackApp)
        // The rating dialog is added to the settings fragment's child manager under the tag
        // RateAppBottomSheetFragment.
        assertTrue(settings.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") is RateDialogFragment)

        click(R.id.sendFeedback)
        assertTrue(screen<Fragment>() is FeedbackFragment)
        // The toolbar's back icon returns to the settings.
        val toolbar = screen<Fragment>().requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertTrue(screen<Fragment>() is SettingFragment)

        // Nothing is sold here: my purchase says so.
        click(R.id.myPurchase)
        assertEquals(R.id.purchaseFragment, activity.navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.purchase_none), screen<Fragment>().requireView().findViewById<TextView>(R.id.tvPurchase).text.toString())
    }

    private fun openRating(): RateDialogFragment {
        val settings = openSettings()
        click(R.id.feedbackApp)
        return settings.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") as RateDialogFragment
    }

    @Test
    fun fiveStarsOpenTheStoreListingAndRecordTheRating() {
        val rating = openRating()
        val submit = rating.binding!!.submitButton
        // Submit stays disabled until a star is picked.
        assertFalse(submit.isEnabled)

        // Child 4 is the fifth star; picking it turns the button into write a review.
        rating.binding!!.ratingBar.getChildAt(4).performClick()
        assertTrue(submit.isEnabled)
        assertEquals(activity.getString(R.string.write_a_review), submit.text.toString())
        submit.performClick()
        idle()

        // Five stars open the market URI for this package, store PREF_HAS_RATE_APP as true and
        // dismiss the dialog.
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), started().data)
        assertTrue(activity.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).getBoolean("PREF_HAS_RATE_APP", false))
        assertFalse(rating.isAdded)
    }

    @Test
    fun threeStarsOpenAnEmailDraft() {
        val rating = openRating()
        val bar: EmojiRatingBar = rating.binding!!.ratingBar

        // Child 2 is the third star.
        bar.getChildAt(2).performClick()
        // One star is picked at a time, and below five the button offers feedback.
        assertEquals(listOf(false, false, true, false, false), (0 until 5).map { bar.getChildAt(it).isSelected })
        assertEquals(activity.getString(R.string.feedback), rating.binding!!.submitButton.text.toString())
        rating.binding!!.submitButton.performClick()
        idle()

        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The draft has one recipient and the subject Feedback, and a rating below five leaves
        // PREF_HAS_RATE_APP unset.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.size)
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertFalse(activity.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).contains("PREF_HAS_RATE_APP"))
        assertFalse(rating.isAdded)
    }

    @Test
    fun notNowClosesTheRatingDialog() {
        val rating = openRating()

        rating.requireView().findViewById<View>(R.id.rateAppNotNow).performClick()
        idle()

        assertFalse(rating.isAdded)
        // Not now starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun feedbackSendIsEnabledOnlyForText() {
        openSettings()
        click(R.id.sendFeedback)
        val feedback = screen<FeedbackFragment>()
        val send = feedback.binding.btnSend
        assertFalse(send.isEnabled)

        // Whitespace alone counts as no text, so send stays disabled.
        feedback.binding.edtFeedBack.setText("   ")
        assertFalse(send.isEnabled)
        feedback.binding.edtFeedBack.setText("Love the battle filter")
        assertTrue(send.isEnabled)

        // Sending returns to the settings screen.
        send.performClick()
        idle()
        assertTrue(screen<Fragment>() is SettingFragment)
    }

    @Test
    fun aPremiumUserHasNoConsentRow() {
        // is_premium is written before settings opens, so the screen already reads it when it is
        // built.
        LanguagePrefs(activity).preferences().edit().putBoolean("is_premium", true).apply()

        openSettings()

        assertEquals(View.GONE, screen<Fragment>().requireView().findViewById<View>(R.id.llCmp).visibility)
    }

    @Test
    fun belowFiveStarsWithoutAnAddressAsksForOne() {
        val settings = openSettings()
        // Shown directly under the tag rate, not through the feedback row.
        val rating = RateDialogFragment()
        rating.show(settings.childFragmentManager, "rate")
        idle()

        rating.binding!!.ratingBar.getChildAt(0).performClick()
        rating.binding!!.submitButton.performClick()
        idle()

        // One star with no email address starts no intent; a toast asks for an address and the
        // dialog closes.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.please_update_email_address), ShadowToast.getTextOfLatestToast())
        assertFalse(rating.isAdded)
    }
}
