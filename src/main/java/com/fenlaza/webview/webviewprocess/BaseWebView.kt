/*
 * A WebView that serves as a two-way bridge between page scripts and native code. Construction
 * connects the command dispatcher, applies default settings and exposes the view to scripts as
 * cicpwebview. Scripts send JSON to takeNativeAction, which parses it into a JsParam and posts it
 * to the LiveDataBus FROM_WEBVIEW channel. Native code replies through the two callback methods,
 * which evaluate a script on the view's thread. Call registerWebViewCallBack to install the
 * clients that report page events.
 */
package com.fenlaza.webview.webviewprocess

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.fenlaza.base.ext.loge
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.webview.WebViewCallBack
import com.fenlaza.webview.bean.JsParam
import com.fenlaza.webview.webviewprocess.settings.WebViewDefaultSettings
import com.fenlaza.webview.webviewprocess.webchromeclient.MyWebChromeClient
import com.fenlaza.webview.webviewprocess.webviewclient.MyWebViewClient

@SuppressLint("ViewConstructor")
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    val TAG: String = "BaseWebView"

    init {
        // The !! makes construction throw if the dispatcher singleton is null.
        val dispatcher = WebViewCommandDispatcher.instance!!
        dispatcher.initAidlConnection()
        WebViewDefaultSettings.setSettings(this@BaseWebView)
        // Only methods marked @JavascriptInterface on this view, such as takeNativeAction, become
        // callable from scripts.
        addJavascriptInterface(this@BaseWebView, "cicpwebview") //供js调用
    }

    /***
     * 初始化webview
     * @param webViewCallBack webview的生命周期 以及权限回调等接口
     */
    fun registerWebViewCallBack(webViewCallBack: WebViewCallBack) {
        // Both clients share one callback object, and calling this again replaces them.
        webViewClient = MyWebViewClient(webViewCallBack) //设置Client对象
        webChromeClient = MyWebChromeClient(webViewCallBack)
    }

    /***
     * 接收js发过来的指令
     * @param jsParam json格式的指令参数
     */
    @JavascriptInterface
     fun takeNativeAction(jsParam: String?) {
        jsParam?.loge(TAG)
        // Null or empty input is dropped. Non-empty text that Gson cannot parse as JSON throws on
        // the bridge thread.
        if (!TextUtils.isEmpty(jsParam)) {
            // Bridge calls arrive off the main thread, so setValue is posted to the view's thread.
            val param: JsParam = Gson().fromJson(jsParam, JsParam::class.java)
            /**发送指令*/
            post { LiveDataBus.getInstance().with(Constant.FROM_WEBVIEW).setValue(param) }
        }
    }

    /***
     * 处理回调
     * @param callbackName
     * @param response
     */
    fun handleCallback(callbackName: String, response: String) {
        post(Runnable {
            // For "done" and {"ok":1} this yields
            // javascript:cicpwebview.callback('done',{"ok":1}), so response must already be a
            // script expression.
            val url = "javascript:cicpwebview.callback('$callbackName',$response)"
            Log.e(TAG, "$callbackName：$url")
            evaluateJavascript(url, null)
        })
    }

    /***
     * 处理指定名称的js回调
     * @param callbackName
     * @param response
     */
    fun handleOtherCallback(callbackName: String, response: String) {
        post(Runnable {
            // The name becomes the method called: "onPay" with {"a":1} runs
            // cicpwebview.onPay({"a":1}).
            val url = "javascript:cicpwebview.$callbackName(${response})"
            Log.e(TAG, "$callbackName：$url")
            evaluateJavascript(url, null)
        })
    }
}
