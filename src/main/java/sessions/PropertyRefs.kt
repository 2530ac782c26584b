/*
 * Holds a one-element array of KProperty values whose entry comes from D_2.a.h applied to w_2 of
 * this class.
 */
package sessions

import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.w_2
import kotlin.reflect.KProperty

object PropertyRefs {

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(D_2.a.h(w_2(PropertyRefs::class.java)))
}
