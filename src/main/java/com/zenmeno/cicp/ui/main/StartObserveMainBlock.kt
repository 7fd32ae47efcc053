/*
 * Runs StartObserveReload on the main dispatcher and suspends the caller until its delayed reload
 * finishes.
 */
package com.zenmeno.cicp.ui.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 开始观测块
 */
class StartObserveMainBlock(private val fragment: WebViewFragment) {

    /**
     * 运行
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            StartObserveReload(fragment).run()
        }
    }

}
