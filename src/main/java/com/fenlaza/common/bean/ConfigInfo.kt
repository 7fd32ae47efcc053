/*
 * Holds an area, a version string and a list of Url key/value entries.
 */
package com.fenlaza.common.bean

data class ConfigInfo(
    val area:String,
    val version:String,
    val urls:List<Url>
)
