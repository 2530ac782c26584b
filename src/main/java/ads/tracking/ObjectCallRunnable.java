/*
 * Defers one of three static calls on Q7_2 with the stored target, picked by kind: 0 runs C, 1
 * runs x, and any other value runs B.
 */
package ads.tracking;

import com.inmobi.media.Q7_2;

public final class ObjectCallRunnable implements Runnable {

    public final int kind;

    public final Q7_2 target;

    public ObjectCallRunnable(Q7_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Q7_2 target = this.target;
        switch (kind) {
            case 0:
                Q7_2.C(target);
                return;
            case 1:
                Q7_2.x(target);
                return;
            default:
                Q7_2.B(target);
                return;
        }
    }
}
