/*
 * Wraps the fragment_filter layout. bind finds the Done button, the RecyclerView, the native ad
 * view and the progress bar under the given view and passes them to the constructor. inflate
 * inflates the layout and hands the result to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_filter: the Done button, the filter grid and the native ad slot. */
class FilterFragmentBinding(
    override val root: View,
    val btnDone: View,
    val recycler: RecyclerView,
    val nativeAdView: NativeAdView,
    val progressBar: android.widget.ProgressBar
) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FilterFragmentBinding =
            bind(inflater.inflate(R.layout.fragment_filter, parent, attachToParent))

        /**
         * The constructor parameters are non-null, so an id that is absent from the layout throws
         * NullPointerException here.
         */
        @JvmStatic
        fun bind(view: View): FilterFragmentBinding = FilterFragmentBinding(
            view, view.findViewById(R.id.btnDone), view.findViewById(R.id.recycler), view.findViewById(R.id.nativeAdView), view.findViewById(R.id.progressBar)
        )
    }
}
