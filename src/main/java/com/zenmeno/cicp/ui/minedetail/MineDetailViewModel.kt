/*
 * Backs the personal-detail screen: each public method starts a coroutine through launchOnUI,
 * collects a repository stream and posts every emitted state to LiveData for the UI to observe.
 * Avatar upload, detail update and phone binding share one String state stream. The
 * verification-code request has its own User-typed stream.
 */
package com.zenmeno.cicp.ui.minedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.common.login.repository.GetCodeRepository
import com.fenlaza.common.login.viewmodel.LoginUiState
import com.zenmeno.cicp.ui.about.UploadImgRepository

class MineDetailViewModel(
    private val detailRepository: MineDetailRepository,
    private val upload: UploadImgRepository,
    private val getCode: GetCodeRepository
):BaseViewModel() {


    /**
     * Shared by uploadImg, updateDetail and bindPhoneToGolo, so observers get results of all three
     * here and cannot tell them apart by type alone.
     */
    private val _uiState = MutableLiveData<UiState<String>>()
    val uiState:LiveData<UiState<String>> = _uiState

    private val _getCode = MutableLiveData<LoginUiState<User>>()
    val getCodeState:LiveData<LoginUiState<User>> = _getCode
    fun uploadImg(url: String){
        launchOnUI {
            // postValue may run off the main thread. If several states arrive before dispatch,
            // observers see only the latest.
            upload.uploadImg(url).collect{_uiState.postValue(it)}
        }
    }
    /**
     * 修改个人详情
     * @param name 昵称
     * @param img 头像
     */
    fun updateDetail(name:String,img:String) {
        launchOnUI {
            detailRepository.updateDetail(name,img).collect{_uiState.postValue(it)}
        }
    }

    /**
     * 获取安全验证码
     */
    fun getCode(mobile: String) {
        launchOnUI {
            // Results go to the separate getCodeState, so a code request never overwrites upload
            // or update state.
            getCode.getCode(mobile,"").collect{_getCode.postValue(it)}
        }
    }

    /**
     * 绑定手机
     */
    fun bindPhoneToGolo(mobile: String, code: String) {
        launchOnUI {
            detailRepository.bindPhoneToGolo(mobile,code).collect{_uiState.postValue(it)}
        }
    }
}
