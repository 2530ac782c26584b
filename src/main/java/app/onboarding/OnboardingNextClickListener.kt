/*
 * Handles the onboarding "next" button: it moves the pager forward and logs an analytics event.
 * With clickType 0, a click on the last page calls the finish listener and logs a get-started
 * event instead. Any other clickType always moves forward.
 */
package app.onboarding

import ads.core.Analytics
import android.view.View
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment

class OnboardingNextClickListener(
    private val fragment: CommonOnBoardingModuleFragment,
    private val clickType: Int
):  View.OnClickListener{
    override fun onClick(v: View?) {
        when (clickType){
            0 -> {
                // The binding is forced non-null, so a click after the view is destroyed throws.
                val binding = fragment.binding!!
                if (binding.viewPager.currentItem == fragment.pages.size - 1){
                    fragment.finishListener?.navigateNext()
                    Analytics.logEvent(fragment, "onboard_click_get_started_md", null)
                } else {
                    val viewPager = fragment.binding!!.viewPager
                    // The logged index is read after setCurrentItem, so it is the new page: moving
                    // from page 1 to page 2 logs "onboard_click_next_md_2".
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    Analytics.logEvent(
                        fragment,
                        "onboard_click_next_md_" +
                                fragment.binding!!.viewPager.currentItem,
                        null
                    )
                }
            }
            else -> {
                val viewPager = fragment.binding!!.viewPager
                // There is no last-page check here, so on the final page the pager stays put and
                // the same index is logged again.
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                Analytics.logEvent(
                    fragment,
                    "onboard_click_next_md_" + fragment.binding!!.viewPager.currentItem,
                    null
                )
            }
        }
    }
}
