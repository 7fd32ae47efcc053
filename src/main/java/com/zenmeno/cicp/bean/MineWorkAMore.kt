/*
 * Type of MineWorkBean's nullable more field: route, url, name and is_frame.
 */
package com.zenmeno.cicp.bean

data class MineWorkAMore(
    val is_frame: Int,
    val route: String,
    val url: String,
    val name: String
)
