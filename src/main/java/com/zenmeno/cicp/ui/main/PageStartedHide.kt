/*
 * Waits one second without blocking, then calls the fragment's hiddenLoading in the caller's
 * context.
 */
package com.zenmeno.cicp.ui.main

import kotlinx.coroutines.delay

/**
 * 页面开始隐藏
 */
class PageStartedHide(private val fragment: WebViewFragment) {

    /**
     * 运行
     */
    suspend fun run() {
        delay(1000)
        fragment.hiddenLoading()
    }
}
