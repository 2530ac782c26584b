// Stand-ins for myTarget SDK internals (not served) that ads.AdChoicesController, ads.tracking.ViewClickHandler
// and ads.TouchHighlightListener name: the AdChoices menu's model, its list view, adapter and dialog,
// the option views. The menu view lists the actions by title; a tapped row goes to the controller.
package ads

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import ads.menu.MenuAction
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class MenuState {
    @JvmField val actions: MutableList<Any?> = ArrayList()
    @JvmField var listenerRef: Any? = null
    @JvmField var viewRef: Any? = null
}

class AdChoicesOption(
    @JvmField val title: String,
    @JvmField val actionType: String,
    @JvmField val url: String? = null,
    @JvmField val copyText: String? = null,
    @JvmField val trackingUrl: String? = null,
    @JvmField val notifyListener: Boolean = false,
)

class AdChoicesMenuView(context: Context, actions: List<*>, @JvmField val listenerRef: WeakReference<AdChoicesController?>) :
    LinearLayout(context) {
    @JvmField val actions: ArrayList<Any?> = ArrayList(actions)
    @JvmField var closeAction: MenuAction? = null
    @JvmField var closeButton: ImageButton? = null
    @JvmField val listView = ListView(context)
    @JvmField var dialogRef: Reference<*>? = null

    init {
        orientation = VERTICAL
        addView(listView)
    }

    fun hide() {
        visibility = GONE
    }
}

class MenuActionAdapter(private val actions: ArrayList<*>, private val listenerRef: WeakReference<AdChoicesController?>) : BaseAdapter() {
    override fun getCount() = actions.size
    override fun getItem(position: Int) = actions[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val action = actions[position] as MenuAction
        return TextView(parent.context).apply {
            text = action.title
            setOnClickListener { listenerRef.get()?.onActionClick(action) }
        }
    }
}

class AdChoicesDialog(view: AdChoicesMenuView, context: Context) : Dialog(context) {
    init {
        setContentView(view)
    }
}

/** myTarget's choice row: a content area and a button. */
class ChoiceView(context: Context) : FrameLayout(context) {
    @JvmField val contentView: View = FrameLayout(context)
    @JvmField val button: View = ImageButton(context)
}

class ChoiceItemView(context: Context) : FrameLayout(context) {
    @JvmField val button: View = ImageButton(context)
}

interface ChoiceListener {
    fun onChoice(area: Int, view: View)
}

class ViewState(@JvmField var clickable: Boolean = true)

/** myTarget's view helpers; an instance is also the standard banner's load listener. */
open class ViewUtils {
    open fun notifyLoadFailed(code: String) {}

    companion object {
        @JvmStatic fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
        @JvmStatic fun getScreenSize(context: Context): Point =
            context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
        @JvmStatic fun setPressedBackground(view: View, normal: Int, pressed: Int) = view.setBackgroundColor(normal)
        @JvmStatic fun setTestId(view: View, id: String) {
            view.contentDescription = id
        }
        @JvmStatic fun getUserAgent(context: Context): String? = System.getProperty("http.agent")
    }
}

/** myTarget's MyTracker instance id (none until the tracker starts). */
object GoogleFromWorker {
    @JvmField var id: String? = null
}
