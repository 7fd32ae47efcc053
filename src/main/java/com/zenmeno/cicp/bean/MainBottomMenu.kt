/*
 * Holds one bottom-menu entry; only is_select is a var, so it can change after construction.
 */
package com.zenmeno.cicp.bean

data class MainBottomMenu(
    val name: String,
    val is_app: Int,
    val app_route: String,
    var is_select: Int,

    val route: String,
    val image: String,
    val image_select: String,
    val key: String,
    val color: String,
    val color_select: String,
    val is_big: Int,
    val need_login: Int
)
