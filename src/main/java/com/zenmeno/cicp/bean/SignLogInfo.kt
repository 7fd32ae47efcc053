/*
 * Captures sign-in state: break and today flags, a continuous count, plus mutable is_show and day.
 */
package com.zenmeno.cicp.bean

data class SignLogInfo(val is_break:Boolean, val is_sign_today:Boolean, val continuous_num:Int, var is_show:Boolean, var day:Int)
