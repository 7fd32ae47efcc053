/*
 * Extends BaseViewModel.UiListState, passing its six arguments straight through, and adds an
 * integer noRead field that defaults to -1.
 */
package com.zenmeno.cicp.ui.message.uistate

import com.fenlaza.base.BaseViewModel

class TaskListUiState<T>(
    showError: String? = null,
    showSuccess: T? = null,
    isMore: Boolean = false,
    isRefresh: Boolean = false,
    isDelete: Boolean = false,
    isLoading: Boolean = false,
    val noRead: Int = -1,
):BaseViewModel.UiListState<T>(showError,showSuccess,isMore,isRefresh,isDelete,isLoading)
