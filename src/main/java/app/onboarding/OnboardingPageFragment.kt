/*
 * Builds one onboarding page from the OnboardingItem passed under "ONBOARDING_ITEM": it inflates
 * the item's layout and fills in the title and picture when the item has them.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norridor.data.model.OnboardingItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** One onboarding page: the item's layout with its title and picture. */
class OnboardingPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the arguments or the item are missing, so the fragment must be created with
        // them.
        val item = requireArguments().getParcelable<OnboardingItem>("ONBOARDING_ITEM")!!
        val view = inflater.inflate(item.layoutRes, container, false)
        // A layout without the title or image view is skipped by the safe calls instead of
        // failing.
        item.titleRes?.let { view.findViewById<TextView>(R.id.title)?.setText(it) }
        item.imageRes?.let { view.findViewById<ImageView>(R.id.image)?.setImageResource(it) }
        return view
    }
}
