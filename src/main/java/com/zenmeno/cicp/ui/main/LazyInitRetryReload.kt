/*
 * Waits 100 ms without blocking, then reloads the fragment's WebView in the caller's context.
 */
package com.zenmeno.cicp.ui.main

import kotlinx.coroutines.delay

/**
 * 重新加载
 */
class LazyInitRetryReload(private val fragment: WebViewFragment) {

    /**
     * 运行
     */
    suspend fun run() {
        delay(100)
        fragment.binding.webView.reload()
    }
}
