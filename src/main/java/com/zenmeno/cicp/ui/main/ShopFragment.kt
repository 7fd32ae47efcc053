/*
 * Hosts a WebView pinned to the shop page built from the configured main URL. The fragment
 * registers itself as the WebView callback and shows a loading indicator between page start and
 * finish. It sends the WebView back whenever a page other than the shop URL finishes loading, and
 * it denies web permission requests.
 */
package com.zenmeno.cicp.ui.main

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.fenlaza.base.BaseFragment
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding

class ShopFragment :
    BaseFragment<ActivityMainWebviewBinding>(R.layout.activity_main_webview),
    WebViewCallBack {
    override fun initView() {

        //这里只对沉浸式后状态栏做了处理
        StatusUtils.setStatusBarPadding(mContext, binding.statusBar)
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.registerWebViewCallBack(this)
        // pageFinished rebuilds this same expression, so both must stay identical for its check to
        // match.
        val url = CommonRepository.configUrl[Api.MAIN]+"shop"
        binding.webView.loadUrl(url)
    }

    /**
     * 开始加载
     */
    override fun pageStarted(url: String) {
        showLoading()
    }

    override fun pageFinished(url: String) {
        // A link followed away from the shop page is undone once it loads: a product URL finishes,
        // goBack returns to shop, and that load then passes this check.
        if(url != CommonRepository.configUrl[Api.MAIN]+"shop"){
            binding.webView.goBack()
        }
        hiddenLoading()
    }

    /**
     * 重定向
     */
    override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
        // Returning false lets the WebView load every URL itself.
        return false
    }

    override fun updateTitle(title: String) {

    }

    /**
     * 自定义全屏播放
     */
    override fun onShowCustomView(
        view: View,
        callback: WebChromeClient.CustomViewCallback
    ) {

    }

    /**
     * 自定义窗口结束
     */
    override fun onHideCustomView() {

    }

    /**
     * 错误提示
     */
    override fun onError() {


    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // Returning null leaves each request to the WebView's normal loading.
        return null
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Camera, microphone and other web permission requests are refused.
        request?.deny()
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {

    }
}
