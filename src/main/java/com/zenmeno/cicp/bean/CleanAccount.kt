package com.zenmeno.cicp.bean

/**
 * Immutable pair of an Int status and a String reason.
 */
data class CleanAccount(val status:Int,val reason:String)
