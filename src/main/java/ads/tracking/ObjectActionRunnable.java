/*
 * Defers one of three static calls on y5_2 with the stored target: kind 0 runs a, kind 1 runs c,
 * and any other value runs b.
 */
package ads.tracking;

import com.inmobi.media.y5_2;

public final class ObjectActionRunnable implements Runnable {

    public final int kind;

    public final y5_2 target;

    public ObjectActionRunnable(y5_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        y5_2 target = this.target;
        switch (kind) {
            case 0:
                y5_2.a(target);
                return;
            case 1:
                y5_2.c(target);
                return;
            default:
                y5_2.b(target);
                return;
        }
    }
}
