// Stand-in for a myTarget SDK helper (not served): relative layout params with one parent rule.
package layout

import android.widget.RelativeLayout

object LayoutParamsFactory {
    @JvmStatic
    fun create(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
}
