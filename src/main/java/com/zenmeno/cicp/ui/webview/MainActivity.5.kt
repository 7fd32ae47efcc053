package com.zenmeno.cicp.ui.webview

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.statistics.PageStatistics
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogShareBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(),  WebViewCallBack,View.OnClickListener{
    private var isIndexPathNull: Boolean = false
    private var hasPause: Boolean = false
    private var nowUrl: String = ""
    private lateinit var shareInfo: ShareInfo
    private lateinit var api: IWXAPI
    private var mTargetScene = SendMessageToWX.Req.WXSceneSession // 分享目标场景，中间变量
    private var shareDialog: Dialog?=null
    private var onceTaskRefresh: Boolean = false
    private var appBackgroundTime: Long? = null

    override fun onResume() {
        super.onResume()
        getViewModel().getUnReadMsgTotal()
        // The unread count is refreshed even when the index path is null. The task and statistics
        // handling below is skipped.
        if (isIndexPathNull) return
        if (hasPause) {
            // Runs only after a pause. Each such resume registers another observer on the
            // task-finish data.
            getViewModel().getUiTaskFinish().observe(this){
                it?.isSuccess()?.let { b->
                    loge("uiTaskFinish $b","onResume")
                    // onPause sets onceTaskRefresh, and it is cleared here, so a finished task
                    // triggers at most one reload per pause.
                    if (b&&onceTaskRefresh){
                        onceTaskRefresh = false
                        if (nowUrl.contains("multipleRetransLink?type_id=33")) {
                            binding.webView.goBack()
                        }
                        // No toast when task_id is empty or "0".
                        if (!TextUtils.isEmpty(shareInfo.task_id)&&"0"!=shareInfo. task_id) toast("任务已完成")
                        if (nowUrl.contains("multipleRetransLink?type_id=33")) {
                            showLoading()
                            // The reload is delayed 100 ms so the goBack navigation can start
                            // before the page reloads.
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.webView.reload()
                                hiddenLoading()
                            },100)
                        }else binding.webView.reload()
                    }
                    // Resetting to null stops a stale result from firing again when an observer is
                    // next attached.
                    getViewModel()._uiTaskFinish.postValue(null)
                }
            }
        }
        loge("Statistics onResume $hasPause $appBackgroundTime", TAG)
        // Sends the app-to-H5 statistics only when returning from a pause with no background time
        // recorded.
        if (hasPause&&appBackgroundTime==null){
            PageStatistics.appToH5(this)?.let {
                val param = linkedMapOf<String, String>()
                param.putAll(it)
                param["toUrl"] = nowUrl
                val json = Gson().toJson(param.toMutableMap())
                loge("appToH5 $json", TAG)
                binding.webView.handleCallback("appToH5", json)
            }
        }
        // Cleared only after both checks above have read it.
        hasPause = false
        // Closes the share sheet left open when returning from WeChat.
        shareDialog?.dismiss()
        AppApplication.setToMinePage(true)
    }

    override fun onPause() {
        super.onPause()
        hasPause = true
        appBackgroundTime = null
        loge("Statistics onPause $hasPause", TAG)
        onceTaskRefresh = true
    }

    private fun showShare() {
        // The dialog is built once and reused, so whether the copy option is hidden depends on
        // shareInfo.type at first build.
        if (shareDialog==null) {
            val inflate: DialogShareBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_share, null, false)
            inflate.tvWeixin.setOnClickListener(this)
            inflate.tvFriend.setOnClickListener(this)
            if ("33" == shareInfo.type){
                inflate.tvCopy.visibility = View.GONE
            }else{
                inflate.tvCopy.setOnClickListener(this)
            }
            inflate.imgCloseDialog.setOnClickListener(this)
            shareDialog = DialogUtils.getBottomDialog(mContext,inflate)
        }
        shareDialog!!.show()
    }

    private fun shareWechat() {
        // 需已安装微信且版本足够新
        if (!api.isWXAppInstalled || api.wxAppSupportAPI < 553713665) {
           toast("您未安装最新版本微信，不支持拉起微信进行分享，请安装或升级微信版本")
        } else {
            showLoading()
            val webpage = WXWebpageObject()
            if (shareInfo.isThirdParty){
                webpage.webpageUrl  = shareInfo.completeUrl
            }else webpage.webpageUrl  = shareInfo.share_url+shareInfo.redirect_url
            val msg = WXMediaMessage(webpage)
            msg.title = shareInfo.title
            msg.description = shareInfo.desc
            lifecycleScope.launch {
                var imgPath = shareInfo.imgUrl
                if (TextUtils.isEmpty(imgPath)) imgPath = shareInfo.img
                try {
                    // Without an image URL the message is sent with no thumbnail.
                    if (!imgPath.isNullOrBlank()) {
                        val bitmap =  withContext(Dispatchers.IO){
                            val thumbBmp = BitmapFactory.decodeStream(
                                URL(imgPath).openConnection().getInputStream())
                            // Produces a 150x150 thumbnail. OPTIONS_RECYCLE_INPUT recycles the
                            // downloaded bitmap.
                            val scaledBitmap = ThumbnailUtils.extractThumbnail(thumbBmp, 150, 150, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                            bmpToByteArray(scaledBitmap, true)
                        }
                        msg.thumbData = bitmap
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("分享缩略图设置失败，请稍后重试！")
                    return@launch
                }
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("webpage")
                req.message = msg
                req.scene = mTargetScene
                hiddenLoading()
                val isSendReq = api.sendReq(req)
                loge("isSendReq $isSendReq", TAG)
                if (isSendReq){
                    // Signals that WeChat was launched, not that the share completed.
                    LiveDataBus.getInstance().with(Constant.WX_SHARE).value = true
                }else toast("拉起微信分享失败，请稍后重试！")

            }
        }
    }

    @Throws(IOException::class)
    internal fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 5 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 5, output)
        if (needRecycle) {
            bmp.recycle()
        }
        var result: ByteArray?=null
        try {
            result = output.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            output.close()
        }
        return result!!
    }

    private fun buildTransaction(type: String): String {
        // Produces a tag such as "webpage" followed by the current milliseconds. Two calls in the
        // same millisecond would get the same tag.
        return type + System.currentTimeMillis()
    }
}
