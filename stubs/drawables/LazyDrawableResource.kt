// Stand-in for Glide's LazyBitmapDrawableResource under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import resources.HeldResource

/** Wraps a bitmap resource; the drawable is made when asked for. */
class LazyDrawableResource(private val resources: Resources, private val bitmap: HeldResource) : HeldResource {
    override fun get(): Any = BitmapDrawable(resources, bitmap.get() as Bitmap)
}
