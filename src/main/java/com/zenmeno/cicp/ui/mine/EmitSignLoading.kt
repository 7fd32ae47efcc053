/*
 * Emits one UiState with isLoading set to true to the collector.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<String>>.emitSignLoading() = emit(UiState(isLoading = true))
