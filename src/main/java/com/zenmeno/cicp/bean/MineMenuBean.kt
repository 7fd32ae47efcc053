/*
 * Pairs two lists of MineItem: services and menus.
 */
package com.zenmeno.cicp.bean

import com.zenmeno.cicp.ui.mine.MineItem

data class MineMenuBean(
    val services: List<MineItem>,
    val menus: List<MineItem>
)
