/*
 * Immutable value holding an entry's name, key, url, img, route and integer is_frame.
 */
package com.zenmeno.cicp.ui.mine

data class MineItem(
    val name:String,
    val key:String,
    val url:String,
    val img:String,
    val route:String,
    val is_frame:Int
)
