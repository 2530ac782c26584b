package app.reels

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelsFragment

internal class ViewPagerConstraintUpdater(
    private val receiver: ReelsFragment,
) : (View) -> Unit {
    /**
     * Points the pager's bottom (bottomToTop) at the given view's id; reassigning layoutParams
     * applies the change.
     */
    override fun invoke(view: View) {
        with(receiver.binding!!.viewPager) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = view.id
            layoutParams = params
        }
    }
}
