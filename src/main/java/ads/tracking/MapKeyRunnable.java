/*
 * Defers a map-and-key call to one of two classes: kind 0 runs D5_2.a, and any other kind runs
 * M6_2.a, both with the map first and the key second.
 */
package ads.tracking;

import com.inmobi.media.D5_2;
import com.inmobi.media.M6_2;

import java.util.Map;

public final class MapKeyRunnable implements Runnable {

    public final int kind;

    public final Map map;

    public final String key;

    /**
     * The constructor takes the key before the map, but both handlers receive the map before the
     * key.
     */
    public MapKeyRunnable(int kind, String key, Map map) {
        this.kind = kind;
        this.map = map;
        this.key = key;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String key = this.key;
        Map map = this.map;
        switch (kind) {
            case 0:
                D5_2.a(map, key);
                return;
            default:
                M6_2.a(map, key);
                return;
        }
    }
}
