/*
 * Defers a call on Kb_2 with a stored map: run passes the target and map to the static b when kind
 * is 0, and to a otherwise. All fields are final, so each run repeats the same call.
 */
package ads.tracking;

import com.inmobi.media.Kb_2;

import java.util.Map;

public final class MapActionRunnable implements Runnable {

    public final int kind;

    public final Map map;

    public final Kb_2 target;

    public MapActionRunnable(Kb_2 target, Map map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Map map = this.map;
        Kb_2 target = this.target;
        switch (kind) {
            case 0:
                Kb_2.b(target, map);
                return;
            default:
                Kb_2.a(target, map);
                return;
        }
    }
}
