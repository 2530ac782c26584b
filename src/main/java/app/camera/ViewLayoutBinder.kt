/*
 * Given a view, pins the bottom of the record layout to the top of that view when it is anchorView
 * or secondAnchorView. Any other view leaves the layout untouched. The two checks are independent,
 * and each one rewrites the same bottomToTop constraint.
 */
package app.camera

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class ViewLayoutBinder(private val fragment: CameraFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Anchor the record controls to the given view
        if (view == fragment.binding!!.anchorView) {
            val root = fragment.binding!!.layoutRecord.root
            // The cast requires the record layout's parent to be a ConstraintLayout; any other
            // parent makes it throw.
            val layoutParams = root.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = fragment.binding!!.anchorView.id
            // Reassigning layoutParams makes the view request a new layout, so the changed
            // constraint takes effect.
            root.layoutParams = layoutParams
        }
        if (view == fragment.binding!!.secondAnchorView) {
            val root = fragment.binding!!.layoutRecord.root
            val layoutParams = root.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = fragment.binding!!.secondAnchorView.id
            root.layoutParams = layoutParams
        }
    }
}
