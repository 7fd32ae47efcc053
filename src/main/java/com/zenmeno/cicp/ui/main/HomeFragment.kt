/*
 * Hosts a WebView that shows the main configured page after seeding cookies with the signed-in
 * user's data. initView registers this fragment as the WebView callback, replaces stored cookies
 * with userInfo and token cookies for the main URL, then loads that URL. Page start and finish
 * show and hide the loading indicator, and any finished page other than the litestore home route
 * triggers goBack. Permission requests are denied; the remaining callbacks do nothing or return
 * false or null.
 */
package com.zenmeno.cicp.ui.main

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseFragment
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class HomeFragment : BaseFragment<ActivityMainWebviewBinding>(R.layout.activity_main_webview),
    WebViewCallBack {
    override fun initView() {
        StatusUtils.setStatusBarPadding(mContext, binding.statusBar)
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.registerWebViewCallBack(this)
        //同步cookie
        val baseUrl = CommonRepository.configUrl[Api.MAIN] as String
        // The user object is serialized to JSON here and stored as the userInfo cookie value.
        val userJson = Gson().toJson(BaseApplication.user)
        synchronousWebCookies(
            baseUrl,
            userJson
        )
        JSHookAop.loadUrl(binding.webView, CommonRepository.configUrl[Api.MAIN] as String)
        binding.webView.loadUrl(CommonRepository.configUrl[Api.MAIN] as String)
    }


    /**
     * 同步cookie
     *
     * @param url       要同步的WebView的URL
     * @param userValue 本地用户信息JSON
     */
    private fun synchronousWebCookies(url: String, userValue: String) {
        // Returns without touching cookies when either the URL or the user JSON is empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(userValue)) return
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Both removals run before setting, so only the userInfo and token cookies set below
        // remain.
        cookieManager.removeSessionCookies(null)
        cookieManager.removeAllCookies(null)
        val cookie = "userInfo=$userValue"
        val token = "token=${BaseApplication.user!!.token}"
        cookieManager.setCookie(url, "" + cookie)
        cookieManager.setCookie(url, "" + token)
        // Writes the new cookies to persistent storage.
        cookieManager.flush()
    }

    override fun pageStarted(url: String) {
        showLoading()
    }


    override fun pageFinished(url: String) {
        // Finishing on Constant.BASEURL + "addons/litestore/#/" keeps the page; any other finished
        // URL steps back one history entry.
        if (url != Constant.BASEURL + "addons/litestore/#/") binding.webView.goBack()
        hiddenLoading()
    }


    override fun onPermissionRequest(request: PermissionRequest?) {
        // Every WebView permission request is refused.
        request?.deny()
    }

    override fun updateTitle(title: String) {

    }

    override fun onError() {
    }

    override fun onHideCustomView() {
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }

    override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
        // Returning false lets the WebView load the URL itself.
        return false
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
    }


}
