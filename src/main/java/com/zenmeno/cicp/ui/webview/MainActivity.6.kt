package com.zenmeno.cicp.ui.webview

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.ZipUtil
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack , View.OnClickListener{

    private lateinit var api: IWXAPI

    /**
     * 协议
     */
    private lateinit var hintDialog: Dialog


    /**
     * 分享
     */
    private var shareDialog : Dialog? = null

    /**
     * 分享内容
     */
    private lateinit var shareInfo: ShareInfo

    /**
     *     没有配置地址
     */
    private var isIndexPathNull = false

    /**
     * 分享
     */

    private var mTargetScene = 0


    override fun initData() {
        api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID,false)
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        checkConfig()

        //压缩异常日志
        val externalFilesDir = BaseApplication.sApplication.getExternalFilesDir(null)
        ZipUtil.zipFolder(externalFilesDir.toString() + "/crash_logInfo/", externalFilesDir.toString() + "/logZip/")
        // Location starts only if the permissions are already granted. Nothing is requested here.
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOW)){
            initLocation()
        }

        //推广渠道
        val pm = packageManager
        // API 33 and later take ApplicationInfoFlags, and older releases only have the int-flag
        // overload.
        val info: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getApplicationInfo(packageName,PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            pm.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        }
        val bundle = info.metaData
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing or not an int, so "0" is registered
            // in that case.
            val channelId = bundle.getInt("BaiduMobAd_CHANNEL")
            getViewModel().appInstallRegisterLogin(channelId.toString())

        }
    }

    private fun checkConfig() {
        val index = CommonRepository().getUrl(Api.MAIN)
        // With no main URL stored, the config is fetched first. Otherwise the bottom menu is
        // requested before the page loads.
        if (index.isBlank()) {
            isIndexPathNull = true
            loadConfig()
        } else {
            isIndexPathNull = false
            showLoading()
            getViewModel().getMainBottomMenu()
        }
    }
    /**
     * 是否刷新页面 默认开
     */
    private var isRefreshLoadView = true


    /**
     * 加载 登录
     */
    private fun initLoadView() {
        if (isRefreshLoadView) {
            val main = CommonRepository().getUrl(Api.MAIN)
            if (BaseApplication.vistorPath != null && BaseApplication.fromVistor) {
                // Drops the first character of the visitor path, so "/a/b" becomes "a/b". It is
                // then joined directly after the main URL and the query string is appended.
                val vistorPath = BaseApplication.vistorPath!!.path.substring(1, BaseApplication.vistorPath!!.path.length)
                if(BaseApplication.isLogin()){
                    synchronousWebCookies("$main$vistorPath${BaseApplication.vistorPath!!.querystr}", BaseApplication.userJson)
                }else{
                    synchronousWebAndroid(main + vistorPath + BaseApplication.vistorPath!!.querystr)
                }
                synAddress(main + vistorPath + BaseApplication.vistorPath!!.querystr, AppApplication.region)

                val path = "$main$vistorPath${BaseApplication.vistorPath!!.querystr}"
                JSHookAop.loadUrl(binding.webView, path)
                binding.webView.loadUrl(path)

                // The visitor target is used only once. Clearing it makes the next call take the
                // login or plain branch.
                BaseApplication.vistorPath = null
                BaseApplication.fromVistor = false
            } else if (BaseApplication.isLogin()) {
                // The session counts as near expiry when it ends within the next 24 hours (86400
                // s). For example, an expiretime 3600 s from now still takes this branch. The user
                // JSON is then not written to cookies.
                if (System.currentTimeMillis() / 1000 + 24 * 60 * 60 > BaseApplication.user!!.expiretime) {
                    synchronousWebAndroid(loadCookPath())
                    synAddress(loadCookPath(), AppApplication.region)
                    val path = loadPath()
                    JSHookAop.loadUrl(binding.webView, path)
                    binding.webView.loadUrl(path)
                } else {
                    synchronousWebCookies(loadCookPath(), BaseApplication.userJson)
                    synAddress(loadCookPath(), AppApplication.region)
                    val path = loadPath()
                    JSHookAop.loadUrl(binding.webView, path)
                    binding.webView.loadUrl(path)
                }
            } else {
                synchronousWebAndroid(loadCookPath())
                synAddress(loadCookPath(), AppApplication.region)
                val path = loadPath()
                JSHookAop.loadUrl(binding.webView, path)
                binding.webView.loadUrl(path)
            }
            getViewModel().versionLatest(BaseApplication.appVersion)
            //上传文件
            getViewModel().uploadFiles()
        } else {
            // A false flag skips only this one reload. Resetting it here means the following call
            // loads again.
            isRefreshLoadView = true
        }
    }

    private fun loadPath(): String {
        var path = CommonRepository().getUrl(Api.MAIN)
        val page = getIntentPage()
        if (page.isNullOrBlank()) {
            var index = loadRoute()
            // Strips a leading slash so the route joins the base URL without a double slash. For
            // example, the default "/index" becomes "index".
            path += if (index.startsWith("/")) {
                index.subSequence(1, index.length)
            } else {
                index
            }
        } else {
            path += page
        }
        return path
    }


    /**
     * 加载存储到cookie中的链接
     */
    private fun loadCookPath(): String {
        // The cookie and address URL is always the main URL plus "index", whatever route or page
        // is then loaded.
        return CommonRepository().getUrl(Api.MAIN) + "index"
    }

    private fun loadRoute(): String {
        if (getViewModel().selectMainBottomMenu == null)
            return "/index"
        return getViewModel().selectMainBottomMenu!!.route
    }

    private fun getIntentPage(): String? {
        var page: String? = intent.getStringExtra("page")
        // A pending notification overrides any "page" extra. The flag is cleared first, so only
        // one launch is sent to messageIndex.
        if (BaseApplication.isNotification()) {
            BaseApplication.setNotification(false)
            page = "messageIndex"
        }
        if (page.isNullOrBlank())
            return null
        page = if (page.startsWith("/")) {
            page.subSequence(1, page.length).toString()
        } else {
            page
        }
        return page
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvWeixin -> {
                mTargetScene = 0
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.tvFriend -> {
                mTargetScene = 1
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.tvCopy -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The share and redirect URLs are joined with no separator.
                val clip = ClipData.newPlainText("Label", shareInfo.share_url + shareInfo.redirect_url)
                clipboard.setPrimaryClip(clip)
                toast(this, getString(R.string.copy_success))
                shareDialog!!.dismiss()
            }

            R.id.imgCloseDialog -> {
                shareDialog!!.dismiss()
            }
            R.id.noConsent -> {
                hintDialog.dismiss()
            }
        }
        // Tracking runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
