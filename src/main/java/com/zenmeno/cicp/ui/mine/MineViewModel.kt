/*
 * Exposes the user's "mine" screen server calls as observable state. Each public method starts a
 * coroutine through launchOnUI, collects a Flow from MineRepository, or from GetCodeRepository for
 * the verification code, and posts every emitted state into a private MutableLiveData. A read-only
 * LiveData property exposes each holder. The methods don't depend on each other and need no call
 * order. They share nothing but these holders, and one holder is written by two methods.
 */
package com.zenmeno.cicp.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.common.login.repository.GetCodeRepository
import com.fenlaza.common.login.viewmodel.LoginUiState
import com.zenmeno.cicp.bean.CheckBindInfo
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.bean.MineWorkBean
import com.zenmeno.cicp.bean.MyOtherData
import com.zenmeno.cicp.bean.SignLogInfo
import com.zenmeno.cicp.bean.TaskRemindNewInfo

class MineViewModel(
    private val repository: MineRepository,
    private val getCode: GetCodeRepository
) : BaseViewModel() {
    /**
     * Each holder is written only inside this class. The views read them through the LiveData
     * getters below, so they can observe but not post.
     */
    private val _uiState = MutableLiveData<UiState<MineInfo>>()
    private val _messageState = MutableLiveData<UiState<TaskRemindNewInfo>>()
    private val _getUserInfo = MutableLiveData<UiState<User>>()
    private val _checkBind = MutableLiveData<UiState<CheckBindInfo>>()
    /**
     * This holder uses LoginUiState from the login module instead of UiState, so its observers
     * handle a different state type from the rest.
     */
    private val _getCode = MutableLiveData<LoginUiState<User>>()
    private val _bindPhone = MutableLiveData<UiState<String>>()
    private val _statisticsData = MutableLiveData<UiState<MyOtherData>>()
    private val _installBusiness = MutableLiveData<UiState<JsonObject>>()
    private val _customManager = MutableLiveData<UiState<JsonObject>>()
    private val _rewardTaskMsgStatus = MutableLiveData<UiState<JsonObject>>()
    private val _getMyMenu = MutableLiveData<UiState<List<MineWorkBean>>>()
    private val _signLog = MutableLiveData<UiState<SignLogInfo>>()
    /**
     * Each getter returns the same MutableLiveData instance, typed as LiveData, so no copy is
     * made.
     */
    val uiState: LiveData<UiState<MineInfo>> get() = _uiState
    val messageState: LiveData<UiState<TaskRemindNewInfo>> get() = _messageState
    val getUserInfo: LiveData<UiState<User>> get() = _getUserInfo
    val checkBind: LiveData<UiState<CheckBindInfo>> get() = _checkBind
    val getCodeState: LiveData<LoginUiState<User>> get() = _getCode
    val bindPhone: LiveData<UiState<String>> get() = _bindPhone
    val statisticsData: LiveData<UiState<MyOtherData>> get() = _statisticsData
    val installBusiness: LiveData<UiState<JsonObject>> get() = _installBusiness
    val customManager: LiveData<UiState<JsonObject>> get() = _customManager
    val rewardTaskMsgStatus: LiveData<UiState<JsonObject>> get() = _rewardTaskMsgStatus
    val getMyMenu: LiveData<UiState<List<MineWorkBean>>> get() = _getMyMenu
    val signLog: LiveData<UiState<SignLogInfo>> get() = _signLog
    fun mineReward() {
        // postValue can be called from any thread. If several values are posted before the main
        // thread dispatches, observers receive only the latest one.
        launchOnUI {
            repository.mineReward().collect {
                _uiState.postValue(it)
            }
        }
    }

    /**
     * scene defaults to null and is passed unchanged to taskRemindNew.
     */
    fun messageNew(scene: String? = null) {
        launchOnUI {
            repository.taskRemindNew(scene).collect {
                _messageState.postValue(it)
            }
        }
    }

    fun getUserInfo() {
        launchOnUI {
            repository.getUserInfo().collect {
                _getUserInfo.postValue(it)
            }
        }
    }

    fun checkBind() {
        launchOnUI {
            repository.checkBind().collect {
                _checkBind.postValue(it)
            }
        }
    }

    fun getCode(mobile: String) {
        launchOnUI {
            // The code request goes through the injected GetCodeRepository instead of
            // MineRepository, and its states land in getCodeState.
            getCode.getCode(mobile, "").collect { state -> _getCode.postValue(state) }
        }
    }

    /**
     * This holder is shared with sign(), so observers of bindPhone receive the results of both
     * calls in arrival order.
     */
    fun bindPhoneToGolo(mobile: String,code:String) {
        launchOnUI {
            repository.bindPhoneToGolo(mobile,code).collect { state -> _bindPhone.postValue(state) }
        }
    }

    // The sign-in result is delivered through the bindPhone LiveData.
    fun sign() {
        launchOnUI {
            repository.sign().collect { state -> _bindPhone.postValue(state) }
        }
    }
    /**
     * Sign-in history goes to its own holder, separate from sign()'s result.
     */
    fun signLog() {
        launchOnUI {
            repository.signLog().collect { state -> _signLog.postValue(state) }
        }
    }
    fun myStatistics() {
        launchOnUI {
            repository.myStatistics().collect { state -> _statisticsData.postValue(state) }
        }
    }

    /**
     * The repository method is isInstallBusiness, and its JsonObject payload is posted without
     * parsing.
     */
    fun installBusiness() {
        launchOnUI {
            repository.isInstallBusiness().collect { state -> _installBusiness.postValue(state) }
        }
    }

    /**
     * key is forwarded unchanged to the repository.
     */
    fun customManager(key: String) {
        launchOnUI {
            repository.customManager(key).collect { state -> _customManager.postValue(state) }
        }
    }
    fun rewardTaskMsgStatus() {
        launchOnUI {
            repository.rewardTaskMsgStatus().collect { state -> _rewardTaskMsgStatus.postValue(state) }
        }
    }
    /**
     * Results are posted to the holder exposed as getMyMenu.
     */
    fun getMyMenus() {
        launchOnUI {
            repository.getMyMenus().collect { state -> _getMyMenu.postValue(state) }
        }
    }


}
