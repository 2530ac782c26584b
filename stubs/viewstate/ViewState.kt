// Stand-in for the IAB Open Measurement SDK's view-state processor and tree walker (inside ad
// SDKs) under invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package viewstate

import android.view.View
import org.json.JSONArray
import org.json.JSONObject

interface ChildVisitor

interface ViewStateProcessor {
    fun getViewRectJson(view: View?): JSONObject
    fun traverseViewTree(view: View?, root: JSONObject, visitor: ChildVisitor, recurse: Boolean, flag: Boolean)
}

object ViewBounds {
    @JvmStatic
    fun toJson(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}

/** Adds each visited view's bounds under its parent's "childViews", then walks its children. */
open class ViewTreeWalker : ChildVisitor {
    open fun visit(view: View, processor: ViewStateProcessor, parent: JSONObject, flag: Boolean) {
        val state = processor.getViewRectJson(view)
        (parent.optJSONArray("childViews") ?: JSONArray().also { parent.put("childViews", it) }).put(state)
        processor.traverseViewTree(view, state, this, false, flag)
    }
}
