/*
 * Answers a button press in a web page's JavaScript dialog by passing the stored JsResult, the
 * dialog and the pressed button to one of three static R9_2 handlers, picked by kind.
 */
package ads.tracking;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final JsResult result;

    public DialogClickListener(JsResult jsResult, int kind) {
        this.kind = kind;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        // Kind 0 goes to b and kind 1 to c; every other value, such as 2, goes to a.
        switch (kind) {
            case 0:
                R9_2.b(jsResult, dialogInterface, which);
                return;
            case 1:
                R9_2.c(jsResult, dialogInterface, which);
                return;
            default:
                R9_2.a(jsResult, dialogInterface, which);
                return;
        }
    }
}
