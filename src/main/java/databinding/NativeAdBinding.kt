/*
 * Binds the language screen: inflate hands its new view to bind, which finds the header, list,
 * Next button and both ad views by id, so either entry point gives the same binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_language: the language list, Next, and its two native ad slots. */
class NativeAdBinding(
    override val root: View,
    val header: Header,
    val recyclerView: RecyclerView,
    val nextButton: View,
    val nativeAd: NativeAdView,
    val nativeAd2: NativeAdView
) : BindingHolder {
    /**
     * Pairs the header view with its title text.
     */
    class Header(val root: View, val title: TextView)

    companion object {
        /**
         * Inflated without a parent, so the root's layout_ attributes are dropped.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NativeAdBinding = bind(inflater.inflate(R.layout.fragment_language, null, false))

        @JvmStatic
        fun bind(view: View): NativeAdBinding = NativeAdBinding(
            view, Header(view.findViewById(R.id.header), view.findViewById(R.id.title)), view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.nextButton), view.findViewById(R.id.nativeAd), view.findViewById(R.id.nativeAd2)
        )
    }
}
