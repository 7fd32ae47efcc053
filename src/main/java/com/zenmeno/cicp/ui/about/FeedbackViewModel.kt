/*
 * Uploads the selected media first, then chains into feedback submission with the returned image
 * ids, pushing the loading and error states of both steps into one LiveData that the screen
 * observes.
 */
package com.zenmeno.cicp.ui.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.luck.picture.lib.entity.LocalMedia

class FeedbackViewModel(private val upload: UploadImgRepository, private val feedback: FeedbackRepository):BaseViewModel(){
    private val _uiState = MutableLiveData<UiState<String>>()
    val uiState: LiveData<UiState<String>> get() = _uiState

    fun uploadImg(content:String,mediaList:List<LocalMedia>) {
        launchOnUI {
            upload.uploadImgs(mediaList).collect{
                // Only a successful upload starts the feedback request, whose states then reach
                // uiState through feedback.
                it.isSuccess?.let { imageIds -> feedback(content, imageIds) }
                it.isError?.let { _->
                    _uiState.postValue(it)
                }
                if(it.isLoading) _uiState.postValue(it)
            }
        }
    }
    internal fun feedback(content:String,imgs:String) {
        launchOnUI {
            feedback.feedback(content,imgs).collect{
                _uiState.postValue(it)
            }
        }
    }
}
