/*
 * Feeds task-reminder pages and read results from repository flows into LiveData for a list
 * screen. taskRemind fetches reminders, then loads page 1 seeded with them, or unseeded if that
 * fetch reports an error; taskRead results go to the separate uiRead stream.
 */
package com.zenmeno.cicp.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.fenlaza.common.viewmodel.RecyclerViewViewModel
import com.zenmeno.cicp.bean.TaskListInfo
import com.zenmeno.cicp.ui.message.uistate.TaskListUiState

class TaskListViewModel(private val repository: TaskListRepository) : RecyclerViewViewModel<TaskListUiState<List<TaskListInfo>>, TaskListInfo>() {
    /**
     * Kept apart from _uiState so read results don't replace the list state.
     */
    protected val _uiRead: MutableLiveData<BaseViewModel.UiState<Boolean>> = MutableLiveData()
    val uiRead: LiveData<BaseViewModel.UiState<Boolean>> = _uiRead

    fun taskRemind(scene: String? = null){
        launchOnUI {
            repository.taskRemind(scene).collect {
                it.showSuccess?.let { list ->
                    repository.taskRemindMore(1, list, scene).collect {
                        // postValue lets emissions from a background collector reach observers on
                        // the main thread.
                        _uiState.postValue(it)
                    }
                }
                it.showError?.let {
                    // Calls this view model's own taskRemindMore, which passes null as the seed
                    // list.
                    taskRemindMore(1, scene)
                }
            }
        }
    }

    fun taskRemindMore(page: Int, scene: String? = null){
        launchOnUI {
            repository.taskRemindMore(page, null, scene).collect {
                _uiState.postValue(it)
            }
        }
    }

    fun taskRead(messageIds: String){
        launchOnUI {
            repository.taskRead(messageIds).collect {
                _uiRead.postValue(it)
            }
        }
    }
}
