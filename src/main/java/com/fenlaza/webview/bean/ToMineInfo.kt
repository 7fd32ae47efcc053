/*
 * Immutable holder of two string fields, compared by value.
 */
package com.fenlaza.webview.bean

data class ToMineInfo(val backlogNumber: String, val dynamicNumber: String)
