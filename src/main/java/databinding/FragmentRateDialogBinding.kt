package databinding

import android.widget.LinearLayout
import android.widget.TextView
import binding.BindingHolder
import com.bg.common.rate.EmojiRatingBar
import com.google.android.material.textview.MaterialTextView

/** Binding of layout fragment_rate_dialog, built by RateDialogFragment from the views it found. */
class FragmentRateDialogBinding(
    override val root: LinearLayout,
    val submitButton: TextView,
    val ratingBar: EmojiRatingBar,
    val appNameText: MaterialTextView,
    val flags: Int
) : BindingHolder
