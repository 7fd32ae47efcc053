/*
 * Shows an image from a URL in a bottom sheet and lets the user either share it to WeChat as an
 * image message or save it to the gallery. The URL and a display type arrive through arguments
 * built by newInstance and are read in initView, which also starts a rounded-corner load whose
 * bitmap is cached in mBitmap. initData creates the WeChat API object that shareWechat later uses.
 * Sharing reloads the image, writes it to a file on the IO dispatcher, exposes it to WeChat
 * through a FileProvider URI, and attaches a 100x100 thumbnail before sending.
 */
package com.zenmeno.cicp.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlaza.base.BaseBottomSheetDialogFragment
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.saveBitMapToFile
import com.fenlaza.base.tools.saveBitmap2Gallery
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.YxPopupFragmentBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YXPopupFragment :
        BaseBottomSheetDialogFragment<YxPopupFragmentBinding>(R.layout.yx_popup_fragment) {

    /**
     * Display variant read from arguments; 1 switches to the share-style layout in initView, and
     * any other value keeps the default layout.
     */
    private var type: Int = 0
    /**
     * Set only when the URL argument is non-empty, because initView dismisses and returns before
     * this point otherwise.
     */
    private lateinit var mImgUrl: String
    /**
     * Assigned in initData; shareWechat calls sendReq on it, so initData has to have run before a
     * share is triggered.
     */
    lateinit var api: IWXAPI
    /**
     * Holds the most recently loaded bitmap, which may be the rounded one from initView; saveImage
     * reuses it to avoid a second download.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Passed unchanged as the scene of every share request, so callers pick the WeChat destination
     * by setting it before sharing.
     */
    var mTargetScene: Int = 0

    private val PERMISSION_SHOW = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun initView() {
        // requireArguments throws if the fragment was built without a Bundle; a missing key falls
        // back to type 0.
        type = requireArguments().getInt(SHOW_TYPE, 0)
        val url = arguments?.getString(INTENT_KEY_IN_IMG_URL, null)
        // isEmpty is true for both null and "", so url is non-null by the time it reaches the !!
        // below.
        if (TextUtils.isEmpty(url)) {
            dismiss()
            return
        }
        // 加圆角
        mImgUrl = url!!
        // Corner radius 10 is applied through bitmapTransform, so the displayed and cached bitmap
        // already has rounded corners.
        Glide.with(mContext).asBitmap()
                .load(mImgUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        mBitmap = resource
                        binding.ivQrCode.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

        // For type 1 the WeChat button is relabelled, the tips and close icon are hidden, and the
        // alternate close view takes over dismissal.
        if (type == 1) {
            binding.tvWechat.text = "分享"
            binding.tvTips.visibility = View.GONE
            binding.ivClose.visibility = View.GONE
            binding.vClose.visibility = View.VISIBLE
            binding.vClose.setOnClickListener {
                dismiss()
            }
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvWechat.setOnClickListener {
            shareWechat()
        }
        binding.tvSave.setOnClickListener {
            saveImage()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The result is handled the same way for any request code: a grant proceeds straight to
        // sharing, and a denial closes the sheet.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            shareWechat()
        } else {
            dismiss()
        }
    }

    override fun initData() {
        api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID, false)
    }

    /**
     * 分享到微信
     */
    private fun shareWechat() {
        // This load has no rounded-corner transform, so WeChat receives the unrounded image even
        // though the sheet shows it rounded.
        Glide.with(mContext).asBitmap()
                .load(mImgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Runs in lifecycleScope so the file writing and thumbnail work are
                        // cancelled if the fragment is destroyed first.
                        lifecycleScope.launch {
                            mBitmap = resource
                            // The file name is the current time in milliseconds plus .jpg, so
                            // repeated shares write separate files.
                            val mImgPath = withContext(Dispatchers.IO) {
                                saveBitMapToFile(
                                        requireContext(),
                                        "${System.currentTimeMillis()}.jpg",
                                        resource, true
                                )
                            }
                            Log.e(TAG, "mImgPath：$mImgPath")
                            val imgObj = WXImageObject().apply {
                                // getFileUri returns a content URI string that WeChat has been
                                // granted read access to, rather than a raw file path.
                                setImagePath(getFileUri(mContext, File(mImgPath!!)))
                            }
                            val msg = WXMediaMessage()
                            msg.mediaObject = imgObj

                            val thumbData = withContext(Dispatchers.IO) {
                                // submit(100, 100).get() blocks until the thumbnail is decoded,
                                // which is why it runs inside the IO dispatcher.
                                val bitmap = Glide.with(mContext)
                                        .asBitmap()
                                        .load(mImgUrl)
                                        .submit(100, 100)
                                        .get()
                                // Glide keeps this bitmap for the next request of the same size,
                                // so it is not recycled here.
                                val thumbData = bmpToByteArray(bitmap, false)
                                thumbData
                            }
                            msg.thumbData = thumbData

                            val req = SendMessageToWX.Req().apply {
                                transaction = "img" + System.currentTimeMillis()
                                message = msg
                                //SendMessageToWX.Req.WXSceneSession是分享到好友会话
                                //SendMessageToWX.Req.WXSceneTimeline是分享到朋友圈
                                //SendMessageToWX.Req.WXSceneFavorite是分享到收藏
                                this.scene = mTargetScene
                            }
                            api.sendReq(req)
                            // The sheet closes right after the request is handed to WeChat,
                            // without waiting for any share result.
                            dismiss()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })

    }

    /**
     * Builds a FileProvider URI for an existing file and grants read permission on it to the
     * com.tencent.mm package. It returns null when the file is null or does not exist. The
     * authority string has to match the provider declared for the app.
     */
    fun getFileUri(context: Context, file: File?): String? {
        if (file != null && file.exists()) {
            val imgUri = FileProvider.getUriForFile(context, "com.zenmeno.cicp.fileprovider", file)
            context.grantUriPermission(
                    "com.tencent.mm",
                    imgUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            );
            return imgUri.toString()
        }
        return null
    }

    /**
     * PNG is lossless, so the quality argument of 5 does not shrink the output. With needRecycle
     * true the source bitmap is recycled once it has been compressed.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 5, output)
        if (needRecycle) {
            bmp.recycle()
        }
        var result: ByteArray? = null
        try {
            result = output.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            output.close()
        }
        return result!!
    }


    /**
     * Yields the prefix followed by the current millisecond count, for example "img" plus the
     * millis.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * Reuses the cached bitmap when present. Otherwise it loads the image first, and a failed load
     * only shows a toast without dismissing.
     */
    private fun saveImage() {
        if (mBitmap == null) {
            Glide.with(mContext).asBitmap()
                    .load(mImgUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            mBitmap = resource
                            saveBitmap2Gallery(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            toast(getString(R.string.yx_popup_download_image_failed))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
        } else {
            saveBitmap2Gallery(mBitmap!!)
        }


    }

    /**
     * The inner call has a different parameter list, so it resolves to the imported two-argument
     * function rather than recursing here. A null URI from it is treated as a failed save.
     */
    private fun saveBitmap2Gallery(bitmap: Bitmap) {
        val fileUri = saveBitmap2Gallery(requireContext(), bitmap)
        if (fileUri == null) {
            toast(getString(R.string.yx_popup_save_image_failed))
        } else {
            toast(getString(R.string.yx_popup_save_image_suc))
        }
        dismiss()
    }

    /**
     * The argument keys here are shared by newInstance, which writes them, and initView, which
     * reads them back.
     */
    companion object {
        const val TAG = "YXPopupFragment"

        private const val INTENT_KEY_IN_IMG_URL = "imgUrl"
        private const val SHOW_TYPE = "type"
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_EXTENSION = ".jpg"


        /**
         * Packs the URL and display type into the fragment's arguments; type defaults to 0, the
         * standard layout.
         */
        fun newInstance(imgUrl: String, type: Int = 0): YXPopupFragment {
            val fragment = YXPopupFragment()
            val args = Bundle()
            args.putString(INTENT_KEY_IN_IMG_URL, imgUrl)
            args.putInt(SHOW_TYPE, type)
            fragment.arguments = args

            return fragment
        }
    }
}
