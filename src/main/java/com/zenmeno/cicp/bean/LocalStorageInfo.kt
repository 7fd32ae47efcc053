/*
 * Holds nine strings: names and URLs for a from side and a to side, start, end and stay times, a
 * route and a toKey.
 */
package com.zenmeno.cicp.bean

data class LocalStorageInfo(val fromName: String,val toName:String,val toUrl: String,val fromUrl:String,val startTime:String,val endTime:String,val stayTime:String,val route:String,val toKey:String)
