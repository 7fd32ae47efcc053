/*
 * Element of MineWorkBean.list; shares is_frame, route and url with MineWorkAMore, adds img.
 */
package com.zenmeno.cicp.bean

data class MineWorkInfo(
    val name: String,
    val is_frame: Int,
    val route: String,
    val url: String,
    val img: String
)
