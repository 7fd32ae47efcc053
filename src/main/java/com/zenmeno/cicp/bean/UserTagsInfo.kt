package com.zenmeno.cicp.bean

/**
 * The user's tags and WeChat identity, for the analytics profile.
 */
data class UserTagsInfo(
    val tags: List<String>,
    val openid: String,
    val unionid: String,
    val is_wxuser: Int,
    val mp_city: String
)
