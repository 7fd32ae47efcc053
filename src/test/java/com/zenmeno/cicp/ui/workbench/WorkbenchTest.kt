/*
 * Robolectric tests that drive a WorkbenchActivity through JavaScript-bridge commands sent to its
 * web view, then check what each command changed: the script evaluated back into the page, the
 * status bar, the close button, the gallery, the activities started and whether the page finishes.
 * Before each test, setUp starts the app and opens a fresh page on the backend's main URL plus
 * "workbench". After each test, tearDown clears the location and stops the app. The js property
 * reads the last script the shadow web view evaluated, so each assertion sees only the most recent
 * answer.
 */
package com.zenmeno.cicp.ui.workbench

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.api.Api
import com.zenmeno.cicp.ui.webview.command
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.fenlaza.common.login.LoginCodeActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {
    /**
     * Set anew in setUp before every test; reading it earlier throws, since it is lateinit.
     */
    private lateinit var page: WorkbenchActivity

    @Before
    fun setUp() {
        AppUnderTest.start()
        val intent = Intent(BaseApplication.sApplication, WorkbenchActivity::class.java)
            .putExtra("webview_url", backend.url(Api.MAIN) + "workbench")
        page = AppUnderTest.launch(WorkbenchActivity::class.java, intent)
    }

    @After
    fun tearDown() {
        // Clears the location that the getAddress test sets.
        LocationClient.setLocation(null)
        AppUnderTest.stop()
    }

    /**
     * A getter, so it is read again on every use and gives the script from the latest command; it
     * is null while nothing has been evaluated.
     */
    private val js get() = shadowOf(page.binding.webView).lastEvaluatedJavascript

    @Test
    fun getTokenAnswersWithTheLoggedInToken() {
        // Logging in first gives BaseApplication.user a token for the page to ask for.
        AppUnderTest.login()
        // A page of another host gets no token.
        page.binding.webView.loadUrl("https://elsewhere.example/page")
        page.binding.webView.command("getToken")
        // A page on another host gets no answer, so no script is evaluated and js stays null.
        assertEquals(null, js)
        page.binding.webView.loadUrl(backend.url(Api.MAIN) + "workbench")
        page.binding.webView.command("getToken")
        // The answer is the exact call text, with the token inside a single-quoted object.
        assertEquals("javascript:cicpwebview.resultToken({'token': '${BaseApplication.user!!.token}'})", js)
    }

    @Test
    fun theBarFollowsThePage() {
        page.binding.webView.command("hideNav")
        assertEquals(View.GONE, page.binding.statusBar.visibility)
        page.binding.webView.command("showNav")
        assertEquals(View.VISIBLE, page.binding.statusBar.visibility)
        // The color is sent without a leading "#", and the bar is expected to carry it as
        // "#FF8C1A".
        page.binding.webView.command("setStatusBarBgColor", mapOf("color" to "FF8C1A"))
        assertEquals(Color.parseColor("#FF8C1A"), (page.binding.statusBar.background as ColorDrawable).color)
    }

    @Test
    fun saveImageStoresTheDataUrlImageInTheGallery() {
        shadowOf(BaseApplication.sApplication).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A 4 by 4 bitmap is compressed to PNG bytes. NO_WRAP keeps the Base64 text on one line
        // inside the data URL.
        val bytes = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        page.binding.webView.command("saveImage", "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
        val inserts = shadowOf(page.contentResolver).insertStatements
        // single() fails on zero inserts as well as on more than one, so exactly one image must
        // reach the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.single().uri)
    }

    @Test
    fun getAddressAnswersWithTheDevicesLocation() {
        shadowOf(BaseApplication.sApplication).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        LocationClient.setLocation(BDLocation("天河路1号", "广州市", "天河区", "440106", 23.13, 113.32))
        page.binding.webView.command("getAddress", callback = "onAddress")
        // The answer is only checked after the main looper has run its queued tasks.
        ShadowLooper.idleMainLooper()
        assertTrue(js, js.startsWith("javascript:cicpwebview.onAddress("))
        // The name and adcode given to the location must come back in the JSON of the answer.
        assertTrue(js, js.contains("\"name\":\"天河路1号\"") && js.contains("\"adcode\":\"440106\""))
    }

    @Test
    fun closeAcademyClosesOnlyItsOwnPage() {
        // This marks the workbench URL as the loaded page, which closeAcademy checks against.
        page.pageFinished(backend.url(Api.MAIN) + "workbench")
        page.binding.webView.command("closeAcademy", backend.url(Api.MAIN) + "other")
        assertFalse(page.isFinishing)
        page.binding.webView.command("closeAcademy", backend.url(Api.MAIN) + "workbench")
        assertTrue(page.isFinishing)
    }

    @Test
    fun hideBackAcademyShowsOrHidesTheBackButton() {
        // A hideBack of 0 keeps the close button visible, and 1 hides it.
        page.binding.webView.command("hideBackAcademy", mapOf("hideBack" to 0))
        assertEquals(View.VISIBLE, page.binding.closeWorkbench.visibility)
        page.binding.webView.command("hideBackAcademy", mapOf("hideBack" to 1))
        assertEquals(View.GONE, page.binding.closeWorkbench.visibility)
    }

    @Test
    fun loginAndStageOpenTheirScreens() {
        page.binding.webView.command("login", mapOf("path" to "/academy", "querystr" to "", "pageName" to "academy"))
        val login = shadowOf(page).nextStartedActivity
        // The login command opens the code login screen and passes pageName on as "from".
        assertEquals(LoginCodeActivity::class.java.name, login.component!!.className)
        assertEquals("academy", login.getStringExtra("from"))
        page.binding.webView.command("iosStage", mapOf("url" to "u", "hideBack" to "true"))
        // The string "true" in hideBack must reach the stage screen as the boolean extra
        // hide_back.
        assertTrue(shadowOf(page).nextStartedActivity.getBooleanExtra("hide_back", false))
    }
}
