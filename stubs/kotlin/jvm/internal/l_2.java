// Stand-in for the view-binding helper under an invented name (androidx.viewbinding.ViewBindings
// .findChildViewById): the view with the id among root's descendants. Robolectric loads kotlin.*
// outside its Android sandbox, so this class names no Android type: it calls findViewById by name.
package kotlin.jvm.internal;

public final class l_2 {
    @SuppressWarnings("unchecked")
    public static <T> T g(int id, Object root) {
        try {
            return (T) root.getClass().getMethod("findViewById", int.class).invoke(root, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
