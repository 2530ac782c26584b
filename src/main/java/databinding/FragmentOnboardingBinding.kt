/*
 * Wraps the onboarding layout. inflate inflates fragment_onboarding with no parent, and bind finds
 * the pager and the Next button in it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_onboarding: the page pager and its Next button. */
class FragmentOnboardingBinding(override val root: View, val viewPager: ViewPager2, val nextButton: View) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentOnboardingBinding = bind(inflater.inflate(R.layout.fragment_onboarding, null, false))

        @JvmStatic
        fun bind(view: View): FragmentOnboardingBinding =
            FragmentOnboardingBinding(view, view.findViewById(R.id.viewPager), view.findViewById(R.id.nextButton))
    }
}
