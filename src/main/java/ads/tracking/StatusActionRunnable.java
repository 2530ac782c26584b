/*
 * Defers a Kb_2 call that takes an ad request status: run passes the stored target and status to
 * the static b when kind is 0, and to a otherwise.
 */
package ads.tracking;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Kb_2;

public final class StatusActionRunnable implements Runnable {

    public final int kind;

    public final InMobiAdRequestStatus status;

    public final Kb_2 target;

    /**
     * The arguments are target, status, kind; the kind is only read later, when run executes.
     */
    public StatusActionRunnable(Kb_2 target, InMobiAdRequestStatus inMobiAdRequestStatus, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        InMobiAdRequestStatus status = this.status;
        Kb_2 target = this.target;
        switch (kind) {
            case 0:
                Kb_2.b(target, status);
                return;
            default:
                Kb_2.a(target, status);
                return;
        }
    }
}
