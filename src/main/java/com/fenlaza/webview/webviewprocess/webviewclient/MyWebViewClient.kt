/*
 * Forwards a WebView's load events to a WebViewCallBack and lets it decide navigation and
 * responses. A true from overrideUrlLoading stops the WebView from loading that URL itself. A null
 * from shouldInterceptRequest lets the request go to the network as usual; that call arrives on a
 * background thread.
 */
package com.fenlaza.webview.webviewprocess.webviewclient

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlaza.webview.WebViewCallBack

/**
 * Hands the page's loading events to the screen that shows it.
 */
class MyWebViewClient(private val callBack: WebViewCallBack) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callBack.pageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        callBack.pageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        callBack.overrideUrlLoading(view, request.url.toString())

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        callBack.shouldInterceptRequest(request)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures reach onError, so a broken image or script leaves the page as
        // it is.
        if (request.isForMainFrame) callBack.onError()
    }
}
