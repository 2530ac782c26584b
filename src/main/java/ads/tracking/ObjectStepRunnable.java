/*
 * Defers one of three static calls on Kb_2 with the stored target: kind 0 runs c, kind 1 runs b,
 * and every other value runs a.
 */
package ads.tracking;

import com.inmobi.media.Kb_2;

public final class ObjectStepRunnable implements Runnable {

    public final int kind;

    public final Kb_2 target;

    public ObjectStepRunnable(Kb_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Kb_2 target = this.target;
        switch (kind) {
            case 0:
                Kb_2.c(target);
                return;
            case 1:
                Kb_2.b(target);
                return;
            default:
                Kb_2.a(target);
                return;
        }
    }
}
