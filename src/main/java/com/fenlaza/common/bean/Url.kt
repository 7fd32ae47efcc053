package com.fenlaza.common.bean

/**
 * One row of the config table: a call's key and its URL.
 */
data class Url(val key: String, val value: String)
