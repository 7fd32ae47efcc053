package com.zenmeno.cicp.bean

/**
 * 定位
 */
data class LocationInfo(val lng: Double = 0.0, val lat: Double = 0.0, val name: String)
