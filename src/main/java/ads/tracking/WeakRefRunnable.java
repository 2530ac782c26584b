/*
 * Defers a static x7_2 call on a weak reference: kind 0 runs b and any other kind runs a. No null
 * check on the referent is made here.
 */
package ads.tracking;

import com.inmobi.media.x7_2;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {

    public final int kind;

    public final WeakReference ref;

    public WeakRefRunnable(int kind, WeakReference ref) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WeakReference ref = this.ref;
        switch (kind) {
            case 0:
                x7_2.b(ref);
                return;
            default:
                x7_2.a(ref);
                return;
        }
    }
}
