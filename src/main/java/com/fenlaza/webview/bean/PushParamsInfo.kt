/*
 * Immutable value holder for three non-null strings, compared by value.
 */
package com.fenlaza.webview.bean

data class PushParamsInfo(
    val id: String,
    val name: String,
    val page_path: String
)
