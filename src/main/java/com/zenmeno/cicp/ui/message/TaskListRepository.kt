/*
 * Wraps the AppService task-reminder calls into cold flows of UI state. Each flow looks up its
 * endpoint in configUrl, sends the current user's token and maps the result to a success or error
 * state. The reminder flows emit a loading state first and run the request on the IO dispatcher.
 * Their catch step turns any failure into an error state and rethrows it as NetException, so
 * collectors must handle that exception.
 */
package com.zenmeno.cicp.ui.message

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.TaskListInfo
import com.zenmeno.cicp.ui.message.uistate.TaskListUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class TaskListRepository(private val service: AppService) : CommonRepository() {

    suspend fun taskRemind(scene: String? = null): Flow<TaskListUiState<List<TaskListInfo>>> = flow {
        val bean = service.taskRemind(
            configUrl[Api.TASK_REMIND]!!,
            BaseApplication.user!!.token,
            scene
        )
        // A failed call is reported twice: once here, then again by catch from the thrown
        // NetException's message.
        bean.doSuccess {
            emit(TaskListUiState(showSuccess = it))
        }.doError {
            emit(TaskListUiState(showError = it))
            throw NetException(it)
        }
    }.onStart {
            emit(TaskListUiState(isLoading = true))
        }.flowOn(Dispatchers.IO).catch {
            it.message?.loge("HttpError:")
            if (it is NetException) {
                emit(TaskListUiState(showError = it.message))
                throw it
            } else {
                // Failures that are not NetException land here, including a missing configUrl
                // entry or no logged-in user, which fail on the !! operators inside the flow body.
                // They show generic network-error text.
                emit(TaskListUiState(showError = getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
        }

    suspend fun taskRemindMore(
        page: Int,
        remind: List<TaskListInfo>? = null,
        scene: String? = null
    ): Flow<TaskListUiState<List<TaskListInfo>>> = flow<TaskListUiState<List<TaskListInfo>>> {
        val bean = service.taskRemindMore(
            configUrl[Api.TASK_REMIND_MORE]!!,
            BaseApplication.user!!.token,
            page, Constant.PAGESIZE, scene
        )
        bean.doSuccess {
            if (!remind.isNullOrEmpty()) {
                // Prepend the already loaded reminders to the new page
                (it as MutableList<TaskListInfo>).addAll(0, remind)
                emit(TaskListUiState(showSuccess = it, isMore = true))
            } else {
                emit(TaskListUiState(showSuccess = it))
            }
        }.doError {
            emit(TaskListUiState(showError = it))
            throw NetException(it)
        }
    }.onStart {
        // An empty but non-null remind list still shows loading; null skips it.
        if (remind != null) {
            emit(TaskListUiState(isLoading = true))
        }
    }.flowOn(Dispatchers.IO).catch {
            it.message?.loge("HttpError:")
            if (it is NetException) {
                emit(TaskListUiState(showError = it.message))
                throw it
            } else {
                emit(TaskListUiState(showError = getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
        }

    suspend fun taskRead(messageIds: String): Flow<BaseViewModel.UiState<Boolean>> = flow {
        val bean = service.taskRead(
            configUrl[Api.MESSAGE_READ]!!,
            BaseApplication.user!!.token,
            messageIds
        )
        // Nothing is emitted on an error result, and with no catch, exceptions reach the collector
        // directly.
        bean.doSuccess {
            emit(BaseViewModel.UiState<Boolean>(isSuccess = true))
        }
    }
}
