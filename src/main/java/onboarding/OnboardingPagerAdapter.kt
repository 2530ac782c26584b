/*
 * Two ViewPager2 adapters that build one fragment per page. OnboardingPagerAdapter chooses by item
 * type: the two advertisement types get an ad fragment built from the type string, while "image"
 * and any other type get a page fragment with the item as a parcelable argument.
 * GuidelinePagerAdapter computes its entries once, on the first count or page request, and hands
 * each entry to a guideline fragment.
 */
package onboarding

import app.media.adapters.GuidelineEntriesFunction
import app.onboarding.OnboardingAdFragment
import app.onboarding.OnboardingPageFragment
import app.guideline.ui.GuidelineFragment2
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import com.norridor.data.model.OnboardingItem

class OnboardingPagerAdapter(
    fragment: Fragment,
    private val items: List<OnboardingItem>
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // The "image" branch and the fallback branch build identical page fragments.
        return if (item.type == "image") {
            OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ONBOARDING_ITEM", item)
                }
            }
        } else if (item.type == "advertisement_1" || item.type == "advertisement_2") {
            OnboardingAdFragment.newInstance(item.type)
        } else {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ONBOARDING_ITEM", item)
                }
            }
        }
    }
}

class GuidelinePagerAdapter(
    fragment: Fragment
) :
    FragmentStateAdapter(fragment) {

    /**
     * GuidelineEntriesFunction is the lazy initializer, so the entry list is built on first access
     * and reused afterwards.
     */
    private val guidelineItems = lazy(GuidelineEntriesFunction)

    override fun getItemCount(): Int = guidelineItems.value.size

    override fun createFragment(position: Int): Fragment {
        val item = guidelineItems.value[position]
        return GuidelineFragment2().apply {
            arguments = Bundle().apply {
                putParcelable("guideline", item)
            }
        }
    }
}
