/*
 * Shows the about screen, with version text and links to feedback, the privacy policy and the
 * service terms, and handles sharing the app to WeChat. Tapping share while logged in asks the
 * view model for share data. When its UI state reports success, the data is stored in shareInfo
 * and a bottom dialog opens. The dialog's buttons use the same onClick handler: copy puts the
 * share link on the clipboard, and the two WeChat buttons pick a target scene and send a webpage
 * message through the IWXAPI created in initView. A true value on the WX_SHARE bus channel makes
 * the view model run shareApp.
 */
package com.zenmeno.cicp.ui.about

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.databinding.ActivityAboutBinding
import com.zenmeno.cicp.databinding.DialogShareBinding
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayOutputStream

class AboutActivity : BaseVMActivity<ActivityAboutBinding>(), View.OnClickListener {

    private val viewModel: AboutViewModel by viewModel()

    /**
     * Assigned only in startObserve on success, just before the dialog opens, so every dialog
     * action that reads it runs after assignment.
     */
    private lateinit var shareInfo: ShareInfo

    /**
     * Built once in showShare and reused for later shares.
     */
    private var shareDialog: Dialog? = null

    private lateinit var api: IWXAPI

    override fun initView() {
        binding.myTitle.onClose {
            finish()
        }
        binding.tvVersion.text = "星辰" + BaseApplication.appVersion
        binding.tvFeedback.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        binding.tvServiceClause.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)

        // shareWechat sends through this instance, so initView must run before any share.
        api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID, false)
        // Logged-out users see neither feedback nor share.
        if (!BaseApplication.isLogin) {
            binding.tvFeedback.visibility = View.GONE
            binding.tvShare.visibility = View.GONE
        }

        LiveDataBus.getInstance()
            .with(Constant.WX_SHARE, Boolean::class.java)
            .observe(this) {
                if (it) {
                    viewModel.shareApp()
                }
            }
    }

    /**
     * Serves both the activity's views and the share dialog's views, because showShare also
     * registers this activity as the dialog's listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCopy -> {
                val cm =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText(
                    "Label",
                    shareInfo.share_url + shareInfo.redirect_url
                )
                cm.setPrimaryClip(mClipData)
                val msg = getString(R.string.copy_success)
                toast(msg)
                // The dialog is non-null here because the dialog ids get this listener only inside
                // showShare, after it has been created.
                shareDialog!!.dismiss()
            }
            R.id.tvFeedback -> {
                val intent = Intent(this, FeedbackActivity::class.java)
                startActivity(intent)
            }
            // 隐私政策
            R.id.tvPrivacyPolicy -> {
                val intent = Intent(this, WebViewActivity::class.java)
                // Page URL is the configured MAIN base with a path suffix appended, here "Privacy"
                // and below "agreement".
                intent.putExtra("webview_url", CommonRepository.configUrl[Api.MAIN] + "Privacy")
                startActivity(intent)
            }
            // 服务协议
            R.id.tvServiceClause -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("webview_url", CommonRepository.configUrl[Api.MAIN] + "agreement")
                startActivity(intent)
            }
            R.id.tvShare -> {
                // Login is checked again at click time, and a logged-out user is sent to the login
                // code screen instead.
                if (BaseApplication.isLogin) {
                    viewModel.wechatShare()
                } else {
                    val intent = Intent(this, LoginCodeActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.tvWeixin -> {
                // Scene must be set before shareWechat reads mTargetScene: Session targets a chat,
                // and Timeline below targets Moments.
                mTargetScene = SendMessageToWX.Req.WXSceneSession
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.tvFriend -> {
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.imgCloseDialog -> {
                shareDialog!!.dismiss()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_about

    override fun startObserve() {
        viewModel.uistate.observe(this) {
            // Success and error both hide the loading indicator, and only the isLoading flag shows
            // it.
            it.isSuccess?.apply {
                shareInfo = this
                showShare()
                hiddenLoading()
            }
            it.isError?.apply {
                hiddenLoading()
            }
            if (it.isLoading) {
                showLoading()
            }
        }
    }

    private fun showShare() {
        if (shareDialog == null) {
            val dialogBind = DataBindingUtil.inflate<DialogShareBinding>(
                layoutInflater,
                R.layout.dialog_share, null, false
            )
            dialogBind.tvWeixin.setOnClickListener(this)
            dialogBind.tvFriend.setOnClickListener(this)
            dialogBind.tvCopy.setOnClickListener(this)
            dialogBind.imgCloseDialog.setOnClickListener(this)
            shareDialog = DialogUtils.getBottomDialog(mContext, dialogBind)
        }
        shareDialog!!.show()
    }

    /**
     * Edge length in pixels, so the launcher icon becomes a 150 by 150 thumbnail.
     */
    private val THUMB_SIZE = 150

    /**
     * Defaults to a chat share until a dialog button picks a scene.
     */
    private var mTargetScene = SendMessageToWX.Req.WXSceneSession;

    private fun shareWechat() {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareInfo.share_url + shareInfo.redirect_url
        val msg = WXMediaMessage(webpage)


        msg.title = getText(R.string.share_title_app).toString()
        msg.description = getText(R.string.share_desc_app).toString()
        val thumbBmp =
            BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val thumbScaledBmp = Bitmap.createScaledBitmap(
            thumbBmp,
            THUMB_SIZE,
            THUMB_SIZE, true
        )
        // The full-size decoded icon is freed once the scaled copy exists, and the scaled copy is
        // freed inside bmpToByteArray because needRecycle is true.
        thumbBmp.recycle()
        msg.thumbData = bmpToByteArray(thumbScaledBmp, true)

        val req = SendMessageToWX.Req()
        // Tag is "webpage" followed by the current time in milliseconds, which gives each request
        // its own transaction id.
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = mTargetScene
        api.sendReq(req)
    }


    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        // Bytes are copied out before close, and closing a ByteArrayOutputStream does not clear
        // what toByteArray returns.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Rebuilds a GetMessageFromWX request from the intent extras and returns its transaction, or
     * an empty string if building it throws.
     */
    private val transaction: String
        get() {
            try {
                val req = GetMessageFromWX.Req(intent.extras)
                return req.transaction
            } catch (e: java.lang.Exception) {
            }
            return ""
        }

    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }
}
