package ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import com.google.android.material.textview.MaterialTextView

// =============================================================================
// 【代码结构】
// 类 GradientTextListener  GlobalLayout 监听，动态渐变着色
//   layout 完成 → LinearGradient(0,0,w,0, #FCAB1C, #FF19DD)  设置文字渐变色
// =============================================================================
internal class GradientTextListener(
    private val textView: MaterialTextView
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every global layout and rebuilds the shader from the current width. The listener is
     * not removed here.
     */
    override fun onGlobalLayout() {
        val width = textView.width.toFloat()
        // Horizontal gradient: with width 300, the first colour sits at x=0 and the second at
        // x=300. Null positions spread the colours evenly, and CLAMP holds the end colours beyond
        // them.
        val shader = LinearGradient(
            0.0f, 0.0f, width, 0.0f,
            intArrayOf(Color.parseColor("#FCAB1C"), Color.parseColor("#FF19DD")),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
    }
}
