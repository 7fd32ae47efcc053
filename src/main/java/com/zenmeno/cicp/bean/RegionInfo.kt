/*
 * Pairs a region name with its city_adcode string as an immutable value.
 */
package com.zenmeno.cicp.bean

data class RegionInfo(val name:String,val city_adcode:String)
