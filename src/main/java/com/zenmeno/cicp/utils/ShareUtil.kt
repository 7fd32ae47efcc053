/*
 * Shows a bottom share dialog inflated with data binding and keeps a WeChat API handle. It can
 * also send a webpage message with a 150x150 launcher-icon thumbnail to a WeChat chat. The dialog
 * and the API handle live in the companion object, so they are shared by all callers in the
 * process. showShare has to run before shareWechat, because showShare is what sets api.
 */
package com.zenmeno.cicp.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.databinding.DialogShareBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

class ShareUtil {
    companion object {
        /**
         * Kept for the process and reused while the same Activity asks; another Activity gets a
         * dialog of its own, since the first one's window may be gone.
         */
        private var shareDialog: Dialog? = null

        /**
         * Set on each showShare call; reading it before the first call throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var api: IWXAPI

        fun showShare(ac: Activity, shareInfo: ShareInfo) {
            api = WXAPIFactory.createWXAPI(ac, Constant.WX_APPID, false)

            // On the first call ownerActivity is null, so a new dialog is built; later calls from
            // the same Activity skip straight to show.
            if (shareDialog?.ownerActivity != ac) {
                val binding = DataBindingUtil.inflate<DialogShareBinding>(
                    ac.layoutInflater,
                    R.layout.dialog_share, null, false
                )
                binding.tvWeixin.setOnClickListener {
                    //微信好友

                }
                binding.tvFriend.setOnClickListener {
                    //微信朋友圈

                }
                binding.tvCopy.setOnClickListener {
                    //复制链接

                }


                binding.imgCloseDialog.setOnClickListener {
                    // Reads the field when clicked, so it dismisses whichever dialog is stored at
                    // that moment.
                    shareDialog?.dismiss()
                }

                // Recording the owner is what lets the check above recognize this Activity on the
                // next call.
                shareDialog = DialogUtils.getBottomDialog(ac, binding).apply { setOwnerActivity(ac) }
            }

            // Non-null here: it was either set just above or kept from an earlier call of ac.
            shareDialog!!.show()
        }




        private fun shareWechat(ac: Activity) {

            val webpage = WXWebpageObject()
            webpage.webpageUrl = ""
            val msg = WXMediaMessage(webpage)
            msg.title = ""
            msg.description = ""

            val thumb = BitmapFactory.decodeResource(ac.resources, R.mipmap.ic_launcher)
            // Only the scaled copy is sent, so the full-size decode is recycled right after
            // scaling.
            val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
            thumb.recycle()
            msg.thumbData = bmpToByteArray(thumbBmp, true)

            val req = SendMessageToWX.Req()
            // The current time in milliseconds gives each request its own transaction tag.
            req.transaction = "webpage" + System.currentTimeMillis()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        }

        private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 10 does not shrink the bytes; their size comes
            // from the 150x150 scaling.
            bmp.compress(Bitmap.CompressFormat.PNG, 10, output)
            if (needRecycle) {
                bmp.recycle()
            }
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }


    }
}
