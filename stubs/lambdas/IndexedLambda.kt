// Stand-in for a merged lambda class under an invented name: kind 10 is kotlin-reflect's flattenTree children
// lambda, used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it);
// kind 4 is the trending tabs' on-selected action (TrendingListUpdateCoroutine). The members they name, nothing more.
package lambdas

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import qualifiers.TypeWithDefaults

class IndexedLambda(val kind: Int, val holder: Any?, val extra: Any?) : (Any?) -> Iterable<TypeWithDefaults>? {
    override fun invoke(element: Any?): Iterable<TypeWithDefaults>? {
        if (kind == 4) {
            // A selected category tab logs its category's name.
            val name = (extra as List<*>).getOrNull((element as TabLayout.Tab).position) ?: return null
            ads.core.Analytics.logEvent(holder as Fragment, "click_category", mapOf("category" to name.toString()))
            return null
        }
        /** The children of a type in the tree walk: its type arguments, each under the parent's defaults; null for a leaf. */
        val node = element as TypeWithDefaults
        return node.type.arguments.takeIf { it.isNotEmpty() }?.map { TypeWithDefaults(it, node.defaults, null) }
    }
}
