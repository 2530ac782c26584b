/*
 * Works as a zero-argument factory whose index picks the value: 0 and 1 read from the fragment's
 * args and onboardingConfig, 2 builds a LanguageAdapter wired to onLanguageSelected, and any other
 * index a new LanguageStorage.
 */
package app.onboarding.language

import com.norridor.ui.fragment.language.CommonLanguageFragment
import onboarding.LanguageAdapter
import storage.LanguageStorage

// Supplies the lazily created values of CommonLanguageFragment, selected by index
class LanguageFragmentProvider(
    val fragment: CommonLanguageFragment,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> fragment.args.onboardingConfig
        1 -> fragment.onboardingConfig.value.languages
        2 -> LanguageAdapter { lang -> fragment.onLanguageSelected(lang) }
        else -> LanguageStorage(fragment.requireContext())
    }
}
