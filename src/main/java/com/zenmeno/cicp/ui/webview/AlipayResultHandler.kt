/*
 * Runs an Alipay payment and reports the result to the web page through webViewCallback.
 */
package com.zenmeno.cicp.ui.webview

import android.text.TextUtils

internal suspend fun MainActivity.handleAlipayResult(orderInfo: String) {
    val payResult = startAlipay(orderInfo)
    // Without a resultStatus key nothing happens, not even hiding the loading indicator.
    payResult["resultStatus"]?.let {
        hiddenLoading()
        if (TextUtils.equals(it, "9000")) {
            //支付成功
            if (callbackName.isNotBlank()) {
                webViewCallback(callbackName, "20")
            }
        } else {
            //支付失败
            webViewCallback(callbackName, "10")

        }
    }
}
