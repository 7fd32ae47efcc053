/*
 * Groups three string fields, money, goods and total, stored without parsing.
 */
package com.zenmeno.cicp.bean

data class MineInfo(
    val money: String,
    val goods: String,
    val total: String
)
