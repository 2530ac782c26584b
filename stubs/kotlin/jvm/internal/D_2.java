// Stand-in for kotlin's Reflection factory under an invented name, used only by sessions.PropertyRefs (a copy of a
// firebase-sessions $$delegatedProperties array; no app job reaches it): property1 through the stdlib's own factory.
package kotlin.jvm.internal;

import kotlin.reflect.KProperty1;

public final class D_2 {
    public static final D_2 a = new D_2();

    public KProperty1 h(PropertyReference1 reference) {
        return Reflection.property1(reference);
    }
}
