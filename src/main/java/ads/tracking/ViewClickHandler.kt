/*
 * Routes one View click to one of twelve actions picked by kind: kinds 0 to 10 each have a branch,
 * and every other value goes to the video grid branch. Each branch casts target and payload to the
 * types it expects, so a wrong pairing fails with a cast exception only when the view is clicked.
 * Some branches also pass on the clicked view, as a choice test or a shared element.
 */
package ads.tracking

import ads.AdChoicesMenuView
import ads.ChoiceItemView
import ads.ChoiceListener
import ads.ChoiceView
import ads.core.NavigationHelper
import ads.log.Logger
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import app.media.adapters.CountdownViewHolder
import app.media.adapters.FilterViewHolder
import app.media.adapters.TimeLimitViewHolder
import app.media.adapters.VideoGridViewHolder
import app.media.adapters.VideoListViewHolder
import app.media.adapters.VideoViewHolder
import com.inmobi.media.W6_2
import com.inmobi.media.x7_2
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimitSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal
import ads.menu.MenuAction
import tasks.ChainTask

// One listener shared by several screens; kind selects the captured action to run.
@Suppress("CyclomaticComplexMethod")
class ViewClickHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> x7_2.a(target as x7_2, payload as W6_2, v)
            1 -> {
                // The listener is fetched when the click happens. If get() returns null, the click
                // only logs a warning and returns.
                val listener = (target as AdChoicesMenuView).listenerRef.get()
                if (listener == null) {
                    Logger.warn(null, "AdChoicesOptionsView: listener is null, can't call on action click.")
                    return
                }
                listener.onActionClick(payload as MenuAction)
            }
            // Passes 2 when the clicked view is the ChoiceView's button and 1 for any other view.
            // This lets one handler serve both the button and the rest of the view.
            2 -> (payload as ChoiceListener).onChoice((target as ChoiceView).let {
                if (v == it.button) 2 else 1
            }, v)
            // Uses the same rule as kind 2: 2 means the ChoiceItemView's button was clicked, and 1
            // means any other view.
            3 -> (payload as ChoiceListener).onChoice((target as ChoiceItemView).let {
                if (v == it.button) 2 else 1
            }, v)
            // The dialog is dismissed first, and only then does the chained task run.
            4 -> {
                (target as Dialog).dismiss()
                (payload as ChainTask).execute()
            }
            5 -> {
                // A null target is allowed. The fragment then navigates up, and requireActivity
                // throws if the fragment is not attached.
                val callback = target as Runnable?
                val fragment = payload as Fragment
                if (callback != null) {
                    callback.run()
                } else {
                    NavigationHelper.of(fragment.requireActivity()).navigateUp()
                }
            }
            6 -> {
                (target as CountdownViewHolder).onClickListener(payload as CountdownSelector)
            }
            7 -> {
                (target as FilterViewHolder).onItemClick(payload as Filter)
            }
            8 -> {
                (target as VideoViewHolder).onItemClick(payload as VideoLocal)
            }
            // Sends the fixed DEFAULT_POSITION instead of an adapter position, and passes the
            // clicked view as the shared element.
            9 -> {
                (target as TimeLimitViewHolder).clickListener.onClick(TimeLimitViewHolder.DEFAULT_POSITION, model = payload as TimeLimitSelector, sharedElement = v)
            }
            10 -> {
                (target as VideoListViewHolder).clickListener.onClick(VideoListViewHolder.DEFAULT_POSITION, model = payload as Video, sharedElement = v)
            }
            else -> {
                (target as VideoGridViewHolder).clickListener.onClick(VideoGridViewHolder.DEFAULT_POSITION, model = payload as Video, sharedElement = v)
            }
        }
    }


}
