/*
 * Wraps four AppService calls as flows of UiState, each resolving its endpoint from configUrl and
 * sending the logged-in user's token. The request runs on Dispatchers.IO, and doSuccess or doError
 * turns the response into a success or error state. doError also throws a NetException. The catch
 * stage logs the message, emits an error state and rethrows, so a collector gets an error state
 * followed by an exception. Only taskRemindNew and saveServiceTime emit a loading state before the
 * request.
 */
package com.zenmeno.cicp.ui.message

import com.google.gson.JsonObject
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.ChatLastTimeInfo
import com.zenmeno.cicp.bean.TaskRemindNewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class MessageRepository(private val service: AppService) : CommonRepository() {

    suspend fun taskRemindNew(scene: String? = null): Flow<UiState<TaskRemindNewInfo>> = flow {
        // The !! operators throw NullPointerException when the endpoint is not configured or no
        // user is set. That is not a NetException, so catch reports it with the network_error
        // text.
        service.taskRemindNew(configUrl[Api.TASK_REMIND_NEW]!!, BaseApplication.user!!.token,scene)
            .also { bean ->
                bean.doSuccess {
                    emit(UiState(isSuccess = it))
                }.doError { msg ->
                    emit(UiState(isError = msg))
                    throw NetException(msg)
                }
            }
    }.onStart {
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.message?.loge("HttpError:")
            when (it) {
                is NetException -> {
                    emit(UiState(isError = it.message))
                    throw it
                }
                else -> {
                    emit(UiState(isError = getText(R.string.network_error)))
                    // Any other failure is shown with the localized network_error text but
                    // rethrown as a NetException carrying the original message, which becomes the
                    // string "null" when the cause has none.
                    throw NetException(it.message.toString())
                }
            }
        }


    /**
     * Same pipeline as taskRemindNew, but with no loading state.
     */
    suspend fun userChatLastTime(): Flow<UiState<List<ChatLastTimeInfo>>> = flow {
        service.userChatLastTime(configUrl[Api.CHAT_TIME]!!, BaseApplication.user!!.token)
            .also { bean ->
                bean.doSuccess {
                    emit(UiState(isSuccess = it))
                }.doError { msg ->
                    emit(UiState(isError = msg))
                    throw NetException(msg)
                }
            }
    }.flowOn(Dispatchers.IO).catch {
        it.message?.loge("HttpError:")
        when (it) {
            is NetException -> {
                emit(UiState(isError = it.message))
                throw it
            }

            else -> {
                emit(UiState(isError = getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
        }
    }

    suspend fun saveServiceTime(
        time: Long
    ): Flow<UiState<Boolean>> = flow {
        service.saveServiceTime(
            configUrl[Api.SAVE_SERVICE_TIME]!!, BaseApplication.user!!.token,
            1,
            time
        ).also { bean ->
            bean.doSuccess {
                // The response payload is ignored, and success is reported as true.
                emit(UiState(isSuccess = true))
            }.doError { msg ->
                emit(UiState(isError = getText(R.string.network_error)))
                throw NetException(msg)
            }
        }
    }.onStart { emit(UiState(isLoading = true)) }.flowOn(Dispatchers.IO).catch {
        it.message?.loge(tag = "HttpError:")
        if (it is NetException) {
            emit(UiState(isError = it.message))
            throw it
        }
        emit(UiState(isError = getText(R.string.network_error)))
        throw NetException(it.message.toString())
    }

    /**
     * With the defaults, this requests page 1 with 10 items, and the body is passed on as raw
     * JsonObject.
     */
    suspend fun getArticle(type: Int, limit: Int = 10, page: Int = 1): Flow<UiState<JsonObject>> = flow {
        val article = service.article(
            configUrl[Api.CICP_ARTICLE]!!,
            BaseApplication.user!!.token,
            type, limit, page
        )
        article.doSuccess {
            emit(UiState(isSuccess = it))
        }.doError { s -> emit(UiState(isError = s));throw NetException(s) }
    }.flowOn(Dispatchers.IO).catch {
        it.message?.loge("HttpError:")
        when (it) {
            is NetException -> {
                emit(UiState(isError = it.message))
                throw it
            }

            else -> {
                emit(UiState(isError = getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
        }
    }

}
