/*
 * Runs LazyInitReload on the main dispatcher and suspends the caller until its delayed reload
 * finishes.
 */
package com.zenmeno.cicp.ui.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重新加载块
 */
class LazyInitMainBlock(private val fragment: WebViewFragment) {

    /**
     * 运行
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            LazyInitReload(fragment).run()
        }
    }
}
