/*
 * Emits a pay state with only isLoading set to true to the given collector.
 */
package com.zenmeno.cicp.ui.webview

import kotlinx.coroutines.flow.FlowCollector

class AlipayStart {
        suspend operator fun invoke(collector: FlowCollector<MainViewModel.PayUiState>) {
            collector.emit(
                MainViewModel.PayUiState(
                    isLoading = true
                )
            )
    }
}
