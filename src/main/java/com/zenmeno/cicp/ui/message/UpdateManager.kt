/*
 * Shows an app-update dialog, then downloads and installs the new APK. showHint stores the
 * activity, URL, version and content text, and the forced flag, then builds the dialog. The
 * dialog's confirm button starts DownloadUtil.downloadFile, whose progress updates the dialog text
 * and launches the installer at 100. A second path, download, goes through DownloadInterface and
 * posts its callbacks to a main-looper Handler so onReponse and downLoading touch views there.
 * downloadProgress is shared with cancelDownloading, and showHint must run first because it sets
 * context, handler and downloadInterface, which later methods dereference with !!.
 */
package com.zenmeno.cicp.ui.message

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.download.DownloadUtil
import com.fenlaza.base.download.ProgressListener
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.logi
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.databinding.DialogVisionBinding
import com.zenmeno.cicp.R
import com.zenmeno.cicp.utils.ApkInstaller
import com.zenmeno.cicp.utils.ApkUtils
import com.zenmeno.cicp.utils.FileTool
import java.io.File
import java.net.SocketTimeoutException

class UpdateManager {
    private var context: Activity? = null
    private var downloadInterface: DownloadInterface? = null
    /**
     * -1 means no download is running; otherwise it holds the last reported percentage from 0 to
     * 100.
     */
    private var downloadProgress = -1
    private var apkFile: File? = null
    private var handler: Handler? = null
    private var hintDialog: Dialog? = null
    private var downloadUrl: String? = null
    /**
     * When true the update is forced: the decline button is hidden and no dismiss listener is
     * attached.
     */
    private var isUpdate = false
    private var newVersion=""
    private var newContent=""

