package com.zenmeno.cicp.ui.webview

import android.text.TextUtils

private suspend fun WebViewActivity.handlePayResult(payInfo: String) {
    val map: Map<String, String?> = startAlipay(payInfo = payInfo)
    // Without a resultStatus nothing is reported to the page and the loading view stays.
    if (map["resultStatus"] != null) {
        hiddenLoading()
        // Only "9000" reports "20"; any other status reports "10".
        when (TextUtils.equals(map["resultStatus"], "9000")) {
            // The success report is skipped when callbackName is blank; the failure report is
            // always sent.
            true -> if (callbackName.isNotBlank()) {
                webViewCallback(
                    callbackName = callbackName,
                    callbackData = "20",
                    callbackType = "pay_status"
                )
            }
            false -> webViewCallback(
                callbackName = callbackName,
                callbackData = "10",
                callbackType = "pay_status"
            )
        }
    }
}
