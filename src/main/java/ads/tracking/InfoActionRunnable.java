/*
 * Runs one of two static Q7_2 actions with the stored target and ad meta info when it is posted to
 * a thread or handler; kind 0 selects z and any other value selects A.
 */
package ads.tracking;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7_2;

public final class InfoActionRunnable implements Runnable {

    public final int kind;

    public final AdMetaInfo info;

    public final Q7_2 target;

    public InfoActionRunnable(Q7_2 target, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AdMetaInfo info = this.info;
        Q7_2 target = this.target;
        switch (kind) {
            case 0:
                Q7_2.z(target, info);
                return;
            default:
                Q7_2.A(target, info);
                return;
        }
    }
}
