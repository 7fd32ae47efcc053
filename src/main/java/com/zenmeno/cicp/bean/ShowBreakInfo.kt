/*
 * Pairs an is_show flag with a day integer as an immutable data class.
 */
package com.zenmeno.cicp.bean

data class ShowBreakInfo(val  is_show:Boolean,val day:Int)
