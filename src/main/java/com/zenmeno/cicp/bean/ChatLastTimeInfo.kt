/*
 * Pairs a type and merchant_id with a last_time value held as Long.
 */
package com.zenmeno.cicp.bean

data class ChatLastTimeInfo(val type:Int,val merchant_id:String,val last_time:Long)
