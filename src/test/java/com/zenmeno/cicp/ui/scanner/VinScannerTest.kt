/*
 * Tests VIN recognition twice: VinRecognizer alone on a bitmap, and VinScannerActivity with a
 * camera registered in Robolectric's camera service and a frame handed to its analysis by
 * reflection. The text a frame yields is set through TextRecognition.setFrameText before each
 * recognition and reset in tearDown so it does not carry into other tests. The screen test must
 * register the back camera and grant the camera permission before launching, or the camera field
 * never gets set and the first wait cannot pass. It then drives the shown result, reset, torch and
 * commit in that order.
 */
package com.zenmeno.cicp.ui.scanner

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.waitFor
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
class VinScannerTest {
    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() {
        TextRecognition.setFrameText("")
        AppUnderTest.stop()
    }

    /** Reads text off a frame as the screen does and hands back what the recognizer found. */
    private fun recognize(text: String): VinRecognizer.Result {
        // The bitmap is blank; what is read comes from the text set here.
        TextRecognition.setFrameText(text)
        var result: VinRecognizer.Result? = null
        // The callback may run later, so the result is captured in a local that waitFor polls.
        VinRecognizer().recognizeFromImage(InputImage.fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0)) { result = it }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun theRecognizerFindsTheVinInAFramesText() {
        // The VIN is taken out of mixed text: lower case and inner spaces in lsva u2180n 2183294
        // give LSVAU2180N2183294, exactly seventeen characters, while the other lines are ignored.
        assertEquals(VinRecognizer.Result.Success("LSVAU2180N2183294"),
            recognize("行驶证\nVIN: lsva u2180n 2183294\n2019-05-01"))
        // Seventeen characters with an O, or a longer run, are no VIN.
        assertTrue(recognize("LSVAU2180N21832O4") is VinRecognizer.Result.Error)
        assertTrue(recognize("LSVAU2180N2183294X") is VinRecognizer.Result.Error)
    }

    /** The phone's back camera, as Robolectric's camera service offers it. */
    private fun backCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(0))
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
            set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, Size(4000, 3000))
            // YUV, JPEG and preview streams (HAL formats 35, 33, 34).
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                // Each of the three sizes is offered in each of the three formats, nine outputs in
                // all.
                listOf(Size(1920, 1080), Size(640, 480), Size(320, 240)).forEach { size ->
                    listOf(35, 33, 34).forEach { addOutputSize(it, size) }
                }
            }.build())
        }
        val cameras = BaseApplication.sApplication.getSystemService(CameraManager::class.java)
        // Registered under id 0, this is the camera the service reports to the screen.
        shadowOf(cameras).addCamera("0", characteristics)
    }

    /** A camera frame: a small YUV image. */
    private fun frame(): ImageProxy {
        // One 8 by 8 plane: row stride 8 and pixel stride 1 make 8 × 8 = 64 bytes, the size of
        // each fresh buffer.
        val plane = object : Image.Plane() {
            override fun getRowStride() = 8
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.allocateDirect(64)
        }
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 8
            override fun getHeight() = 8
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // The same plane object serves as all three YUV planes.
            override fun getPlanes() = arrayOf(plane, plane, plane)
            override fun close() {}
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, 8, 8)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = 8
            override fun getWidth() = 8
            /**
             * The proxy lists no planes of its own and returns the wrapped Image instead, so the
             * analysis has to read that image.
             */
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
            override fun getImage() = image
            override fun getImageInfo() = object : ImageInfo {
                override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
                override fun getTimestamp() = 0L
                // Zero rotation, so the frame is read as it is.
                override fun getRotationDegrees() = 0
                override fun populateExifData(exifBuilder: ExifData.Builder) {}
            }
        }
    }

    @Test
    fun theScannerShowsTheVinOfAFrameResetsAndCommitsIt() {
        backCamera()
        shadowOf(BaseApplication.sApplication).grantPermissions(Manifest.permission.CAMERA)
        val scanner = AppUnderTest.launch(VinScannerActivity::class.java)
        // camera is private; reading it by reflection ties the test to that field name, and its
        // being set shows the camera is bound.
        val camera = VinScannerActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }
        // Each poll moves the looper clock 50 ms, so posted camera setup work keeps running while
        // waiting.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); camera.get(scanner) != null }

        // The camera hands the screen's analysis a frame whose text holds a VIN.
        TextRecognition.setFrameText("车架号 LFV2A21K0B3041234")
        // processImage is private and is called directly, so the test needs no real analysis
        // stream; renaming it breaks this call.
        VinScannerActivity::class.java.getDeclaredMethod("processImage", ImageProxy::class.java)
            .apply { isAccessible = true }.invoke(scanner, frame())
        val b = scanner.binding
        waitFor { b.scannerSuc.visibility == View.VISIBLE }
        assertEquals("识别VIN码: LFV2A21K0B3041234", b.tvResult.text.toString())
        // While a result shows, the torch button is hidden.
        assertEquals(View.GONE, b.imgLight.visibility)

        // Reset hides the result and brings the torch button back.
        b.btnReset.performClick()
        assertEquals(View.GONE, b.scannerSuc.visibility)
        assertEquals(View.VISIBLE, b.imgLight.visibility)
        // torchState is read from the bound camera; each tap must toggle it, checked once looper
        // time lets the change arrive.
        val torch = (camera.get(scanner) as androidx.camera.core.Camera).cameraInfo.torchState
        b.imgLight.performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); torch.value == TorchState.ON }
        b.imgLight.performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); torch.value == TorchState.OFF }

        // Commit returns the VIN under vin_code with RESULT_OK and finishes the screen.
        b.btnCommit.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("LFV2A21K0B3041234", shadowOf(scanner).resultIntent.getStringExtra("vin_code"))
        assertTrue(scanner.isFinishing)
    }
}
