/*
 * Sets a TextView's text color from a color resource, resolved against the view's context.
 */
package views

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))
