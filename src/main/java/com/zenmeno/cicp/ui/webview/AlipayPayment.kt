package com.zenmeno.cicp.ui.webview

import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking Alipay SDK call off the main thread.
 */
internal suspend fun MainActivity.startAlipay(orderInfo: String): Map<String, String> {
    val alipay = PayTask(this)
    // payV2 blocks until the payment flow ends, so it runs on IO.
    return withContext(Dispatchers.IO) {
        alipay.payV2(orderInfo, true)
    }
}
