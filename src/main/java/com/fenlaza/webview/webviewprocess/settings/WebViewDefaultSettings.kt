/*
 * Changes only the settings object of the WebView passed in, so each view needs its own call.
 * Pages may then run scripts, use DOM and database storage, read local files, and lay out to their
 * viewport tag zoomed out to fit. Loads use the cache by HTTP rules, and media plays without a
 * tap.
 */
package com.fenlaza.webview.webviewprocess.settings

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewDefaultSettings {

    /**
     * Script, storage and file access the app's pages need, mixed content allowed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            mediaPlaybackRequiresUserGesture = false
        }
    }
}
