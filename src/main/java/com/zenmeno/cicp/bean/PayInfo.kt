/*
 * Carries payment request fields as strings; package is backtick-escaped as a Kotlin keyword.
 */
package com.zenmeno.cicp.bean

data class PayInfo(
    val appid: String, val partnerid: String, val prepayid: String,
    val timestamp: String, val noncestr: String, val `package`: String, val sign: String
)
