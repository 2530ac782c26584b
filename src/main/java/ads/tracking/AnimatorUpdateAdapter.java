/*
 * Routes each frame update of a ValueAnimator to one of two static handlers on F0_2, chosen by a
 * kind code fixed at construction, passing the stored target and view along with the animator.
 */
package ads.tracking;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.F0_2;
import com.inmobi.media.c7_2;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final c7_2 target;

    public final View view;

    public AnimatorUpdateAdapter(c7_2 target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        View view = this.view;
        c7_2 target = this.target;
        // Kind 0 calls a; any other value, such as 1 or -3, falls through to b.
        switch (kind) {
            case 0:
                F0_2.a(target, view, animation);
                return;
            default:
                F0_2.b(target, view, animation);
                return;
        }
    }
}
