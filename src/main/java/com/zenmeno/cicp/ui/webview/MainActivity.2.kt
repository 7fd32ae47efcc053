package com.zenmeno.cicp.ui.webview

import android.Manifest
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.common.Constant
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginActivity
import com.zenmeno.cicp.ui.workbench.WorkbenchActivity
import java.io.Serializable
import java.net.URLDecoder
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack, View.OnClickListener {
    private val viewModel: MainViewModel by viewModel()
    private var mScanQRCodeParamsMap: MutableMap<String, String> = mutableMapOf()       //扫描二维码 参数map

    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if (result.contents == null) {
            val originalIntent = result.originalIntent
            if (originalIntent == null) {
                toast("取消扫码")
            } else if (originalIntent.hasExtra(Intents.Scan.MISSING_CAMERA_PERMISSION)) {
                toast("缺少相机权限")
            }
        }else if(result.contents!!.length>50){
            if(result.contents!!.substring(0,50)==Constant.SCAN_QRCODE){//判断路由
                val arg: MutableList<Pair<String, Any?>> = mutableListOf()
                arg.add("webview_url" to result.contents)
                startActivity<WorkbenchActivity>(arg)
            } else if(result.contents!!.contains(Constant.MYCAR_QRCODE)){//扫描自有车辆二维码
                loge(result.contents!!,"------")
                if(BaseApplication.isLogin()){
                    var id=""
                    // Query is taken after the first "?"; with no "?" indexOf gives -1, so the
                    // whole text is split. The last "mainCc" pair wins, and id stays empty when
                    // there is none.
                    result.contents!!.substring(result.contents!!.indexOf("?")+1,result.contents!!.length).split("&").forEach {
                        val split=it.split("=")
                        if(split[0]=="mainCc"){
                            id=split[1]
                        }
                    }
                    viewModel.bindQrCode(id)
                }else{
                    toast("请先登录后再扫此二维码")
                }
            }
            else{
                // "type=login" is searched in the raw text, but the parameters are read from the
                // URL-decoded text.
                val i=result.contents!!.indexOf("type=login")
                val processString=URLDecoder.decode(result.contents,"UTF-8")
                loge(processString,"scanLogin")
                val index=processString.indexOf("?")
                if (i != -1 && index!=-1 && index + 1 < processString.length) {   //判断扫码登录
                    // A fresh map per scan keeps parameters of an earlier scan from reaching the
                    // device-selection result.
                    mScanQRCodeParamsMap = mutableMapOf()
                    processString.substring(processString.indexOf("?")+1,processString.length).split("&").forEach {
                        val split=it.split("=")
                        // Pairs without exactly one "=" are dropped, e.g. "a=b=c" or "flag".
                        if(split.size==2){
                            mScanQRCodeParamsMap[split[0]]=split[1]
                        }
                    }
                    if(mScanQRCodeParamsMap["type"]!=null&&mScanQRCodeParamsMap["type"]=="login"){  //扫码登录
                        if(BaseApplication.isLogin()) viewModel.getMyMultiDevice(1)
                        else toast("请先登录后再扫此二维码")
                    }else{
                        showNoticeDialog(result.contents!!)
                    }
                }else{
                    showNoticeDialog(result.contents!!)
                }
            }
        }else{
            showNoticeDialog(result.contents!!)
        }
    }

    private val PERMISSION_SHOW = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)


    private var myListener = MyLocationListener()

    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    private lateinit var layout: DialogBindPhoneBinding //绑定手机号
    /**
     * Counts down 60 s in 1 s ticks, e.g. 59000 ms left shows "59" plus the retry text; layout
     * must be bound before start().
     */
    private var timer: CountDownTimer? = object : CountDownTimer(60000L,1000L){
        override fun onTick(millisUntilFinished: Long) {
            layout.tvGetCode.text = "${(millisUntilFinished/1000)}${getString(R.string.retry)}"
            layout.tvGetCode.isEnabled=false
        }

        override fun onFinish() {
            layout.tvGetCode.setText(R.string.get_captcha)
        }

    }

    /**
     * Uses the parameters kept from the last login scan; a missing key becomes the text "null" in
     * the string template.
     */
    private val selectDeviceLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
        if(result.resultCode==RESULT_OK){
            //点击绑定回调
            val serializableExtra:Serializable? = result.data?.getSerializableExtra("multi_device")
            val device= serializableExtra as MultiDevice.Device
            val agr= mutableListOf<Pair<String,Any?>>()
            agr.add("timestamp" to "${mScanQRCodeParamsMap["timestamp"]}")
            agr.add("unique" to "${mScanQRCodeParamsMap["unique"]}")
            agr.add("goods_name" to "${mScanQRCodeParamsMap["goods_name"]}")
            agr.add("cc_id" to device.cc_id)
            startActivity<ScanQrcodeLoginActivity>(agr)
        }
    }

    var callbackName = ""

    private var loadError=true

    private var nowUrl=""

    // 把文件选择结果回传给网页
    private val showFileChooserResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (data != null) {
            val dataString = data.dataString
            if (dataString != null) {
                val uris = arrayOf(Uri.parse(dataString))
                mUploadMessage!!.onReceiveValue(uris)
            } else {
                mUploadMessage!!.onReceiveValue(null)
            }
        } else {
            mUploadMessage!!.onReceiveValue(null)
        }
        // Cleared so each file-chooser callback is answered once.
        mUploadMessage = null
    }

    private val PERMISSION_PHOTO = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    private val PERMISSION_CAMERA = arrayOf(Manifest.permission.CAMERA)

    private var firstTime: Long = System.currentTimeMillis() // 第一次点击时的时间

    private val THUMB_SIZE = 150

}
