/*
 * Waits 500 ms without blocking, then reloads the fragment's WebView in the caller's context.
 */
package com.zenmeno.cicp.ui.main

import kotlinx.coroutines.delay

/**
 * 开始观测重载
 */
class StartObserveReload(private val fragment: WebViewFragment) {

    /**
     * 运行
     */
    suspend fun run() {
        delay(500)
        fragment.binding.webView.reload()
    }
}
