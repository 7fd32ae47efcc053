/*
 * One service entry as four strings: key, name, logo, link.
 */
package com.zenmeno.cicp.bean

data class MineMenuInfo(
    val service_key: String,
    val service_name: String,
    val service_logo: String,
    val service_link: String
)
