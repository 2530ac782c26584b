/*
 * Binds the splash screen's background image; inflate inflates fragment_splash and passes the view
 * to bind, so both entry points build the binding the same way.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_splash. */
class SplashBinding(override val root: View, val bgSplash: ImageView) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SplashBinding =
            bind(inflater.inflate(R.layout.fragment_splash, parent, attachToParent))

        /**
         * bgSplash must exist under view, or the non-null parameter throws.
         */
        @JvmStatic
        fun bind(view: View): SplashBinding = SplashBinding(view, view.findViewById(R.id.bgSplash))
    }
}
