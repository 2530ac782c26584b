/*
 * A static wrapper so Java callers can reach the setTextColorRes extension.
 */
package ui

import android.widget.TextView
import views.setTextColorRes

object ResultCompat {
    @JvmStatic
    fun setTextColorRes(textView: TextView, colorRes: Int) = textView.setTextColorRes(colorRes)
}
