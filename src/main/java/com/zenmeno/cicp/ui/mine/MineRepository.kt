/*
 * Wraps each AppService call used by the mine screen in a cold Flow of UiState, so the UI can
 * watch loading, success and error. Every method uses the same pipeline. onStart emits Loading,
 * the body calls the service with a getUrl-built address and the token of BaseApplication.user,
 * the success block emits Success and the error block emits Error with its message. flowOn puts
 * the request and the Loading emission on Dispatchers.IO, and the trailing catch turns any thrown
 * exception into an Error. The only shared state is the static BaseApplication.user, read each
 * time a flow is collected, and most methods require it to be non-null.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.bean.User
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.CheckBindInfo
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.bean.MineMenuBean
import com.zenmeno.cicp.bean.MineWorkBean
import com.zenmeno.cicp.bean.MyOtherData
import com.zenmeno.cicp.bean.SignLogInfo
import com.zenmeno.cicp.bean.TaskRemindNewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class MineRepository(val service: AppService) : CommonRepository() {


    /**
     * 我的优惠
     */
    suspend fun mineReward(): Flow<UiState<MineInfo>> = flow {
        // If BaseApplication.user is null, user!! throws NullPointerException inside the flow
        // body. Loading has already been emitted by then, and the catch below turns the exception
        // into an Error.
        service.mineReward(getUrl(Api.MINE_DATA), BaseApplication.user!!.token)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        // onStart runs before the body on every collection, so a collector sees Loading first.
        // Being suspend does not start the request; nothing runs until the flow is collected, and
        // each collection sends a new request.
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        // Because catch sits after flowOn, it sees exceptions from the request and from the
        // upstream emits, but not ones thrown by the collector. A null message gives an Error
        // whose msg is null.
        emit(UiState.Error(msg = it.message))
    }


    /**
     * 获取任务提醒
     *
     */
    suspend fun taskRemindNew(scene: String? = null): Flow<UiState<TaskRemindNewInfo>> = flow {
        // scene is optional and is forwarded unchanged, null included.
        service.taskRemindNew(getUrl(Api.TASK_REMIND_NEW), BaseApplication.user!!.token, scene)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 查询用户信息
     *
     */
    suspend fun getUserInfo(): Flow<UiState<User>> = flow {
        service.getUserInfo(getUrl(Api.CICP_MY_GET_USER_INFO), BaseApplication.user!!.token)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }


    /**
     * 工具
     *
     */
    suspend fun getMineMenu(): Flow<UiState<MineMenuBean>> = flow {
        // Unlike most calls here, a null user gives an empty token instead of a
        // NullPointerException, so the menu can be requested with no user set. The app id goes as
        // the third argument.
        service.getMineMenu(
            getUrl(Api.MINE_MENU),
            if (BaseApplication.user != null) BaseApplication.user!!.token else "",
            Constant.APP_ID
        )
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 查询当前用户是否绑定手机号
     *
     */
    suspend fun checkBind(): Flow<UiState<CheckBindInfo>> = flow {
        service.checkBind(getUrl(Api.CICP_CHECKBIND), BaseApplication.user!!.token)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 绑定手机号到Golo
     *
     */
    suspend fun bindPhoneToGolo(
        mobile: String?,
        code: String?,
    ): Flow<UiState<String>> = flow {
        // mobile and code may be null and are passed straight through with no check here.
        service.bindPhoneToGolo(
            getUrl(Api.BIND_PHONE_TO_GOLO), BaseApplication.user!!.token,
            mobile,
            code,
            Constant.APP_ID
        )
            .doSuccess {
                // The response payload is dropped, and the collector receives only the fixed text
                // "bindPhone".
                emit(UiState.Success("bindPhone"))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 签到记录
     *
     */
    suspend fun signLog(): Flow<UiState<SignLogInfo>> = flow {
        // When is_break is true, this block emits nothing itself. handleSignLog receives the
        // FlowCollector (this) along with the info and is left to make any further emission.
        service.signLog(getUrl(Api.cicp_user_signLog), BaseApplication.user!!.token)
            .doSuccess {
                // A broken streak asks the server whether to tell the user about it.
                if (it.is_break) handleSignLog(this, it) else emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 签到
     *
     */
    suspend fun sign(): Flow<UiState<String>> = flow {
        service.sign(getUrl(Api.cicp_user_sign), BaseApplication.user!!.token)
            .doSuccess {
                // Only the day field reaches the collector, as text: a response with day 7 emits
                // Success("7").
                emit(UiState.Success(it.day.toString()))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }


    /**
     * 我的统计数据
     */
    suspend fun myStatistics(): Flow<UiState<MyOtherData>> = flow {
        service.myStatistics(getUrl(Api.CICP_MY_STATISTICS), BaseApplication.user!!.token)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 是否安装业务用户
     */
    suspend fun isInstallBusiness(): Flow<UiState<JsonObject>> = flow {
        service.isInstallBusiness(getUrl(Api.CICP_INSTALL_BUSINESS), BaseApplication.user!!.token)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 客户经理
     */
    suspend fun customManager(key: String?): Flow<UiState<JsonObject>> = flow {
        // The argument order differs from the other calls: key comes before the token, followed by
        // the app id.
        service.customManager(getUrl(Api.CICP_CUSTOM_MANAGER), key, BaseApplication.user!!.token, Constant.APP_ID)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     *  悬赏消息
     */
    suspend fun rewardTaskMsgStatus(): Flow<UiState<JsonObject>> = flow {
        service.rewardTaskMsgStatus(getUrl(Api.CICP_TASK_UNREAD), BaseApplication.user!!.token)
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }

    /**
     * 我的应用
     */
    suspend fun getMyMenus(): Flow<UiState<List<MineWorkBean>>> = flow {
        // Like getMineMenu, this sends an empty token when BaseApplication.user is null instead of
        // throwing.
        service.getMyMenus(
            getUrl(Api.GET_MY_MENUS),
            if (BaseApplication.user != null) BaseApplication.user!!.token else ""
        )
            .doSuccess {
                emit(UiState.Success(it))
            }.doError {
                emit(UiState.Error(msg = it))
            }
    }.onStart {
        emit(UiState.Loading)
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState.Error(msg = it.message))
    }
}
