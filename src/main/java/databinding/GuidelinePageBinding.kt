package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingHolder
import com.google.android.material.textview.MaterialTextView

/** Binding of layout guideline_page, built by GuidelineFragment2 from the views it found. */
class GuidelinePageBinding(override val root: ConstraintLayout, val description: MaterialTextView, val ivGuideline: ImageView) : BindingHolder
