/*
 * Paints a MaterialTextView's text with a horizontal two-color gradient. The gradient is rebuilt
 * on every global layout pass so that it spans the view's current width. Past the right edge,
 * CLAMP repeats the end color.
 */
package ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import com.google.android.material.textview.MaterialTextView

internal class GradientTextListener(
    private val textView: MaterialTextView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = textView.width.toFloat()
        val shader = LinearGradient(
            0.0f, 0.0f, width, 0.0f,
            intArrayOf(Color.parseColor("#FCAB1C"), Color.parseColor("#FF19DD")),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
    }
}
