/*
 * Feeds scanned text into the main web shell and follows where each kind of code leads: the
 * workbench, binding the main device, the scan-login screen directly or through a device chooser,
 * or a notice. setUp logs in, opens the shell on its index page and grants the camera permission,
 * so a scan command goes straight to the capture screen. scan answers the shell's capture request
 * with the text, and opened reads the shell's started activities until it meets the wanted screen.
 * tearDown clears the user's devices in the backend.
 */
package com.zenmeno.cicp.ui.scanQrcodeLogin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.rowAt
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.Constant
import com.google.zxing.client.android.Intents
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.ui.webview.MainActivity
import com.zenmeno.cicp.ui.webview.command
import com.zenmeno.cicp.ui.workbench.WorkbenchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanRoutesTest {
    private lateinit var mobile: String
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        AppUnderTest.start()
        mobile = AppUnderTest.login()
        main = AppUnderTest.openShell("index")
        shadowOf(BaseApplication.sApplication).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        backend.users[mobile]!!.devices.clear()
        AppUnderTest.stop()
    }

    /** The page asks for a scan and the capture screen hands back text. */
    private fun scan(text: String) {
        main.binding.webView.command(Constant.SEARCHQRCODE)
        val capture = shadowOf(main).nextStartedActivityForResult
        // The result carries the text under the ZXing scan result key with RESULT_OK, as a
        // finished scan would.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, text))
    }

    /** The next screen the shell opened of type (the wake ad may come first). */
    private fun opened(type: Class<*>): Intent {
        var found: Intent? = null
        waitFor {
            // generateSequence ends at the first null, so every intent before the match is
            // consumed, and waitFor retries while none has been started yet.
            found = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    /**
     * Serial, cc and name all carry the index: device 2 has cc CC2.
     */
    private fun devices(count: Int) = backend.users[mobile]!!.devices.apply {
        clear()
        addAll((1..count).map { Triple("SN$it", "CC$it", "X-431 #$it") })
    }

    /**
     * %d takes the unique id, so format(1) gives U1 and format(2) gives U2; backend.scanLogins is
     * keyed by that value.
     */
    private val loginCode = "https://portal.example/scan/login?type=login&unique=U%d&timestamp=1700000000&goods_name=X-431"

    @Test
    fun aWorkbenchCodeOpensTheWorkbenchAndACarCodeBindsTheMainDevice() {
        val code = Constant.SCAN_QRCODE + "job-17"
        scan(code)
        val workbench = opened(WorkbenchActivity::class.java)
        assertEquals(WorkbenchActivity::class.java.name, workbench.component!!.className)
        assertEquals(code, workbench.getStringExtra("webview_url"))

        devices(2)
        scan("https://portal.example/device/${Constant.MYCAR_QRCODE}/bind?mainCc=CC2&from=scan")
        // The mainCc in the link names the device to bind; with two devices seeded the backend
        // must end with CC2 as main.
        waitFor { backend.users[mobile]!!.mainCc == "CC2" }
        waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text == "绑定成功" }
    }

    @Test
    fun aLoginCodeWithOneDeviceOpensTheLoginScreenWithItsDevice() {
        devices(1)
        scan(loginCode.format(1))
        val request = opened(ScanQrcodeLoginActivity::class.java)
        // With one device the shell skips the chooser and passes its cc straight on.
        assertEquals("CC1", request.getStringExtra("cc_id"))
        val login = AppUnderTest.launch(ScanQrcodeLoginActivity::class.java, request)
        // Opening the screen alone records a status for U1 before any button is pressed;
        // confirming replaces it and records the device.
        waitFor { backend.scanLogins["U1"]?.first == "1002" }
        login.login(login.binding.root)
        waitFor { login.isFinishing }
        assertEquals("1000" to "CC1", backend.scanLogins["U1"])
    }

    @Test
    fun aLoginCodeWithSeveralDevicesLetsTheUserChooseOne() {
        devices(12)
        scan(loginCode.format(2))
        // With more devices than one page holds, the shell opens the chooser for a result instead.
        waitFor { shadowOf(main).peekNextStartedActivityForResult()?.intent?.component?.className == MultiDeviceActivity::class.java.name }
        val choose = shadowOf(main).nextStartedActivityForResult
        val list = AppUnderTest.launch(MultiDeviceActivity::class.java, choose.intent)
        val adapter = list.binding.recyclerView.adapter as MultiDeviceAdapter
        // The shell hands over the first page; the list's end asks for the next.
        assertEquals(10, (choose.intent.getSerializableExtra(MultiDeviceActivity.INTENT_KEY_IN_MULTI_DEVICE) as MultiDevice).lists.size)
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor { adapter.data.size == 12 }

        // Row 11 is the twelfth device, which only the second page loaded, so choosing it shows
        // the pages joined.
        list.binding.recyclerView.rowAt(11).performClick()
        // The chooser's result is handed back by hand, after which the shell opens the login
        // screen with that device.
        shadowOf(main).receiveResult(choose.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        val request = opened(ScanQrcodeLoginActivity::class.java)
        assertEquals("CC12", request.getStringExtra("cc_id"))
        val login = AppUnderTest.launch(ScanQrcodeLoginActivity::class.java, request)
        // Rejecting records a different status for U2 along with the chosen cc.
        login.reject(login.binding.root)
        waitFor { backend.scanLogins["U2"] == ("1003" to "CC12") }
    }

    @Test
    fun anyOtherTextIsShownInTheNotice() {
        scan("hello")
        fun notice() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvHint) != null }
        assertEquals("hello", notice()!!.findViewById<TextView>(R.id.tvHint).text.toString())
        // A link that matches none of the routes is shown in full, like plain text.
        val other = "https://portal.example/some/other/page/that/is/long/enough?x=1"
        scan(other)
        // lastOrNull takes the newest showing notice, which must hold the second text.
        assertEquals(other, notice()!!.findViewById<TextView>(R.id.tvHint).text.toString())
    }
}
