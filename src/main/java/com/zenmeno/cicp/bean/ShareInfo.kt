/*
 * Bundles sharing details as strings plus an isThirdParty flag; every field defaults to an empty
 * string or false, so callers can supply any subset by name.
 */
package com.zenmeno.cicp.bean

data class ShareInfo(
    val title: String = "",
    val desc: String = "",
    val share_url: String = "",
    val redirect_url: String = "",
    val type: String = "",
    val task_id: String = "",
    val imgUrl: String = "",
    val img: String = "",
    val id: String = "",
    val completeUrl: String = "",
    val isThirdParty: Boolean = false
)
