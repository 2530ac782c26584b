/*
 * Defers one of four static calls on M6_2 with the stored target: kinds 0, 1 and 2 run d, e and a
 * in turn, and any other kind, such as 3, runs b.
 */
package ads.tracking;

import com.inmobi.media.M6_2;

public final class ObjectSwitchRunnable implements Runnable {

    public final int kind;

    public final M6_2 target;

    public ObjectSwitchRunnable(M6_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        M6_2 target = this.target;
        switch (kind) {
            case 0:
                M6_2.d(target);
                return;
            case 1:
                M6_2.e(target);
                return;
            case 2:
                M6_2.a(target);
                return;
            default:
                M6_2.b(target);
                return;
        }
    }
}
