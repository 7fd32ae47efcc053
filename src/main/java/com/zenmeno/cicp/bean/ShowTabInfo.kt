/*
 * Holds a tab type string and a query string that may be null.
 */
package com.zenmeno.cicp.bean

data class ShowTabInfo(val type:String,val querystr: String?)
