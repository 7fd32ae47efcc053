/*
 * Immutable holder for one version record; equality, hashing and copy come from all fifteen
 * fields.
 */
package com.zenmeno.cicp.bean

/**
 * created, language and low_no are typed non-null Any, so they accept a value of any type.
 */
data class Version(
    val app_id: String,
    val created: Any,
    val id: String,
    val is_force: String,
    val is_out: String,
    val is_test: String,
    val language: Any,
    val low_no: Any,
    val outlink: String,
    val qrcode_id: String,
    val remark: String,
    val status: String,
    val updated: String,
    val url: String,
    val vision_no: String
)
