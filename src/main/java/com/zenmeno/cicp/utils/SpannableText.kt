/*
 * Wraps a string and lets callers style chosen substrings of it with text size, text color,
 * background color, typeface, style or a click handler, then hands back the styled
 * SpannableStringBuilder. Every styling method finds its strings in the plain StringBuilder copy
 * and sets spans at the same offsets on the spannable one, which holds the same text. Each method
 * returns this, so calls chain, and one range can carry spans from several calls. builder() is
 * called last to read the result.
 */
package com.zenmeno.cicp.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * @description:  变色
 */
class SpannableText(allText: String?) {
    /**
     * Receives every span. Its text is never changed, so offsets found in builder stay valid for
     * it.
     */
    private val spannableStringBuilder: SpannableStringBuilder

    /**
     * Plain copy of the text, used only for the indexOf searches.
     */
    private val builder: StringBuilder


    fun getSizeSpannable(size: Float, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            // The strings are matched in the order given, and each search starts just past the
            // previous match, so a repeated string styles successive occurrences. For example, in
            // "a-b-a" with ("a", "a"), the first search finds 0 and the second starts at 1 and
            // finds 4. The initial value is replaced on the first pass.
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                // A string that does not occur gets no span, and the remaining strings are still
                // searched.
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    // AbsoluteSizeSpan takes whole pixels, so a size of 14.9 becomes 14.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the
                    // span.
                    spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(size.toInt()),
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // lastStr remembers the string just searched, so the next search starts its length
                // past where that string was found.
                lastStr = changeStrs[i]
            }
        }
        return this
    }

    /**
     * @param color     字体颜色
     * @param changeStrs 需要变化颜色的文本
     */
    fun getColorSpannable(color: Int, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    // color is an ARGB int, so a value with alpha 0, such as 0x00FF0000, draws
                    // invisible text.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(color),
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                lastStr = changeStrs[i]
            }
        }
        return this
    }

    /**
     * @param background     背景颜色
     * @param changeStrs 需要变化颜色的文本
     */
    fun getBackgroundSpannable(background: Int, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    // Paints only behind the matched characters; like the text color, background
                    // is an ARGB int.
                    spannableStringBuilder.setSpan(
                        BackgroundColorSpan(background),
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                lastStr = changeStrs[i]
            }
        }
        return this
    }

    /**
     * @param changeStrs 需要使用的文本
     */
    fun getTypefaceSpannable(typeFace: String?, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    spannableStringBuilder.setSpan(
                        TypefaceSpan(typeFace),
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                lastStr = changeStrs[i]
            }
        }
        return this
    }

    /**
     * @param changeStrs 需要使用的文本
     */
    fun getTypefaceSpannable(typeface: Typeface?, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    spannableStringBuilder.setSpan(
                        TypefaceSpan(typeface!!),
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                lastStr = changeStrs[i]
            }
        }
        return this
    }

    /**
     * @param changeStrs 需要使用的文本
     */
    fun getStyleSpannable(style: Int, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    spannableStringBuilder.setSpan(
                        StyleSpan(style),
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                lastStr = changeStrs[i]
            }
        }
        return this
    }

    /**
     * @param changeStrs 需要使用的文本
     */
    fun getClickSpannable(clickAble: ClickAble?, vararg changeStrs: String): SpannableText {
        val changeStrsLength = changeStrs.size
        if (changeStrsLength > 0) {
            var lastIndex = -changeStrs[0].length
            var lastStr = ""
            for (i in 0 until changeStrsLength) {
                if (i == 0) {
                    lastIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    lastIndex = builder.indexOf(changeStrs[i], lastIndex + lastStr.length)
                }
                if (lastIndex != -1) {
                    val endIndex = lastIndex + changeStrs[i].length
                    // The ClickAble itself is the span, so its onClick runs when the marked text
                    // is tapped in a view that handles link clicks.
                    spannableStringBuilder.setSpan(
                        clickAble,
                        lastIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                lastStr = changeStrs[i]
            }
        }
        return this
    }


    fun builder(): SpannableStringBuilder {
        // Returns the same instance every time, not a copy, so a styling call made afterwards
        // changes that object as well.
        return spannableStringBuilder
    }


    init {
        // A null allText throws NullPointerException here, so callers must pass a string.
        builder = StringBuilder(allText!!)
        spannableStringBuilder = SpannableStringBuilder(builder)
    }

    /**
     * A clickable piece of the text; the subclass says what a click does.
     */
    abstract class ClickAble : android.text.style.ClickableSpan()
}
