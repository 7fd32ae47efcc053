/*
 * Holds a named place with an adcode; city, lng and lat may be omitted, defaulting to an empty
 * string and 0.0.
 */
package com.zenmeno.cicp.bean

data class GPSInfo(val name:String,
                   val adcode:String,
                   val city:String="",
                   val lng: Double=0.0,
                   val lat: Double=0.0
)
