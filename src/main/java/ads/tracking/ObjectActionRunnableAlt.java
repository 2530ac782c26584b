/*
 * Defers a static call on J5_2 with the stored target: kind 0 runs b and every other kind runs a,
 * so both 1 and 7 end in a.
 */
package ads.tracking;

import com.inmobi.media.J5_2;

public final class ObjectActionRunnableAlt implements Runnable {

    public final int kind;

    public final J5_2 target;

    public ObjectActionRunnableAlt(J5_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        J5_2 target = this.target;
        switch (kind) {
            case 0:
                J5_2.b(target);
                return;
            default:
                J5_2.a(target);
                return;
        }
    }
}
