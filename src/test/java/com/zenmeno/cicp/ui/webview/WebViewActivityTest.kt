/*
 * Tests the stand-alone WebViewActivity, started through AppServiceImpl. It loads the URL it is
 * given and answers page commands for closing, dialing, scanning, refreshing and the container
 * commands it shares with the shell. Each test opens a fresh screen through open. Scan results are
 * delivered with receiveResult, and the main looper is then idled so the page's JavaScript
 * callback runs before the assertion.
 */
package com.zenmeno.cicp.ui.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.google.zxing.client.android.Intents
import com.zenmeno.cicp.AppServiceImpl
import com.zenmeno.cicp.R
import com.zenmeno.cicp.ui.ScanQrcodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * A getter, so the backend URL is read on each use, after the app has started.
     */
    private val url get() = backend.url(Api.MAIN) + "article"

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() {
        AppUnderTest.stop()
    }

    /**
     * Starts the screen through the app service, then launches the recorded intent, so the
     * activity receives exactly the extras the service put on it.
     */
    private fun open(): WebViewActivity {
        val app = BaseApplication.sApplication
        AppServiceImpl().startWebViewActivity(app, url)
        return AppUnderTest.launch(WebViewActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun itLoadsItsPageAndClosesOnThePagesCommand() {
        val page = open()
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
        // closePage and webviewToSet both finish the screen. A second screen is opened for
        // webviewToSet because the first is already finishing.
        page.binding.webView.command("closePage")
        assertTrue(page.isFinishing)
        val settings = open()
        settings.binding.webView.command("webviewToSet")
        assertTrue(settings.isFinishing)
    }

    @Test
    fun callPhoneAsksForThePermissionThenDials() {
        val page = open()
        page.binding.webView.command("callPhone", "10086")
        // Without the permission the command shows a dialog first, and confirming it with tvOk
        // requests CALL_PHONE rather than dialing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0])

        shadowOf(BaseApplication.sApplication).grantPermissions(Manifest.permission.CALL_PHONE)
        page.binding.webView.command("callPhone", "10086")
        val call = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel://10086", call.dataString)
    }

    @Test
    fun scanQrcodeAnswersThePageWithTheScannedText() {
        val page = open()
        page.binding.webView.command("scanQrcode", callback = "onScan")
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(ScanQrcodeActivity::class.java.name, scan.intent.component!!.className)
        // The text returned under Intents.Scan.RESULT must reach onScan as scancode, quoted as a
        // JSON string.
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, "VIN-42"))
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:cicpwebview.onScan({'scancode': \"VIN-42\"})",
            shadowOf(page.binding.webView).lastEvaluatedJavascript)
    }

    @Test
    fun scanVinAnswersThePageWithTheRecognisedVin() {
        val page = open()
        page.binding.webView.command("scanVin", callback = "onVin")
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(com.zenmeno.cicp.ui.scanner.VinScannerActivity::class.java.name, scan.intent.component!!.className)
        // The recognised VIN is read from the vin_code extra and passed to onVin in the same
        // quoted form.
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("vin_code", "LSVAM4187C2184847"))
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:cicpwebview.onVin({'vin_code': \"LSVAM4187C2184847\"})",
            shadowOf(page.binding.webView).lastEvaluatedJavascript)
    }

    @Test
    fun refreshMyDataTellsTheMinePage() {
        val page = open()
        var refreshed = false
        // The observer is tied to the page's lifecycle and registered before the command, so the
        // value the command posts reaches it during the helper's idle.
        LiveDataBus.getInstance().with(Constant.refreshMyData, Boolean::class.java)
            .observe(page) { refreshed = it }
        page.binding.webView.command("refreshMyData")
        assertTrue(refreshed)
    }

    @Test
    fun pageCommandsOfTheContainer() {
        val page = open()
        // These container commands behave as they do in the shell. getAppInfo calls back the named
        // function, iosStage loads the URL in place or starts a new screen with it, and toWeixin
        // shows the share sheet.
        page.binding.webView.command("getAppInfo", callback = "info")
        assertTrue(shadowOf(page.binding.webView).lastEvaluatedJavascript.startsWith("javascript:cicpwebview.info("))

        val stage = backend.url(Api.MAIN) + "stage"
        page.binding.webView.command("iosStage", mapOf("url" to stage, "hideBack" to "true"))
        assertEquals(stage, shadowOf(page.binding.webView).lastLoadedUrl)
        page.binding.webView.command("iosStage", mapOf("url" to stage, "hideBack" to "false"))
        assertEquals(stage, shadowOf(page).nextStartedActivity.getStringExtra("webview_url"))

        page.binding.webView.command("toWeixin", mapOf("title" to "t", "share_url" to stage, "type" to "1"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
