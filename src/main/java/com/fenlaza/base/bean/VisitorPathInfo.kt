/*
 * Immutable value pairing a page path with its query string and page name, all kept as strings.
 */
package com.fenlaza.base.bean

data class VisitorPathInfo(
    val path: String,
    val querystr: String,
    val pageName: String
)
