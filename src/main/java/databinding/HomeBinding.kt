/*
 * Wraps the home layout. inflate inflates fragment_home and passes it to bind. bind finds the
 * toolbar text, the image, the bottom app bar with its navigation and floating button, the banner
 * container and the native ad view, and passes them to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_home: toolbar, tab host, bottom bar with its button, and the ad slots. */
class HomeBinding(
    override val root: View,
    val tvToolbar: MaterialTextView,
    val imageView: ImageView,
    val bottomAppBar: BottomAppBar,
    val bottomNavigation: BottomNavigationView,
    val fab: FloatingActionButton,
    val banner: ViewGroup,
    val nativeAdView: NativeAdView
) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeBinding =
            bind(inflater.inflate(R.layout.fragment_home, parent, attachToParent))

        /**
         * Each lookup fills a non-null parameter, so a missing id throws NullPointerException;
         * banner is typed only as ViewGroup, so any container type in the layout fits.
         */
        @JvmStatic
        fun bind(view: View): HomeBinding = HomeBinding(
            view, view.findViewById(R.id.tvToolbar), view.findViewById(R.id.imageView), view.findViewById(R.id.bottomAppBar),
            view.findViewById(R.id.bottomNavigation), view.findViewById(R.id.fab), view.findViewById(R.id.banner), view.findViewById(R.id.nativeAdView)
        )
    }
}
