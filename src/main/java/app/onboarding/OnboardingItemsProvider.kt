/*
 * Supplies onboarding data to the fragment, chosen by itemsType. Type 0 returns the config, type 1
 * its raw item list, and any other type returns the page list. That page list gets up to two ad
 * pages inserted when their flags are enabled for the activity. With no activity attached it
 * returns an empty list.
 */
package app.onboarding

import app.ads.AdFlags
import com.norridor.data.model.OnboardingItem
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment

class OnboardingItemsProvider(
    private val fragment: CommonOnBoardingModuleFragment,
    private val itemsType: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when (itemsType){
            0 -> {
                fragment.args.value.onboardingConfig
            }
            1 -> {
                fragment.args.value.onboardingConfig.items
            }
            else -> {
                fragment.activity?.let {
                    val isHasBackNativeAd1 =
                        AdFlags.isEnabled(
                            it,
                            "native_onboard_full_1"
                        )
                    val isHasBackNativeAd2 =
                        AdFlags.isEnabled(
                            it,
                            "native_onboard_full_2"
                        )
                    if (isHasBackNativeAd1 || isHasBackNativeAd2){
                        val modifiedItems = mutableListOf<OnboardingItem>()
                        // The size is taken before any ad is inserted, so both positions count
                        // original pages only.
                        val orgSize = fragment.items.value.size
                        modifiedItems.addAll(fragment.items.value)

                        // Index for the second ad, never placed before the first page nor past the end
                        val onboard1Position = if (isHasBackNativeAd1) minOf(3, orgSize + 1) else orgSize - 1
                        // Both flags with five pages: the index is min(3, 6) = 3, ad 1 goes to
                        // index 1, and ad 2 goes to index 3. With only ad 2 and five pages, the
                        // index is 4, which is just before the last page.
                        val onboard2Position = if (onboard1Position <= 0) 1 else onboard1Position

                        // Ad 1 is added first, so ad 2's index already counts ad 1's slot.
                        if (isHasBackNativeAd1) {
                            modifiedItems.add(1, OnboardingItem("advertisement_1", style = fragment.onboardingConfig.value.adStyle))
                        }
                        if (isHasBackNativeAd2){
                            modifiedItems.add(onboard2Position, OnboardingItem("advertisement_2", style = fragment.onboardingConfig.value.adStyle))
                        }
                        modifiedItems
                    } else {
                        // With neither flag set, the fragment's list is returned as is and not
                        // copied.
                        fragment.items.value
                    }
                } ?:  emptyList<OnboardingItem>()
            }
        }
    }
}
