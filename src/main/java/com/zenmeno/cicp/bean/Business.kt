/*
 * Business entry whose need_login, is_frame and has_overdue flags are stored as Ints.
 */
package com.zenmeno.cicp.bean

data class Business(val id:Int,val name:String,val key:String,val url:String,val img:String,val need_login:Int,val is_frame:Int,val has_overdue:Int) {

}
