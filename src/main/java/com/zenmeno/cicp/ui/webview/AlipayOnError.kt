/*
 * Sends a failure message as the pay error state, then raises it as a NetException.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AlipayOnError(private val collector:FlowCollector<MainViewModel.PayUiState>) {//返回错误
    suspend operator fun invoke(scope: CoroutineScope, msg: String) {

        collector.emit(
            MainViewModel.PayUiState(
                isError = msg
            )
        )//定义一个为错误

        // Emitting before throwing lets the error state reach the collector first.
        throw NetException(msg)//throw抛出异常
    }
}
