/*
 * Forwards a WebView's chrome events to a WebViewCallBack. Because onShowFileChooser returns true,
 * the callback owns filePathCallback and must answer it once, with null on cancel, or the page's
 * file input stays blocked. Permission requests skip the default, which denies them, so the
 * callback must grant or deny each one. On leaving full screen it calls onCustomViewHidden.
 */
package com.fenlaza.webview.webviewprocess.webchromeclient

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.fenlaza.webview.WebViewCallBack

/**
 * Hands the page's title, file inputs, permission requests and full-screen video to the screen.
 */
class MyWebChromeClient(private val callBack: WebViewCallBack) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        callBack.updateTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
    ): Boolean {
        callBack.showFileChooser(filePathCallback, fileChooserParams)
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        callBack.onPermissionRequest(request)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        callBack.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        callBack.onHideCustomView()
    }
}
