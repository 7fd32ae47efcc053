package com.zenmeno.cicp.ui.webview

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.baidu.location.LocationClient
import com.journeyapps.barcodescanner.ScanOptions
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.tencent.mm.opensdk.openapi.IWXAPI

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), View.OnClickListener, WebViewCallBack {

    private var isRefreshLoadView = true

    var callbackName: String? = null
    val viewModel by lazy {
        // Built lazily because the factory needs this activity as a context to read the default
        // user agent. ViewModelProvider hands back the existing ViewModel after recreation, so the
        // factory and its user agent only take effect on first creation.
        ViewModelProvider(this, CicpWebViewVMFactory(WebViewApiService.getInstance(), WebSettings.getDefaultUserAgent(this))).get(WebViewViewModel::class.java)
    }
    /**
     * Launchers must be registered before the activity reaches STARTED. Reading any lateinit
     * launcher before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var barcodeLauncher: ActivityResultLauncher<ScanOptions>

    private lateinit var PERMISSION_SHOW: Array<String>
    private lateinit var PERMISSION_PHOTO: Array<String> //相册权限
    private lateinit var PERMISSION_CAMERA: Array<String>
    private var permissionDialog: Dialog? = null
    private var permissionPhotoDialog: Dialog? = null
    private var permissionCamearDialog: Dialog? = null

    private var shareDialog: Dialog? = null

    private var api: IWXAPI? = null

    private var myListener: MyLocationListener? = null
    var mLocationClient: LocationClient? = null

    private var mScanQRCodeParamsMap: Map<String, String>? = null

    private var THUMB_SIZE = 0

    private lateinit var selectDeviceLauncher: ActivityResultLauncher<Intent>

    private lateinit var showFileChooserResult: ActivityResultLauncher<Intent>
    private var loadError = false

    private lateinit var launcherResult: ActivityResultLauncher<Intent>

    private var nowUrl: String? = ""
    private var appBackgroundTime: Long? = null

    private var isIndexPathNull = false

    private var firstTime: Long = 0

    private var onceTaskRefresh = false

    private var isAppToH5: Boolean = false

    private var timer: CountDownTimer? = null

    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    private var mTargetScene = 0


    private var hasPause = false

    private var layout: DialogBindPhoneBinding? = null

    private var bindDialog: Dialog? = null

    private var loginDialog: Dialog? = null

    private var hintDialog: Dialog? = null

    /**
     * Lateinit, so reading it before assignment throws instead of yielding null.
     */
    private lateinit var shareInfo: ShareInfo

}
