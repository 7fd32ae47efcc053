/*
 * Declares the callbacks a host implements so that page lifecycle, navigation, resource loading
 * and browser-chrome events from a web view reach it.
 */
package com.fenlaza.webview

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebViewCallBack {
    fun updateTitle(title: String)
    fun pageFinished(url: String)
    fun pageStarted(url: String)
    fun overrideUrlLoading(view: WebView, url: String?): Boolean
    fun onError()
    /**
     * Both arguments are nullable, so implementations must handle either being absent.
     */
    fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?)
    fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse?
    fun onPermissionRequest(request: PermissionRequest?)
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)
    fun onHideCustomView()
}
