/*
 * Holds the state for a webview-hosted main screen. Each request method starts a coroutine through
 * launchOnUI, collects a Flow from MainRepository (or GetCodeRepository for the SMS code) and
 * posts every emitted state to a private MutableLiveData. Each of these is exposed read-only,
 * except _uiTaskFinish. The plain setter methods relay events such as back navigation, URL loads,
 * page changes, GPS and VIN results between components that observe this ViewModel. The bottom
 * menu is written as JSON to SPUtils under "main_bottom_menu" by getMainBottomMenu and read back
 * by getLocalMainBottomMenu and getSelectMainBottomMenu, so the readers only see a menu that an
 * earlier fetch has stored.
 */
package com.zenmeno.cicp.ui.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.base.tools.delete
import com.fenlaza.common.bean.ConfigInfo
import com.fenlaza.common.login.repository.GetCodeRepository
import com.fenlaza.common.login.viewmodel.LoginUiState
import com.zenmeno.cicp.bean.CheckBindInfo
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.bean.LoadInfo
import com.zenmeno.cicp.bean.LocalStorageInfo
import com.zenmeno.cicp.bean.MainBottomMenu
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.bean.PayStatus
import com.zenmeno.cicp.bean.PosterBean
import com.zenmeno.cicp.bean.UnReadMsgInfo
import com.zenmeno.cicp.bean.UserTagsInfo
import com.zenmeno.cicp.bean.Version
import java.io.File

