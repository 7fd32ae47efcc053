/*
 * Emits a success state that carries the result string in its alipay field, sent to the collector
 * given at construction.
 */
package com.zenmeno.cicp.ui.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AlipayOnSuccess(private val collector: FlowCollector<MainViewModel.PayUiState>) {

    suspend operator fun invoke(scope: CoroutineScope, result: String) {
        collector.emit(
            MainViewModel.PayUiState(
                isSuccess = true,
                alipay = result
            )
        )//定义一个为true
    }
}
