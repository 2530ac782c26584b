/*
 * Wraps the language settings layout. inflate inflates fragment_language_app and finds the Confirm
 * button, the language list and the native ad view in the result, passing them to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_language_app: the settings' language list, its native ad and Confirm. */
class FragmentLanguageBinding(override val root: View, val button: View, val list: RecyclerView, val nativeAdView: NativeAdView) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentLanguageBinding {
            // With attach true, the inflater returns parent, so these lookups search inside
            // parent.
            val view = inflater.inflate(R.layout.fragment_language_app, parent, attach)
            return FragmentLanguageBinding(view, view.findViewById(R.id.button), view.findViewById(R.id.list), view.findViewById(R.id.nativeAdView))
        }
    }
}