    fun showHint(context: Activity, downloadUrl: String,newContent:String,newVersion:String, isUp: String) {
        this.context = context
        this.downloadUrl = downloadUrl
        this.newContent = newContent
        this.newVersion = newVersion
        // Only the exact string "1" makes the update forced; any other value, including empty,
        // gives an optional one.
        this.isUpdate = isUp == "1"
        downloadInterface = DownloadInterface(context)
        handler = Handler(Looper.getMainLooper())
        val layoutInflater = context.layoutInflater
        val binding = DataBindingUtil.inflate<DialogVisionBinding>(layoutInflater,  R.layout.dialog_vision, null, false)
        val dialog = DialogUtils.getCenterDialog(context, binding, isOutsideDismiss = !isUpdate)
        if (isUpdate) {
            binding.noConsent.visibility = View.GONE
        } else {
            binding.noConsent.visibility = View.VISIBLE
        }
        binding.tvTitle.text=binding.getText(R.string.new_version)+" "+newVersion
        // All spaces are removed, so "fix bugs" is shown as "fixbugs".
        binding.tvContent.text=newContent.replace(" ","")
        binding.consent.text =binding.getText(R.string.download)
        binding.consent.setOnClickListener {
            // Hiding the button stops a second tap from starting another download.
            binding.consent.visibility = View.GONE
            DownloadUtil.downloadFile(context,downloadUrl,object : ProgressListener {
                override fun onProgress(progress: Int) {
                    binding.tvProgress.text =
                        String.format(context.getString(R.string.downloading), progress.toString() + "%")
                    // Only exactly 100 triggers installation, and the file path is rebuilt from
                    // the app's external files dir and DownloadUtil.APK_NAME rather than taken
                    // from the callback.
                    if (progress==100){
                        val apkFile = File(
                            BaseApplication.sApplication.getExternalFilesDir(null),
                            DownloadUtil.APK_NAME
                        )
                        context.let {
                            ApkInstaller.getInstance(it).installApk(it, apkFile)
                        }
                        binding.tvProgress .text= "安装"
                        // After the first install prompt, the progress label becomes a tap target
                        // that launches the same install again.
                        binding.tvProgress .setOnClickListener {
                            context.let {
                                ApkInstaller.getInstance(it).installApk(it, apkFile)
                            }
                        }
                    }
                }

                override fun onFailure(e: Exception) {
                    // Timeouts get their own toast, and every other exception shows the generic
                    // download error string.
                    if (e is SocketTimeoutException){
                        this.toast("请求超时")
                    }else{
                        this.toast(getText(R.string.download_error))
                    }
                }
            })
        }
        if (!isUpdate) {
            binding.noConsent.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * with toast msg
     *
     * @param downloadUrl        This is download url
     * @param dialog   A dialog box object
     * @param textView Download update prompt
     */
    private fun download(downloadUrl: String, dialog: Dialog, textView: TextView) {
        // Without usable storage, only a toast is shown and downloadProgress stays unchanged.
        if (FileTool.sdCardIsUsed()) {
            // A download starts only from the idle state, so repeat calls while one is running do
            // nothing.
            if (downloadProgress == -1) {
                downloadProgress = 0
                try {
                    // An empty URL closes the dialog before any file is created.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        dialog.dismiss()
                        toast(getText(R.string.download_error))
                        return
                    }
                    apkFile = FileTool.createApkFile(getFileName(downloadUrl))
                    downloadInterface!!.downLoadByProgress(downloadUrl, apkFile,
                        object : DownloadInterface.OnDownloadListener {
                            override fun onResponse(code: Int, msg: String?, file: File?) {
                                // Listener callbacks may arrive off the main thread, so posting to
                                // handler keeps the view updates on the main looper.
                                handler!!.post { onReponse(code, msg, dialog, textView) }
                            }
                            override fun onDownloading(progress: Int) {
                                handler!!.post { downLoading(progress, dialog, textView) }
                            }
                        })
                } catch (e: Exception) {
                    toast(e.toString())
                    // Resetting to -1 after an exception lets a later call try again.
                    downloadProgress = -1
                }
            }
        } else {
            toast(getText(R.string.un_sd_card))
        }
    }

    /**
     * The callback method after the download
     */
    fun onReponse(code: Int, msg: String?, dialog: Dialog, which: TextView) {
        logi("code=$code", "logi")
        // Any open cancel-confirmation dialog is closed because the download has ended.
        hintDialog?.dismiss()
        if (code == 0) {
            dialog.dismiss()
            // A code of 0 counts as success and installs the apkFile created by download.
            ApkUtils.installApk(context!!, apkFile!!)
        } else {
            // Code -9995 closes the dialog. Other failure codes keep it open and relabel the text
            // view as download so the user can retry. The partial file is deleted in both cases.
            if (code == -9995) {
                dialog.dismiss()
            } else {
                which.setText(R.string.download)
            }
            if (msg == null || msg.isEmpty()) {
                toast(getText(R.string.download_exception))
            } else {
                toast(msg)
            }
            FileTool.deleteFile(apkFile)
        }
        // The reset happens on every outcome, returning the manager to idle.
        downloadProgress = -1
    }

    /**
     * Callback method during download
     */
    fun downLoading( progress: Int, dialog: Dialog, which: TextView) {
        logi("onDownloadingprogress=$progress", "logi")
        downloadProgress = progress
        which.text =
            String.format(context!!.getString(R.string.downloading), downloadProgress.toString() + "%")
    }

    /**
     * Close dialog
     */
    fun cancelDownloading(dialog: Dialog) {
        // When idle, the dialog closes at once. Otherwise a confirmation dialog reuses the same
        // layout: confirming cancels the request, and declining only closes the hint.
        if (downloadProgress == -1) {
            dialog.dismiss()
        } else {
            val layoutInflater = context!!.layoutInflater
            val binding = DataBindingUtil.inflate<DialogVisionBinding>(layoutInflater,  R.layout.dialog_vision, null, false)
            hintDialog = DialogUtils.getCenterDialog(context!!, binding, 0.9, false)
            binding.tvTitle.text =binding.getText(R.string.warm_hint)
            binding.tvContent.text =binding.getText(R.string.cancel_download)
            binding.consent.setOnClickListener {
                hintDialog!!.dismiss()
                cancelRequest()
            }
            binding.noConsent.setOnClickListener {
                hintDialog!!.dismiss()
            }
            hintDialog!!.setCanceledOnTouchOutside(false)
            hintDialog!!.show()
        }
    }

    fun cancelRequest() {
        if (downloadInterface != null) {
            downloadInterface!!.cancelRequest()
        }
    }

    /**
     * Returns the text after the last slash, so "a/b/v2.apk" gives "v2.apk". An empty URL gives
     * null, and a URL with no slash returns the whole string because lastIndexOf gives -1.
     */
    fun getFileName(url: String): String? {
        var filename: String? = null
        if (url.isNotEmpty()) {
            filename = url.substring(url.lastIndexOf("/") + 1)
        }
        return filename
    }

}
