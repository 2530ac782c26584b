/*
 * Answers a button press on a web page's geolocation prompt by passing the stored permission
 * callback, the key, the dialog and the pressed button to a static R9_2 handler.
 */
package ads.tracking;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9_2;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final GeolocationPermissions.Callback callback;

    public final String key;

    public PermissionClickListener(GeolocationPermissions.Callback callback, String key, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String key = this.key;
        GeolocationPermissions.Callback callback = this.callback;
        // Kind 0 goes to a and any other value goes to b; both handlers receive the callback
        // before the key.
        switch (kind) {
            case 0:
                R9_2.a(callback, key, dialogInterface, which);
                return;
            default:
                R9_2.b(callback, key, dialogInterface, which);
                return;
        }
    }
}
