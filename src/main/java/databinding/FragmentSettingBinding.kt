/*
 * Wraps the settings layout. inflate inflates fragment_setting and passes it to bind, which casts
 * the root to LinearLayout and finds the seven setting rows. The rows are typed as plain Views, so
 * callers can only treat them as generic views, for example by setting click listeners.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_setting (SettingFragment): one row per setting. */
class FragmentSettingBinding(
    override val root: LinearLayout,
    val llCmp: View,
    val languageLayout: View,
    val feedbackApp: View,
    val sendFeedback: View,
    val myPurchase: View,
    val privacy: View,
    val shareApp: View,
) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingBinding =
            bind(inflater.inflate(R.layout.fragment_setting, parent, attachToParent))

        /**
         * The root cast throws ClassCastException if fragment_setting's root is not a
         * LinearLayout; a missing row id throws NullPointerException at the non-null constructor
         * parameter.
         */
        @JvmStatic
        fun bind(view: View): FragmentSettingBinding = FragmentSettingBinding(
            view as LinearLayout,
            view.findViewById(R.id.llCmp),
            view.findViewById(R.id.languageLayout),
            view.findViewById(R.id.feedbackApp),
            view.findViewById(R.id.sendFeedback),
            view.findViewById(R.id.myPurchase),
            view.findViewById(R.id.privacy),
            view.findViewById(R.id.shareApp),
        )
    }
}
