/*
 * Carries a url with a selectIndex, both kept as strings rather than numbers.
 */
package com.zenmeno.cicp.bean

data class LoadInfo(val url:String,val selectIndex:String)
