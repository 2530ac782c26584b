/*
 * Text view that paints its text with an outline. Each draw lays the text out with a StaticLayout
 * and paints it twice, first as a stroke in strokeColor, then filled with the text colour on top.
 * onMeasure widens the start and right padding by half the stroke width, and measuredTextWidth
 * carries the resulting width from measure to draw.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class StrokedTextView(ctx: Context, attrs: AttributeSet?) :
    AppCompatTextView(ctx, attrs, 0) {

    var strokeWidth = 4f
    var strokeColor = Color.RED

    /**
     * A copy of the view's paint taken on first draw, so switching style and colour here leaves
     * the view's own paint untouched.
     */
    private val staticLayoutPaint: TextPaint by lazy {
        paint.run {
            TextPaint(this)
        }
    }

    private lateinit var staticLayout: StaticLayout
    private var measuredTextWidth: Int = 0
    // The stroke padding already added, so a later measure pass replaces it instead of adding more.
    private var strokePadding: Int = 0


    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextView)
        strokeWidth =
            styledAttributes.getDimensionPixelSize(R.styleable.StrokedTextView_strokeSize, 4)
                .toFloat()
        strokeColor = styledAttributes.getColor(R.styleable.StrokedTextView_strokeColor, Color.RED)
        styledAttributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces rather than adds: with strokeWidth 4, extra is 2, so a start padding of 10
        // becomes 12 on the first pass and stays 12 on later passes, because the earlier 2 is
        // taken off first.
        val extra = strokeWidth.toInt() / 2
        setPadding(
            paddingStart - strokePadding + extra, paddingTop,
            paddingRight - strokePadding + extra, paddingBottom
        )
        strokePadding = extra
        measuredTextWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {

        val staticLayoutBuilder = StaticLayout.Builder
            .obtain(text, 0, text.length, staticLayoutPaint, measuredTextWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        staticLayout = staticLayoutBuilder.build()
        canvas.save()
        canvas.translate(paddingStart.toFloat(), 0f)
        staticLayoutPaint.run {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@StrokedTextView.strokeWidth
        }
        staticLayout.draw(canvas)
        // The fill is drawn second so it covers the stroke's inner half, leaving only the outline
        // outside the glyphs.
        staticLayoutPaint.run {
            style = Paint.Style.FILL
            color = textColors.defaultColor
        }
        staticLayout.draw(canvas)
        canvas.restore()
    }
}
