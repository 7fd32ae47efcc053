/*
 * Draws a vertical column of index letters and reports which letter the finger is over. The view
 * height minus padding is split evenly among the letters. onDraw and onTouchEvent compute the same
 * slot height, so a touch y maps to the row drawn there. The touched letter is drawn with a larger
 * red paint. The listener fires only when that letter changes; 300 ms after the finger lifts, the
 * highlight clears and the listener receives an empty string.
 */
package com.zenmeno.cicp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 侧边的字母索引栏目
 */
class LetterSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {


    private val textPaint: Paint = Paint()
    private val currentTouchPaint: Paint = Paint()


    private val textSize = 12
    private val textColor = Color.GRAY
    private val currentTouchTextColor = Color.RED


    private var mLetters = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")

    /**
     * Letter to highlight in onDraw; an empty string matches no letter, so nothing is highlighted.
     */
    private var currentTouchLetter: String = ""
    /**
     * Last letter passed to the listener, compared against to skip repeat callbacks while the
     * finger stays in one slot.
     */
    private var nowLetter: String = ""


    var currentTouch: CurrentTouchLetterListener? = null

    init {
        textPaint.isAntiAlias = true
        textPaint.textSize = sp2px(textSize)
        textPaint.color = textColor

        currentTouchPaint.isAntiAlias = true
        // 12 * 1.2f = 14.4, truncated to 14 sp.
        currentTouchPaint.textSize = sp2px((textSize * 1.2f).toInt())//当前触摸放大倍数
        currentTouchPaint.color = currentTouchTextColor
        nowLetter = ""

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureText = textPaint.measureText("A")//获取每一个字在x方向上占用的空间
        // Width is only the width of "A" plus horizontal padding; height takes whatever size the
        // parent's spec offers.
        setMeasuredDimension(paddingLeft + paddingRight + measureText.toInt(), MeasureSpec.getSize(
                heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val x = width.toFloat() / 2
        val letterHeight = (height.toFloat() - paddingTop - paddingBottom) / mLetters.size

        val fontMetrics = textPaint.fontMetrics
        // Shifts the baseline so the glyph's box is centred on the slot centre rather than sitting
        // on it.
        val offsetY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom

        for (i in mLetters.indices) {
            // Row i is centred at paddingTop + letterHeight * (i + 0.5); with 540 px, no padding
            // and 27 letters, rows are 20 px and "A" centres at y = 10.
            val y = paddingTop + letterHeight / 2 + letterHeight * i + offsetY
            val offsetX = x - textPaint.measureText(mLetters[i]) / 2
            if (currentTouchLetter == mLetters[i]) {
                canvas.drawText(mLetters[i], offsetX, y, currentTouchPaint)
            } else {
                canvas.drawText(mLetters[i], offsetX, y, textPaint)
            }


        }
    }




    override fun onTouchEvent(event: MotionEvent): Boolean {
        val letterHeight = (height.toFloat() - paddingTop - paddingBottom) / mLetters.size
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: with 20 px slots and no padding, y = 65 gives index 3, "D".
                var index = ((event.y - paddingTop) / letterHeight).toInt()
                // Touches above or below the bar clamp to the first or last letter instead of
                // indexing out of the array.
                if (index > mLetters.size - 1) {//防止越界
                    index = mLetters.size - 1
                }
                if (index < 0) {
                    index = 0
                }

                currentTouchLetter = mLetters[index]
                invalidate()
                if (currentTouchLetter != nowLetter) {
                    nowLetter = currentTouchLetter
                    currentTouch?.onCurrentTouch(nowLetter)
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The highlight stays visible for 300 ms after lift before everything resets.
                this.postDelayed({//延迟消失
                    currentTouchLetter = ""
                    // The next touch reports its letter again, even the same one.
                    nowLetter = ""
                    invalidate()
                    currentTouch?.onCurrentTouch(currentTouchLetter)
                }, 300)
                return true
            }
            else -> {
            }
        }

        // Consuming every action keeps the rest of the gesture coming to this view.
        return true
    }

    private fun sp2px(sp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), getResources().getDisplayMetrics())
    }


    /**
     * Same effect as assigning currentTouch directly.
     */
    fun setCurrentTouchLetterListener(currentTouchLetterListener: CurrentTouchLetterListener) {
        currentTouch = currentTouchLetterListener
    }

    /**
     * Touch mapping and drawing both divide by the new size, so they follow the new array without
     * other changes.
     */
    fun setLetters(letters: Array<String>) {
        mLetters = letters
        invalidate()
    }


    //选择了哪个字母的回调
    interface CurrentTouchLetterListener {
        fun onCurrentTouch(letter: String)
    }

}
