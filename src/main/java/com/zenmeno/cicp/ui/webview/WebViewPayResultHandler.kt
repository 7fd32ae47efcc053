/*
 * Runs an Alipay payment and reports pay_status to the web page only when the result has a
 * resultStatus: state 20 for "9000", otherwise 10.
 */
package com.zenmeno.cicp.ui.webview

import android.text.TextUtils

internal suspend fun WebViewActivity.handlePayResult(payInfo: String) {
    val map: Map<String, String?> = startAlipay(payInfo = payInfo)
    if (map["resultStatus"] != null) {
        hiddenLoading()
        when (TextUtils.equals(map["resultStatus"], "9000")) {
            // Success is sent only when a callback name is set.
            true -> if (callbackName.isNotBlank()) {
                webViewCallback(
                    methodName = callbackName,
                    state = "20",
                    name = "pay_status"
                )
            }
            false -> webViewCallback(
                methodName = callbackName,
                state = "10",
                name = "pay_status"
            )
        }
    }
}
