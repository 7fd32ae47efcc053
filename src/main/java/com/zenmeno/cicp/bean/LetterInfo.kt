package com.zenmeno.cicp.bean

/**
 * 字母排序
 */
data class LetterInfo(
    var name: String,
    val index: Int
)
