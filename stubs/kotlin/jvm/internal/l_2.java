// Stand-in for the view-binding helper under an invented name (androidx.viewbinding.ViewBindings
// .findChildViewById): the view with the id among root's descendants.
package kotlin.jvm.internal;

import android.view.View;

public final class l_2 {
    public static View g(int id, View root) {
        return root.findViewById(id);
    }
}
