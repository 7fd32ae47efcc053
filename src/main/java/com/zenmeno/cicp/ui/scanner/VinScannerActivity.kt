/*
 * Scans a vehicle VIN from back-camera frames and hands it back to the calling screen. initView
 * either starts the camera or asks for camera permission, and a denial shows a dialog that leads
 * to settings or closes the screen. Once the camera provider is ready, bindCameraUseCases sends
 * preview and analysis frames to processImage, one at a time, gated by isProcessing. A successful
 * recognition sets isScanner so later frames are dropped, until the reset button clears it. The
 * commit button returns vinCode under the "vin_code" extra, and the torch icon follows the
 * camera's observed torch state.
 */
package com.zenmeno.cicp.ui.scanner

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.mlkit.vision.common.InputImage
import com.fenlaza.base.BaseActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.DialogUtils
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityVinScannerBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VinScannerActivity : BaseActivity<ActivityVinScannerBinding>() {

    /**
     * The last recognized VIN. It starts as an empty string, so committing before any scan
     * succeeds returns "" under "vin_code".
     */
    private var vinCode: String? = ""
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imageAnalysis: ImageAnalysis

    /**
     * True while a result is on screen. The analyzer drops every frame while it is set, and only
     * the reset button clears it.
     */
    private var isScanner = false

    private val PERMISSION_CAMERA = arrayOf(
        Manifest.permission.CAMERA
    )

    private val vinRecognizer = VinRecognizer()
    private var camera: Camera? = null
    private var isTorchOn = false
    /**
     * Keeps at most one frame in recognition at a time. processImage sets it, and it is cleared
     * only after the recognizer callback finishes or the frame has no image.
     */
    private var isProcessing = false
    /**
     * Created on the first successful scan in showVinResult, then reused, and released in
     * onDestroy.
     */
    private var toneGenerator: ToneGenerator? = null

    override fun getLayoutResId(): Int = R.layout.activity_vin_scanner

    override fun initView() {
        // setupUI runs in both branches, so the close button works while the permission prompt is
        // still pending.
        if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_CAMERA)) {
            ActivityCompat.requestPermissions(
                this, PERMISSION_CAMERA,
                0
            )
        } else {
            startCamera()
        }

        setupUI()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked. Only the first permission and its grant result decide
        // the outcome, and an empty array, as from an interrupted request, does nothing.
        if (permissions?.isNotEmpty() == true) {
            if (permissions[0] == PERMISSION_CAMERA[0]) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showPermissionCamera()
                } else {
                    startCamera()
                }
            }
        }
    }

    private var permissionCameraDialog: Dialog? = null
    private fun showPermissionCamera() {
        // The dialog is built once and reused, so repeated denials show the same instance.
        if (permissionCameraDialog == null) {
            val bindingDialogCamera = DataBindingUtil.inflate<DialogPermissionBinding>(
                layoutInflater, R.layout.dialog_permission, null, false

            )
            bindingDialogCamera.tvHint.text = "相机权限被拒绝"
            bindingDialogCamera.tvOk.text = "去设置"
            // Both buttons end the activity. The settings button first opens this app's details
            // page, identified by the package URI.
            bindingDialogCamera.tvClean.setOnClickListener {
                permissionCameraDialog!!.dismiss()
                finish()
            }
            bindingDialogCamera.tvOk.setOnClickListener {
                //去设置界面
                val uri = Uri.parse("package:$packageName")
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
                permissionCameraDialog!!.dismiss()
                finish()

            }

            permissionCameraDialog = DialogUtils.getCenterDialog(
                mContext,
                bindingDialogCamera,
                0.8,
                false

            )
        }
        permissionCameraDialog!!.show()
    }

    override fun initData() {
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun setupUI() {
        binding.imgClose.setOnClickListener {
            finish()
        }
        binding.imgLight.setOnClickListener {
            toggleTorch()
        }

        binding.btnReset.setOnClickListener {
            isScanner = false
            binding.vB.visibility = View.VISIBLE
            binding.imgLight.visibility = View.VISIBLE
            binding.scannerSuc.visibility = View.GONE
        }
        binding.btnCommit.setOnClickListener {
            val intent = Intent()
            intent.putExtra("vin_code", vinCode)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }


    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            // The listener runs on the main executor after the future completes, so get() returns
            // the provider without blocking.
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraUseCases() {
        // 选择相机
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // 设置预览
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)

            }

        // 设置图像分析
        imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                // The analyzer runs on the main executor, so these flag checks happen on the UI
                // thread. Every branch closes the ImageProxy or passes it on to be closed; with
                // KEEP_ONLY_LATEST, CameraX delivers no new frames while one stays open.
                it.setAnalyzer(ContextCompat.getMainExecutor(this@VinScannerActivity)) { imageProxy ->
                    if (isScanner) {
                        imageProxy.close()
                    } else {
                        if (!isProcessing) {
                            processImage(imageProxy)
                        } else {
                            imageProxy.close()
                        }
                    }
                }
            }

        // Unbinding first means a second call, for example after the permission grant, replaces
        // the earlier bindings instead of stacking on them.
        try {
            // 每次绑定前先解绑所有用例
            cameraProvider.unbindAll()


            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageAnalysis
            )
            // This observer is the only place isTorchOn follows the hardware, and toggleTorch
            // depends on it to know the current state.
            camera?.cameraInfo?.torchState?.observe(this) { state ->
                isTorchOn = state == TorchState.ON
                updateTorchUI()
            }
        } catch (exc: Exception) {
            // On failure the error is only logged, and camera stays null, so the torch calls that
            // follow do nothing.
            Log.e(TAG, "Use case binding failed", exc)

        }


    }

    private fun processImage(imageProxy: ImageProxy) {
        // The flag is set before the null check so that frames arriving meanwhile are closed by
        // the analyzer.
        isProcessing = true
        val mediaImage = imageProxy.image
        if (mediaImage != null) {

            val image = InputImage.fromMediaImage(
                mediaImage, imageProxy.imageInfo.rotationDegrees
            )
            // The proxy stays open until the callback runs, because the InputImage wraps its media
            // image. Closing the proxy and clearing isProcessing come after both result branches.
            vinRecognizer.recognizeFromImage(image) { result ->
                when (result) {
                    is VinRecognizer.Result.Success -> {
                        runOnUiThread {
                            showVinResult(result.vinCode)
                        }
                    }

                    is VinRecognizer.Result.Error -> {
                        showError(
                            "识别失败: ${result.exception.message}"
                        )
                    }
                }
                imageProxy.close()
                isProcessing = false
            }
        } else {
            imageProxy.close()
            isProcessing = false
        }
    }

    private fun showVinResult(vin: String) {
        // This runs on the UI thread through runOnUiThread. It vibrates for 200 ms and plays an
        // acknowledgement tone at volume 100 before switching the views to the result panel.
        vinCode = vin
        // 播放震动和提示音
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
            VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
        )
        (toneGenerator ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100).also { toneGenerator = it }).startTone(
            ToneGenerator.TONE_PROP_ACK
        )

        // 显示识别结果
        isScanner = true
        binding.vB.visibility = View.GONE
        binding.imgLight.visibility = View.GONE
        binding.scannerSuc.visibility = View.VISIBLE
        binding.tvResult.text = "识别VIN码: $vin"
        // The torch is turned off when the result shows. The observer then reports OFF and sets
        // the icon, which is hidden at this point.
        isTorchOn = false
        camera?.cameraControl?.enableTorch(isTorchOn)


    }

    private fun showError(message: String) {
        binding.tvResult.text = message
    }

    private fun toggleTorch() {
        // This asks for the opposite of the observed state and leaves isTorchOn alone. For
        // example, with isTorchOn false it calls enableTorch(true); the observer then sees ON,
        // sets isTorchOn to true and switches the icon to the on drawable.
        try {
            // 手电筒状态由 torchState 观察者更新
            camera?.cameraControl?.enableTorch(!isTorchOn)
        } catch (e: Exception) {
            toast("手电筒控制失败")
        }
    }

    private fun updateTorchUI() {
        // The icon comes only from isTorchOn, which the torch observer and showVinResult set.
        val resId = if (isTorchOn) R.drawable.bd_ocr_light_on else R.drawable.bd_ocr_light_off
        binding.imgLight.setImageResource(resId)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the recognizer and the tone along with the activity.
        vinRecognizer.release()
        toneGenerator?.release()
        cameraExecutor.shutdown()
    }

}
