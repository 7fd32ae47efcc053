/*
 * Balance record; point defaults to 0.0 when callers omit it.
 */
package com.zenmeno.cicp.bean

data class Balance(val point:Double = 0.0,val route:String,val url:String) {

}
