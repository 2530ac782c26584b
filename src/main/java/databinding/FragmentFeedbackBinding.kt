/*
 * Wraps the feedback layout. inflate inflates fragment_feedback and passes the result to bind,
 * which casts the root to LinearLayout and finds the feedback text box and the Send text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_feedback (FeedbackFragment): the text box and Send. */
class FragmentFeedbackBinding(
    override val root: LinearLayout,
    val edtFeedBack: EditText,
    val btnSend: TextView,
) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeedbackBinding =
            bind(inflater.inflate(R.layout.fragment_feedback, parent, attachToParent))

        /**
         * The cast throws ClassCastException if the layout's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): FragmentFeedbackBinding =
            FragmentFeedbackBinding(view as LinearLayout, view.findViewById(R.id.edtFeedBack), view.findViewById(R.id.btnSend))
    }
}
