/*
 * Holds one device record as three immutable strings: id, user_id and series_no.
 */
package com.zenmeno.cicp.bean

data class DeviceInfo(
    val id: String,
    val user_id: String,
    val series_no: String
)
