/*
 * Bridges MessageRepository flows to LiveData that the UI observes. Each public method starts a
 * coroutine through launchOnUI, collects one repository flow and posts every UiState it emits into
 * its own private MutableLiveData. The chat-time request is private and runs only as a follow-up
 * of taskRemindNew.
 */
package com.zenmeno.cicp.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.ChatLastTimeInfo
import com.zenmeno.cicp.bean.TaskRemindNewInfo

class MessageViewModel(private val repository: MessageRepository) : BaseViewModel() {
    /**
     * Each mutable holder has a matching read-only property below, so only this class can post
     * values.
     */
    private val _taskState = MutableLiveData<UiState<TaskRemindNewInfo>>()
    private val _chatState = MutableLiveData<UiState<List<ChatLastTimeInfo>>>()
    private val _saveTime = MutableLiveData<UiState<Boolean>>()
    private val _flowState = MutableLiveData<UiState<TaskRemindNewInfo>>()
    private val _installState = MutableLiveData<UiState<TaskRemindNewInfo>>()
    private val _shopNoticeState = MutableLiveData<UiState<TaskRemindNewInfo>>()
    private val _articleLivedata = MutableLiveData<UiState<JsonObject>>()
    val taskState: LiveData<UiState<TaskRemindNewInfo>> = _taskState
    val chatState: LiveData<UiState<List<ChatLastTimeInfo>>> = _chatState
    val saveTime: LiveData<UiState<Boolean>> = _saveTime
    val flowState: LiveData<UiState<TaskRemindNewInfo>> = _flowState
    val installState: LiveData<UiState<TaskRemindNewInfo>> = _installState
    val shopNoticeState: LiveData<UiState<TaskRemindNewInfo>> = _shopNoticeState
    val articleLiveData: LiveData<UiState<JsonObject>> = _articleLivedata
    /**
     * postValue may be called off the main thread, but if two values are posted before the main
     * thread runs, observers see only the second.
     */
    fun taskRemindNew(scene: String? = null) {
        launchOnUI {
            repository.taskRemindNew(scene).collect {
                _taskState.postValue(it)
                // This runs once per emitted value, so a flow that emits three states starts three
                // separate chat-time collections.
                userChatLastTime()
            }
        }
    }

    /**
     * This makes the same repository call as taskRemindNew but posts to flowState and starts no
     * chat-time request.
     */
    fun taskFlowNew(scene: String? = null) {
        launchOnUI {
            repository.taskRemindNew(scene).collect {
                _flowState.postValue(it)
            }
        }
    }

    fun taskInstallNew(scene: String? = null) {
        launchOnUI {
            repository.taskRemindNew(scene).collect {
                _installState.postValue(it)
            }
        }
    }

    private fun userChatLastTime() {
        launchOnUI {
            repository.userChatLastTime().collect {
                _chatState.postValue(it)
            }
        }
    }

    fun saveServiceTime(time: Long) {
        launchOnUI {
            repository.saveServiceTime(time).collect {
                _saveTime.postValue(it)
            }
        }
    }

    fun taskShopNotice(scene: String? = null) {
        launchOnUI {
            repository.taskRemindNew(scene).collect {
                _shopNoticeState.postValue(it)
            }
        }
    }

    /**
     * A call such as getArticle(2) requests page 1 with a limit of 10.
     */
    fun getArticle(type: Int, limit: Int = 10, page: Int = 1) {
        launchOnUI {
            repository.getArticle(type, limit, page).collect {
                _articleLivedata.postValue(it)
            }
        }
    }
}