class MainViewModel(private val repository: MainRepository, private val getCode: GetCodeRepository) :
    BaseViewModel() {
    /**
     * Pay state built on UiState<Boolean> that adds the wxPaySuccess and alipay payloads, posted
     * by both branches of getPayData.
     */
    class PayUiState(
        isLoading: Boolean = false,
        isSuccess: Boolean = true,
        isError: String? = null,
        val wxPaySuccess: String? = null,
        val alipay: String? = null
    ) : UiState<Boolean>(isLoading, isSuccess, isError)

    private val _uiState = MutableLiveData<PayUiState>()
    val uiState: LiveData<PayUiState>
        get() = _uiState

    /**
     * Unlike its siblings this backing field is public, so code outside the ViewModel can also
     * push task-finish states into it.
     */
    val _uiTaskFinish = MutableLiveData<UiState<Boolean>>()
    val uiTaskFinish: LiveData<UiState<Boolean>>
        get() = _uiTaskFinish

    private val _versionLatest = MutableLiveData<UiState<Version>>()
    val versionLatest: LiveData<UiState<Version>>
        get() = _versionLatest

    private val _checkBind = MutableLiveData<UiState<CheckBindInfo>>()
    val checkBind: LiveData<UiState<CheckBindInfo>>
        get() = _checkBind

    private val _getCode = MutableLiveData<LoginUiState<User>>()
    val getCodeState: LiveData<LoginUiState<User>>
        get() = _getCode

    private val _bindPhone = MutableLiveData<UiState<String>>()
    val bindPhone: LiveData<UiState<String>>
        get() = _bindPhone


    private val _getMyMultiDevice = MutableLiveData<UiState<MultiDevice>>()
    val getMyMultiDevice: LiveData<UiState<MultiDevice>>
        get() = _getMyMultiDevice


    private val _uiConfigState = MutableLiveData<UiState<ConfigInfo>>()
    val uiConfigState: LiveData<UiState<ConfigInfo>>
        get() = _uiConfigState

    private val _getMainBottomMenu = MutableLiveData<UiState<List<MainBottomMenu>>>()
    val getMainBottomMenu: LiveData<UiState<List<MainBottomMenu>>>
        get() = _getMainBottomMenu

    private val _goBack = MutableLiveData<String>()
    val goBack: LiveData<String>
        get() = _goBack

    /**
     * setValue is used here, so this and the other setValue-based setters must run on the main
     * thread.
     */
    fun setGoBack(index: String) {
        _goBack.value = index
    }

    private val _loadUrl = MutableLiveData<LoadInfo>()
    val loadUrl: LiveData<LoadInfo>
        get() = _loadUrl

    fun loadUrl(index: LoadInfo) {
        _loadUrl.value = index
    }

    private val _pageChange = MutableLiveData<String>()
    val pageChange: LiveData<String>
        get() = _pageChange

    fun setPageChange(url: String) {
        _pageChange.value = url
    }

    private val _localStorageInfo = MutableLiveData<LocalStorageInfo>()
    val localStorageInfo: LiveData<LocalStorageInfo>
        get() = _localStorageInfo

    fun setLocalStorageInfo(info: LocalStorageInfo) {
        _localStorageInfo.value = info
    }

    private val _payStatus = MutableLiveData<PayStatus>()
    val payStatus: LiveData<PayStatus>
        get() = _payStatus

    fun setPayStatus(stats: PayStatus) {
        _payStatus.value = stats
    }

    /**
     * The type is matched exactly and case-sensitively: only "wechat" and "yp_wechat" use
     * repository.getPayData. Every other value, such as "WECHAT" or "alipay", goes through
     * repository.alipay. Both branches post to the same uiState.
     */
    fun getPayData(id: String, type: String, method: String, origin: String = "cicp") {
        if (type.equals("wechat") || type.equals("yp_wechat")) {
            launchOnUI {
                repository.getPayData(id, type, method, origin).collect {
                    _uiState.postValue(it)
                }
            }
        } else {
            launchOnUI {
                repository.alipay(id, type, method, origin).collect {
                    _uiState.postValue(it)
                }
            }
        }
    }

    /**
     * The flow is collected with an empty block, so the request runs but its emitted states are
     * dropped and no observer learns the outcome.
     */
    fun bindDevice(notice: Int) {
        launchOnUI {
            repository.bindDevice(notice).collect {
            }
        }
    }

    /**
     * Like bindDevice, this collects only to run the request and discards every emission.
     */
    fun appInstallRegisterLogin(packageID: String) {
        launchOnUI {
            repository.appInstallRegisterLogin(packageID).collect {
            }
        }
    }

    /**
     * The version string is passed through unchanged, and each emitted state, including
     * intermediate ones, is posted to versionLatest.
     */
    fun versionLatest(vision_no: String) {
        launchOnUI {
            repository.versionLatest(vision_no).collect {
                _versionLatest.postValue(it)
            }
        }
    }

    fun saveTaskFinish(type: String, task_id: String, id: String?) {
        launchOnUI {
            repository.saveTaskFinish(type, task_id, id).collect {
                _uiTaskFinish.postValue(it)
            }
        }
    }

    /**
     * Uploads the contents of the logZip folder under the app's external files directory.
     */
    fun uploadFiles() {
        launchOnUI {
            val files = mutableListOf<String>()
            val externalFilesDir =
                BaseApplication.sApplication.getExternalFilesDir(null).toString()
            // File.list() returns bare names, so each full path is rebuilt, e.g. "a.zip" becomes
            // "<dir>/logZip/a.zip". A null result from list() or an empty folder ends the
            // coroutine before any upload starts.
            File("$externalFilesDir/logZip/").list()?.let {
                if (it.isEmpty()) return@launchOnUI
                for (str in it) {
                    files.add("$externalFilesDir/logZip/$str")
                }
            } ?: return@launchOnUI
            // Only emissions whose isSuccess is non-null are handed to delete; the others are
            // ignored.
            repository.uploadFiles(files).collect { res ->
                res.isSuccess?.let { delete(it) }
            }
        }
    }


    fun checkBind() {
        launchOnUI {
            repository.checkBind().collect { res ->
                _checkBind.postValue(res)
            }
        }
    }


    fun getCode(mobile: String) {
        launchOnUI {
            // The SMS code request uses the separate GetCodeRepository and posts
            // LoginUiState<User> rather than UiState.
            getCode.getCode(mobile, "").collect {
                _getCode.postValue(it)
            }
        }
    }

    fun bindPhoneToGolo(mobile: String, code: String) {
        launchOnUI {
            repository.bindPhoneToGolo(mobile, code).collect {
                _bindPhone.postValue(it)
            }
        }
    }


    /**
     * The page number goes straight to the repository; each page's states replace the previous
     * value in getMyMultiDevice.
     */
    fun getMyMultiDevice(page: Int) {
        launchOnUI {
            repository.getMyMultiDevice(page).collect { res ->
                _getMyMultiDevice.postValue(res)
            }
        }
    }

    fun getConfigUrls() {
        launchOnUI {
            repository.getConfigUrls().collect { res ->
                _uiConfigState.postValue(res)
            }
        }
    }


    /**
     * 菜单有变化时才缓存
     */
    fun getMainBottomMenu() {
        // Every state is posted. Only a menu that differs from the cached JSON is cached; loading
        // and error carry no menu and leave the cached one in place.
        launchOnUI {
            repository.getMainBottomMenu().collect { res ->
                val cachedMenu = SPUtils.getInstance().getString("main_bottom_menu", "")
                val menu: String = GsonUtils.toJson(res.isSuccess)
                // Posting comes before caching.
                _getMainBottomMenu.postValue(res)
                if (res.isSuccess != null && cachedMenu != menu) {
                    SPUtils.getInstance().put("main_bottom_menu", menu)
                }
            }
        }
    }

    /**
     * 获取菜单
     */
    fun getLocalMainBottomMenu(): List<MainBottomMenu> {
        // Parses the stored JSON as a List<MainBottomMenu> using a list type token; a null parse
        // result is turned into an empty list.
        return GsonUtils.fromJson<List<MainBottomMenu>>(
            SPUtils.getInstance().getString("main_bottom_menu", ""),
            GsonUtils.getListType(MainBottomMenu::class.java)
        ) ?: emptyList()
    }

    /**
     * 获取选中的菜单
     */
    fun getSelectMainBottomMenu(): MainBottomMenu? {
        getLocalMainBottomMenu().let {
            if (it.isNotEmpty()) {
                // forEach returns Unit, so the inner return is a non-local return that leaves
                // getSelectMainBottomMenu with the first entry whose is_select is 1. If none
                // matches, run yields it[0]. For example, is_select values [0,1,1] give the second
                // entry and [0,0] give the first.
                return it.forEach { a ->
                    if (a.is_select == 1) {
                        return a
                    }
                }.run {
                    it[0]
                }
            }
            // Reached only when no menu is cached or the cached list is empty.
            return null
        }

    }



    private val _bindQrCode = MutableLiveData<UiState<Any>>()
    val bindQrCode: LiveData<UiState<Any>>
        get() = _bindQrCode

    /**
     * The maincc value is passed as given, and the result type is UiState<Any>, so observers get
     * an untyped payload.
     */
    fun bindQrCode(maincc: String) {
        launchOnUI {
            repository.bindQrCode(maincc).collect{
                _bindQrCode.postValue(it)
            }
        }
    }


    private val _unReadMsgState = MutableLiveData<UiState<UnReadMsgInfo>>()
    val unReadMsgState: LiveData<UiState<UnReadMsgInfo>>
        get() = _unReadMsgState

    /**
     * Each emitted state replaces the previous unread total in unReadMsgState.
     */
    fun getUnReadMsgTotal() {
        launchOnUI {
            repository.getUnReadMsgTotal().collect {
                _unReadMsgState.postValue(it)
            }
        }
    }


    private val _wakeAdState = MutableLiveData<UiState<PosterBean>>()
    val wakeAdState: LiveData<UiState<PosterBean>>
        get() = _wakeAdState

    /**
     * Posts each state of the wake-up poster request to wakeAdState.
     */
    fun getwakeAd() {
        launchOnUI {
            repository.getwakeAd().collect {
                _wakeAdState.postValue(it)
            }
        }
    }

    private val _userTags = MutableLiveData<UiState<UserTagsInfo>>()
    val userTags: LiveData<UiState<UserTagsInfo>>
        get() = _userTags

    /**
     * Posts each state of the user tags request to userTags.
     */
    fun getUserTags() {
        launchOnUI {
            repository.getUserTags().collect {
                _userTags.postValue(it)
            }
        }
    }

    private val _addressCallback = MutableLiveData<GPSInfo>()
    val addressCallback: LiveData<GPSInfo>
        get() = _addressCallback

    fun setAddressCallback( info: GPSInfo) {
        // postValue lets this be called from any thread. If several posts happen before the main
        // thread runs, only the last value is delivered.
        _addressCallback.postValue(info)
    }

    private val _reload = MutableLiveData<Boolean>()
    val reload: LiveData<Boolean>
        get() = _reload

    fun reload(isReload: Boolean) {
        // Also uses postValue, so rapid successive reload requests can collapse into one delivered
        // value.
        _reload.postValue(isReload)
    }


    private val _vinResult = MutableLiveData<String>()
    val vinResult: LiveData<String>
        get() = _vinResult

    /**
     * 通用的vin识别结果
     */
    fun vinResult(result: String) {
        // Uses setValue, unlike the two setters above, so this must be called on the main thread.
        _vinResult.value=result
    }
}
