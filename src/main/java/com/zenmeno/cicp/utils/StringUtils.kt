/*
 * Formats a price as text with exactly two decimal places, so 3.4 becomes "3.40"; the Double
 * overload goes through the String overload, where empty or NaN input gives "0.00".
 */
package com.zenmeno.cicp.utils

import android.text.TextUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object StringUtils {
    /**
     * 保留两位小数
     */
    @JvmStatic
    fun getTwoDecimal(price: Double): String {
        return getTwoDecimal(price.toString())
    }

    /**
     * 保留两位小数
     */
    @JvmStatic
    fun getTwoDecimal(price: String): String {
        val num = if (TextUtils.isEmpty(price)) 0.toDouble() else price.toDouble().let { if (it.isNaN()) 0.toDouble() else it }
        // CHINA symbols keep the decimal separator a dot whatever the device locale.
        val format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.CHINA))
        return format.format(num)
    }
}
