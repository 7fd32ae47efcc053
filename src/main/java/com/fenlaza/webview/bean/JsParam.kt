/*
 * Holds a named script call with optional parameters and a callback string.
 */
package com.fenlaza.webview.bean

data class JsParam(
    var name: String,
    var params: String?,
    val callback: String)
