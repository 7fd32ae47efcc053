/*
 * Immutable holder of four non-null strings, with generated equality and copy.
 */
package com.fenlaza.webview.bean

data class ShareWechatInfo(val user_name: String, val pro_name: String, val pro_id: String,val indexTab: String)
