/*
 * Lets tests play the page's side of the JavaScript bridge: the command is wrapped as JSON and
 * passed to takeNativeAction, and the main looper is then idled so the app's reaction has run by
 * the time it returns.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.webview.webviewprocess.BaseWebView
import com.google.gson.Gson
import org.robolectric.shadows.ShadowLooper

/**
 * What a page does: hands the bridge a command (params: a string as is, anything else as JSON),
 * then lets the app act on it.
 */
fun BaseWebView.command(name: String, params: Any? = null, callback: String = "cb") {
    val text = when (params) {
        null, is String -> params
        else -> Gson().toJson(params)
    }
    takeNativeAction(Gson().toJson(mapOf("name" to name, "params" to text, "callback" to callback)))
    ShadowLooper.idleMainLooper()
}
