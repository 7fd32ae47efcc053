/*
 * Calls isShowSignBreak and merges its answer into info; on success the merged info goes to
 * collector, and on error NetException is thrown.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.bean.SignLogInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MineRepository.handleSignLog(
    collector: FlowCollector<UiState<SignLogInfo>>,
    info: SignLogInfo
) {
    // Both !! require the config URL entry and a logged-in user; if either is missing,
    // NullPointerException is thrown before any request is sent.
    service.isShowSignBreak(
        CommonRepository.configUrl[Api.cicp_user_isShowSignBreak]!!,
        BaseApplication.user!!.token
    ).doSuccess {
        collector.emitSignLogBreak(info, it)
    }.doError {
        throwSignLogError(it)
    }
}
