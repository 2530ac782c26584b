package layouts

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** Binding of layout item_language_app (the settings' language row). */
class LanguageItemBinding(val root: RelativeLayout, val check: ImageView, val flag: ImageView, val name: TextView)
