/*
 * Gives a choice view touch feedback: while viewState is clickable, a press tints contentView, a
 * release restores it and runs the click action, and a cancel only restores it.
 */
package ads;

import android.view.MotionEvent;
import android.view.View;

import ads.tracking.ViewClickHandler;

public final class TouchHighlightListener implements View.OnTouchListener
{
    public final View.OnClickListener clickAction;
    public final ChoiceView view;
    public final ViewState viewState;


    public TouchHighlightListener(final ChoiceView view,
                                  final ViewState state,
                                  final ViewClickHandler clickAction)
    {
        this.view = view;
        this.viewState = state;
        this.clickAction = clickAction;
    }


    @Override
    public final boolean onTouch(final View v, MotionEvent event)
    {
        if(viewState.clickable)
        {
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    view.contentView.setBackgroundColor(0xffc5eaf8);
                    break;

                case MotionEvent.ACTION_UP:
                    view.contentView.setBackgroundColor(0xffffffff);
                    // The click runs on any release, with no check of where the finger was lifted.
                    clickAction.onClick(v);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    view.contentView.setBackgroundColor(0xffffffff);
                    break;

                default:
            }
        }

        // Every event is consumed, even when the view is not clickable, so the view's own touch
        // and click handling never receives it.
        return true;
    }
}
