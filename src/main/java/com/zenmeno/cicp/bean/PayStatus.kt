/*
 * Pairs a URL with a status string as an immutable value.
 */
package com.zenmeno.cicp.bean

data class PayStatus(val url: String, val status: String)
