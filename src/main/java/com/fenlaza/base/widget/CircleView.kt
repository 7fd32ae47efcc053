/*
 * Draws a filled oval filling the view, with a text label centred inside it; colours and text come
 * from XML attributes, with white text on red as defaults. onMeasure sizes the view around the
 * text bounds when the size is AT_MOST, and makes it square for a one-character label so the oval
 * is a circle. onDraw picks a smaller text size for two- and three-character labels. setText
 * triggers both a new measure and a redraw.
 */
package com.fenlaza.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenlaza.base.R
import com.fenlaza.base.ext.dp2px

class CircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var textColor: Int = Color.WHITE
    private var bgColor: Int = Color.RED
    private var textStr = ""

    /**
     * Shared by onMeasure and onDraw; onDraw rewrites its textSize on every draw, so a later
     * measure uses whatever size the last draw left.
     */
    private val textPaint = Paint()
    private val circlePaint = Paint()

    init {
        // Defaults come from the field initializers when an attribute is absent; recycle must come
        // after the last read, because the array is invalid once recycled.
        context.obtainStyledAttributes(attrs, R.styleable.CircleView).run {
            textColor = getColor(R.styleable.CircleView_cv_text_color, textColor)
            bgColor = getColor(R.styleable.CircleView_cv_background_color, bgColor)
            textStr = getString(R.styleable.CircleView_cv_text) ?: ""
            recycle()
        }

        textPaint.apply {
            isAntiAlias = true
            color = textColor
            textSize = dp2px(12f)
        }

        circlePaint.apply {
            isAntiAlias = true
            color = bgColor
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With AT_MOST, as wrap_content usually gives, the width becomes text width plus
        // horizontal padding; with EXACTLY the spec size stays.
        if (MeasureSpec.AT_MOST == MeasureSpec.getMode(widthMeasureSpec)) {
            val rect = Rect()
            textPaint.getTextBounds(textStr, 0, textStr.length, rect)
            widthSize = rect.width() + paddingLeft + paddingRight
        }
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (MeasureSpec.AT_MOST == MeasureSpec.getMode(heightMeasureSpec)) {
            val rect = Rect();
            textPaint.getTextBounds(textStr, 0, textStr.length, rect)
            // Empty text gives zero bounds, so the height is only the vertical padding.
            heightSize = rect.height() + paddingTop + paddingBottom
        }
        // A single character is drawn in a circle, longer text in an oval
        if (textStr.length == 1) {
            // Both sides use the height, so a label whose height measures 40 px gets a square of
            // 40 + dp2px(4) on each side.
            setMeasuredDimension(heightSize + dp2px(4), heightSize + dp2px(4))
        } else {
            setMeasuredDimension(widthSize + dp2px(4), heightSize + dp2px(4))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), circlePaint)
        // Two characters draw at 10dp and three at 8dp; every other length, including empty and
        // four or more, draws at 12dp.
        when (textStr.length) {
            2 -> {
                textPaint.textSize = dp2px(10f)
            }
            3 -> {
                textPaint.textSize = dp2px(8f)
            }
            else -> textPaint.textSize = dp2px(12f)
        }
        val rect = Rect()
        textPaint.getTextBounds(textStr, 0, textStr.length, rect)
        val textWidth = rect.width()
        val fontMetricsInt = textPaint.fontMetricsInt
        // Moves half the full line height, bottom minus top, below the centre, then lifts it by
        // the descent. With top -20 and bottom 5 this gives height/2 + 12 - 5, using integer
        // division.
        val baseLine =
            height / 2 + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom
        // The left edge is half the measured text width left of the view's centre.
        canvas.drawText(textStr, (width / 2 - textWidth / 2).toFloat(), baseLine.toFloat(), textPaint)
    }

    /**
     * Measures again for the new text, then redraws.
     */
    fun setText(text: String) {
        textStr = text
        requestLayout()
        invalidate()
    }
}
