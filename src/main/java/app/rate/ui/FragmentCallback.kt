/*
 * Routes callback events to one of several screens, chosen by an integer flag fixed at
 * construction. The target and value are cast to the types that flag expects, so a mismatched pair
 * throws ClassCastException. Flag 0 reacts to a rating change in RateDialogFragment, 1 runs a
 * PendingAction once, 2 delegates to v_2.l, 3 handles a language pick in CommonLanguageFragment,
 * and any other flag handles an ad-type signal in OnboardingAdFragment. Only flag 2 returns a
 * value of its own; every other branch falls through to Unit.
 */
package app.rate.ui

import android.view.View
import ads2.AdLoadCallback
import ads2.AdManager
import com.ironsource.sdk.controller.v_2
import com.ironsource.zf
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import com.norridor.ui.fragment.language.CommonLanguageFragment
import action.PendingAction
import callback.ClickCallback
import app.onboarding.OnboardingAdFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

@Suppress("UNCHECKED_CAST")
class FragmentCallback(private val target: Any?,private val flag: Int) : ClickCallback<Any?, Any?> {
    override operator fun invoke(value : Any?): Any? {
        when(flag){
            0 ->{
                // Rating changed: enable the submit button and pick its label
                val dialogFragment = target as RateDialogFragment
                val position = value as Int
                dialogFragment.binding!!.submitButton.isEnabled = true
                // Only a score of exactly 5 gets the review label and ratings 1 to 4 get the
                // feedback label, which matches RateDialogFragment.onClick opening the store only
                // for a 5f rating.
                if(position == 5) dialogFragment.binding!!.submitButton.text = dialogFragment.getString(R.string.write_a_review)
                else dialogFragment.binding!!.submitButton.text = dialogFragment.getString(R.string.feedback)
            }

            1 ->{
                val callback = target as PendingAction
                // The Boolean is cast but never read, so a non-Boolean value throws before the
                // action runs.
                value as Boolean
                callback.action?.run()
                // Clearing the action after running it makes a second invocation find null and do
                // nothing.
                callback.action = null
            }

            2 -> return v_2.l(target as v_2, value as zf)

            3 -> {
                val fragment = target as CommonLanguageFragment
                val selected =  value as LanguageSelector
                // If the selection is not in the current list, pos is -1: no item is marked, and
                // because -1 % 2 is -1 in Kotlin, the second ad slot is used.
                val pos = fragment.languageAdapter.value!!.currentList.indexOf(selected)
                // The new list comes from the config's languages rather than the adapter's list,
                // so pos is only correct while both keep the same order.
                val selectedList = fragment.onboardingConfig.value!!.languages.toTypedArray().mapIndexed { idx, item -> LanguageSelector(item, pos == idx) }
                // Both ad views are hidden first so that only the slot picked by parity is shown:
                // positions 0, 2 and 4 use nativeAd with native_language_1, and positions 1 and 3
                // use nativeAd2 with native_language_2.
                fragment.binding!!.nativeAd.visibility = View.GONE
                fragment.binding!!.nativeAd2.visibility = View.GONE
                if (pos % 2 == 0) {
                    val activity = fragment.requireActivity()
                    val nativeAd = fragment.binding!!.nativeAd
                    val templateType = fragment.adTemplateType.value
                    val adManager = AdManager.getInstance(activity)
                    nativeAd.setAdmobTemplateType(templateType)
                    // A cached ad is shown at once; otherwise a load starts and AdLoadCallback
                    // receives the result for the same view and key.
                    if (adManager.isNativeAdLoaded("native_language_1"))
                        adManager.showNativeAd(fragment, nativeAd, "native_language_1")
                    else
                        adManager.nativeAdLoader.loadNativeAd(activity, "native_language_1", AdLoadCallback(adManager, fragment, "native_language_1", nativeAd, 1))
                } else {
                    val activity = fragment.requireActivity()
                    val nativeAd2 = fragment.binding!!.nativeAd2
                    val templateType = fragment.adTemplateType.value
                    val adManager = AdManager.getInstance(activity)
                    nativeAd2.setAdmobTemplateType(templateType)
                    if (adManager.isNativeAdLoaded("native_language_2"))
                        adManager.showNativeAd(fragment, nativeAd2, "native_language_2")
                    else
                        adManager.nativeAdLoader.loadNativeAd(activity, "native_language_2", AdLoadCallback(adManager, fragment, "native_language_2", nativeAd2, 1))
                }
                // The list is submitted after the ad work, so the checkmark moves even while an ad
                // is still loading.
                fragment.languageAdapter.value!!.submitList(selectedList)
            }

            else ->{
                val fragment = target as OnboardingAdFragment
                val adsType = value as String
                // With no arguments, or no ADS_TYPE entry, intent is empty and matches neither ad
                // type.
                val intent = when (fragment.arguments != null) {
                    true -> fragment.arguments?.getString("ADS_TYPE") ?: ""
                    else -> ""
                }
                fragment.binding!!.loadingLayout.root.visibility = View.GONE
                // An ad loads only when the value equals the fragment's ADS_TYPE argument. For
                // example, "advertisement_1" with ADS_TYPE "advertisement_1" loads
                // native_onboard_full_1, while any mismatch only hides the loading layout.
                if (adsType == "advertisement_1" && intent == adsType)  fragment.loadAd("native_onboard_full_1")
                else if (adsType == "advertisement_2" && intent == adsType) fragment.loadAd("native_onboard_full_2")
            }
        }
        return Unit
    }
}
