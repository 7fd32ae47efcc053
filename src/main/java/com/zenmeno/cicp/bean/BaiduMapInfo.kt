/*
 * Holds start and end latitude and longitude as strings, without numeric parsing.
 */
package com.zenmeno.cicp.bean

data class BaiduMapInfo(val startLat:String,val startLng:String,val endLat:String,val enLng:String) {

}
