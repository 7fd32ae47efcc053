package com.zenmeno.cicp.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.app.Dialog
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.google.gson.Gson
import com.journeyapps.barcodescanner.ScanOptions
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.bean.VisitorPathInfo
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.logd
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.statistics.LaunchEvent
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.autoservice.IAgoraService
import com.fenlaza.common.autoservice.ServiceLoaderUtils
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.webview.WebViewCallBack
import com.fenlaza.webview.bean.JsParam
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.BrowerInfo
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.bean.PayTypeInfo
import com.zenmeno.cicp.bean.RegionInfo
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.bean.WorkbenchInfo
import com.zenmeno.cicp.bean.WxProgramInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.ui.ScanQrcodeActivity
import com.zenmeno.cicp.ui.YXPopupFragment
import com.zenmeno.cicp.ui.about.AboutActivity
import com.zenmeno.cicp.ui.community.CommunityActivity
import com.zenmeno.cicp.ui.setting.RecommendManageActivity
import com.zenmeno.cicp.ui.workbench.WorkbenchActivity

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack,
    View.OnClickListener {
    private val viewModel by viewModels<MainViewModel>()
    private lateinit var barcodeLauncher: ActivityResultLauncher<ScanOptions>
    private lateinit var shareInfo: ShareInfo
    private lateinit var PERMISSION_CAMERA: Array<String>
    private var launcherResult: ActivityResultLauncher<Intent>? = null
    private var nowUrl: String? = null
    private var isAppToH5 = false
    private var loginDialog: Dialog? = null
    private var isRefreshLoadView = true//是否刷新webView加载
    var callbackName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        isAppToH5 = true
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.rlTitle.visibility = View.GONE
        AndroidBug5497Workaround.assistActivity(this)
        StatusUtils.setStatusBarPadding(mContext, binding.statusBar)
        binding.webView.setVerticalScrollBarEnabled(false)
        showLoading()
        binding.webView.registerWebViewCallBack(this)
        viewModel.uiConfigState.observe(this) {
            if (it.isSuccess != null) {
                hiddenLoading()
                checkConfig()
            }
            if (it.isError != null) {
                hiddenLoading()
            }
        }
        //更新消息分类
        LiveDataBus.getInstance().with(Constant.UPDATEMESSAGECATEGORY, String::class.java)
            .observe(this) {
                if (it == "updateMessageCategory") {
                    binding.webView.handleCallback("updateMessageCategory", "")
                }
            }
        //登出
        LiveDataBus.getInstance().with(Constant.LOGIN_OUT, Boolean::class.java).observe(this) {
            isRefreshLoadView = false
            viewModel.getMainBottomMenu()
            if (!it) {
                if (loginDialog != null) {
                    loginDialog?.dismiss()
                    synchronousWebCookies(
                        CommonRepository.configUrl[Api.MAIN] + "index",
                        BaseApplication.getUserJson()
                    )
                    binding.webView.loadUrl(CommonRepository.configUrl[Api.MAIN] + "index")
                    loginDialog = null
                }
            }
        }
        LiveDataBus.getInstance().with(Constant.FROM_WEBVIEW, JsParam::class.java).observe(this) {
            //判断是否跳转到我的tab
            if (it.name == Constant.WEBVIEWTOMINE && AppApplication.isToMinePage()) {
                LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/my"
            }
            //判断是否是消息tab，未登录则去登录界面
            if (it.name == Constant.WEBVIEWTOMESSAGE) {
                if (BaseApplication.isLogin()) {
                    LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/messageIndex"
                } else {
                    initLoadView()
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                    synchronousWebAndroid(nowUrl)
                    synAddress(nowUrl, AppApplication.region)
                    binding.webView.loadUrl(nowUrl)
                }
            }
            if (it.name == Constant.TOCOMMUNITYPAGE) {
                if (BaseApplication.isLogin()) {
                    //进入用户社群页面
                    startActivity(Intent(this, CommunityActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                }
            }
            //原生登录
            if (it.name == Constant.LOGIN) {
                BaseApplication.setVistorPath(Gson().fromJson(it.params, VisitorPathInfo::class.java))
                startActivity(Intent(this, LoginCodeActivity::class.java))
            }
            //关于
            if (it.name == Constant.TOABOUT) {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            //推荐管理
            if (it.name == Constant.TORECOMMEND) {
                startActivity(Intent(this, RecommendManageActivity::class.java))
            }
            //原生登出
            if (it.name == Constant.CLEARUSERTOKEN) {
                BaseApplication.setLogin(false)
                BaseApplication.setUser(null)
                BaseApplication.setUserJson("")
                LiveDataBus.getInstance().with(Constant.LOGIN_OUT).value = true
                synchronousWebAndroid(nowUrl)
            }
            if (it.name == Constant.TOPAY) {
                val payTypeInfo = Gson().fromJson(it.params, PayTypeInfo::class.java)
                //保存回调名
                callbackName = it.callback
                viewModel.getPayData(
                    payTypeInfo.id,
                    payTypeInfo.type,
                    payTypeInfo.method,
                    payTypeInfo.origin
                )
            }
            if (it.name == Constant.TOWEIXIN) {
                try {
                    shareInfo = Gson().fromJson(it.params, ShareInfo::class.java)
                    showShare()
                } catch (e: Exception) {
                    toast("分享数据解析出错")
                    e.printStackTrace()
                }
            }
            if (it.name == Constant.SHOWYXPOPUP) {
                //显示YX弹窗
                try {
                    shareInfo = Gson().fromJson(it.params, ShareInfo::class.java)
                    YXPopupFragment.newInstance(shareInfo.imgUrl)
                        .show(supportFragmentManager, "YXPopupFragment")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (it.name == Constant.TOMESSAGE) {
                LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/messageIndex"
            }
            //设置地区
            if (it.name == Constant.SET_REGION) {
                val regionInfo = Gson().fromJson(it.params, RegionInfo::class.java)
                val gpsInfo = GPSInfo(regionInfo.name, regionInfo.city_adcode)
                "set_region".loge()
                synAddress(
                    CommonRepository.configUrl[Api.MAIN] + "index",
                    Gson().toJson(gpsInfo)
                )
            }
            //在外部打开转发链接
            if (it.name == Constant.OPEN_IN_BROWER) {
                val browerInfo = Gson().fromJson(it.params, BrowerInfo::class.java)
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse(browerInfo.href)
                val scheme = uri.scheme?.lowercase()
                if (scheme != "http" && scheme != "https") {
                    return@observe
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = uri
                startActivity(intent)
            }
            if (it.name == Constant.IOSSTAGE) {
                val workbenchInfo = Gson().fromJson(it.params, WorkbenchInfo::class.java)
                if (workbenchInfo?.hideBack == "true") {
                    binding.webView.loadUrl(workbenchInfo.url)
                } else {
                    startActivity(
                        Intent(this, WorkbenchActivity::class.java).putExtra(
                            "webview_url",
                            workbenchInfo.url
                        )
                    )
                }
            }
            if (it.name == Constant.SEARCHQRCODE) {
                if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_CAMERA)) {
                    showPermissionCamera()
                } else {
                    val options = ScanOptions()
                        .setOrientationLocked(false)
                        .setCaptureActivity(ScanQrcodeActivity::class.java)
                    barcodeLauncher.launch(options)
                }
            }
            if (it.name == Constant.TO_WX_PROGRAM) {
                val wxProgramInfo = Gson().fromJson(it.params, WxProgramInfo::class.java)
                launchWXMiniProgram(wxProgramInfo)
            }
            if(it.name==Constant.GET_APP_INFO){
                "getAppInfo".logd(TAG)
                val appInfoMap= LaunchEvent.getAppInfo().toMutableMap()
                appInfoMap["app_version"]=BaseApplication.getAppVersion()
                binding.webView.handleOtherCallback(it.callback,Gson().toJson(appInfoMap))
            }
            if(it.name==Constant.TO_TECH_SUPPORT){
                "toTechSupport".logd(TAG)
                if(BaseApplication.isLogin()){
                    //登录
                    val user = BaseApplication.getUser()!!
                    //判断是否绑定手机号
                    if(user.xmpp==null){
                        toast("请在golo用户中心绑定手机号。")
                        return@observe
                    }
                    //用户登录并且已经绑定手机号
                    ServiceLoaderUtils.load(IAgoraService::class.java)?.startIAgoraActivity(mContext)
                }else{
                    //未登录，登录
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                }
            }
        }
        LiveDataBus.getInstance()
            .with(Constant.IM_BACK, Boolean::class.java).observe(this) {
                if (it) {
                    //归零
                    LiveDataBus.getInstance()
                        .with(Constant.IM_BACK).value = false
                    startActivity(
                        Intent(
                            this,
                            WebViewActivity::class.java
                        ).putExtra(
                            "webview_url",
                            Constant.BASEURL + "/addons/litestore#/${Constant.TECH_SUPPORT_EVALUATION}"
                        )
                    )
                }
            }
        LiveDataBus.getInstance()
            .with(Constant.TOWEBVIEW, String::class.java).observe(this) { url ->
                toWebViewPage(url, title = url)
                //同步地区
                synAddress(loadCookPath(), AppApplication.region)
            }
        LiveDataBus.getInstance()
            .with(Constant.WX_PAY, Int::class.java).observe(this) {
                if (it == null || it != 0) {
                    if (!callbackName.isBlank()) {
                        webViewCallback(callbackName, "10")
                    }
                    toast(getString(R.string.pay_error))
                } else {
                    if (!callbackName.isBlank()) webViewCallback(callbackName, "20")
                }
            }
        LiveDataBus.getInstance()
            .with(Constant.WX_SHARE, Boolean::class.java).observe(this) {
                if (it) {
                    try {
                        //转发成功，调用完成任务接口
                        if (shareInfo.type == "2" || shareInfo.type == "4" || shareInfo.type == "3" || shareInfo.type == "33") {
                            viewModel.saveTaskFinish(
                                shareInfo.type,
                                shareInfo.task_id,
                                shareInfo.id
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        LiveDataBus.getInstance()
            .with(Constant.IS_READ, Boolean::class.java).observe(this) {
                if (it) binding.webView.reload()
            }
        LiveDataBus.getInstance()
            .with(Constant.IS_FLOW_READ, Boolean::class.java).observe(this) {
                if (it) binding.webView.reload()
            }
        //关闭页面
        LiveDataBus.getInstance()
            .with(Constant.ONFINISH, Boolean::class.java).observe(this) {
                if (it) finish()
            }
        LiveDataBus.getInstance().with(Constant.UPLOAD_LOG, Boolean::class.java).observe(this){
            if(it){
                viewModel.uploadFiles()
            }
        }
        launcherResult = createActivityResultLauncher()
        binding.btnRefresh.setOnClickListener {
            binding.webView.reload()
            showLoading()
        }
    }

}
