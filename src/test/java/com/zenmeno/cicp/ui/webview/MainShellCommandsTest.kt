/*
 * Tests that send bridge commands to the main shell's web view the way a page would, then check
 * the app's response: the activity it started, the JavaScript it evaluated back into the page,
 * login state, cookies, toasts or fragments. setUp marks the app as past its first run and opens
 * the shell on the "index" page. It then waits until the web view has loaded a URL, so every
 * command reaches a ready page. Commands go through the command helper, which idles the main
 * looper and hands back the next started activity's intent, or null.
 */
package com.zenmeno.cicp.ui.webview

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.api.Api
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.ui.about.AboutActivity
import com.zenmeno.cicp.ui.setting.RecommendManageActivity
import com.zenmeno.cicp.ui.workbench.WorkbenchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.zenmeno.cicp.ui.ScanQrcodeActivity
import com.zenmeno.cicp.ui.YXPopupFragment

@RunWith(RobolectricTestRunner::class)
class MainShellCommandsTest {
    /**
     * A fresh shell is opened in setUp for every test.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        AppUnderTest.start()
        BaseApplication.isFirst = false
        main = AppUnderTest.openShell("index")
        AppUnderTest.waitFor { shadowOf(main.binding.webView).lastLoadedUrl != null }
    }

    @After
    fun tearDown() {
        AppUnderTest.stop()
    }

    /**
     * Returns the intent of the activity the command started, or null. Reading it removes it from
     * Robolectric's record, so a later call sees only later starts.
     */
    private fun command(name: String, params: Any? = null, callback: String = "cb"): Intent? {
        main.binding.webView.command(name, params, callback)
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Compares component class names, so a null intent fails the assertion instead of throwing.
     */
    private fun Intent?.opens(type: Class<out Activity>) = assertEquals(type.name, this?.component?.className)

    @Test
    fun theShellLoadsThePageOfItsPageExtra() {
        // The page extra "index" is appended to the base URL of Api.MAIN.
        assertEquals(backend.url(Api.MAIN) + "index", shadowOf(main.binding.webView).lastLoadedUrl)
        // The bottom menu is kept for the native screens.
        assertEquals(listOf("index", "messageIndex", "shop", "my"), main.viewModel.getLocalMainBottomMenu().map { it.key })
        // A failed menu request is told, and the kept menu stays.
        CommonRepository.configUrl[Api.CICP_MAIN_MENU] = backend.url("cicp_missing")
        main.viewModel.getMainBottomMenu()
        // The wait ends once the LiveData holds an answer with a non-null isError. The size check
        // then shows the four kept entries were not replaced.
        waitFor { main.viewModel.getMainBottomMenu.value?.isError != null }
        assertEquals(4, main.viewModel.getLocalMainBottomMenu().size)
    }

    @Test
    fun commandsOpenTheirScreensAndLoginWhereNeeded() {
        // toAbout and toRecommend open their screens directly. login, toCommunityPage and
        // webviewToMessage open the login code screen, because no user is logged in during this
        // test.
        command("toAbout").opens(AboutActivity::class.java)
        command("toRecommend").opens(RecommendManageActivity::class.java)
        command("login", mapOf("path" to "/my", "querystr" to "")).opens(LoginCodeActivity::class.java)
        command("toCommunityPage").opens(LoginCodeActivity::class.java)
        command("webviewToMessage").opens(LoginCodeActivity::class.java)
    }

    @Test
    fun getAppInfoAnswersThePage() {
        // The chosen callback name becomes the function called on cicpwebview, and the JSON passed
        // to it carries the app version.
        command("getAppInfo", callback = "appInfo")
        val js = shadowOf(main.binding.webView).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("javascript:cicpwebview.appInfo("))
        assertTrue(js, js.contains("\"app_version\":\"${BaseApplication.appVersion}\""))
    }

    @Test
    fun clearUserTokenLogsOut() {
        // A logged-in state is set up by hand first, so that the command's clearing of it can be
        // observed.
        BaseApplication.isLogin = true
        BaseApplication.userJson = "{}"
        command("clearUserToken")
        assertFalse(BaseApplication.isLogin)
        assertNull(BaseApplication.user)
        assertEquals("", BaseApplication.userJson)
    }

    @Test
    fun openInBrowserOpensOnlyWebLinks() {
        // An https link becomes an ACTION_VIEW intent carrying the same URL. A file URL starts
        // nothing, so the helper returns null.
        val view = command("openInBrower", mapOf("href" to "https://www.example.org/a"))!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.example.org/a", view.dataString)
        assertNull(command("openInBrower", mapOf("href" to "file:///etc/passwd")))
    }

    @Test
    fun iosStageLoadsInPlaceOrOpensTheWorkbench() {
        val url = backend.url(Api.MAIN) + "stage"
        // With hideBack "true" the URL loads in the shell's own web view and nothing starts. With
        // "false" WorkbenchActivity opens, carrying the URL in its webview_url extra.
        assertNull(command("iosStage", mapOf("url" to url, "hideBack" to "true")))
        assertEquals(url, shadowOf(main.binding.webView).lastLoadedUrl)
        val workbench = command("iosStage", mapOf("url" to url, "hideBack" to "false"))
        workbench.opens(WorkbenchActivity::class.java)
        assertEquals(url, workbench!!.getStringExtra("webview_url"))
    }

    @Test
    fun setRegionSetsTheRegionCookie() {
        // The region is reset first, so that the cookie read back for the main site's pages must
        // contain the city_adcode sent by the command.
        AppApplication.region = ""
        command("setRegion", mapOf("name" to "广州市", "city_adcode" to "440100"))
        val cookie = CookieManager.getInstance().getCookie(backend.url(Api.MAIN) + "index")
        assertTrue(cookie, cookie.contains("440100"))
    }

    @Test
    fun searchQrcodeOpensTheScannerOnceTheCameraIsAllowed() {
        // Camera permission is granted first, so the command goes straight to the scanner, which
        // is started for a result.
        shadowOf(BaseApplication.sApplication).grantPermissions(android.Manifest.permission.CAMERA)
        command("searchQrcode")
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(ScanQrcodeActivity::class.java.name, scan.intent.component!!.className)
    }

    @Test
    fun showYxPopupOpensTheImagePopup() {
        // The popup must be added as a YXPopupFragment under the tag "YXPopupFragment".
        command("showYxPopup", mapOf("imgUrl" to backend.baseUrl + "files/poster.png"))
        assertTrue(main.supportFragmentManager.findFragmentByTag("YXPopupFragment") is YXPopupFragment)
    }

    @Test
    fun mineAndMessageCommandsTakeThePageToItsTab() {
        // With isToMinePage set, webviewToMine evaluates JavaScript naming the '/my' route, and
        // toMessage names '/messageIndex'.
        AppApplication.isToMinePage = true
        command("webviewToMine", callback = "x")
        assertTrue(shadowOf(main.binding.webView).lastEvaluatedJavascript.contains("'name': '/my'"))
        command("toMessage", callback = "x")
        assertTrue(shadowOf(main.binding.webView).lastEvaluatedJavascript.contains("'name': '/messageIndex'"))
    }

    @Test
    fun techSupportReachesTheVideoModuleForABoundUser() {
        // Before login the command opens the login screen. After login it reaches the video
        // module, which answers here with a toast.
        command("toTechSupport").opens(LoginCodeActivity::class.java)
        AppUnderTest.login()
        command("toTechSupport")
        assertEquals("视频技术支持暂不可用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMiniProgramNeedsWechatInstalled() {
        command("toWxProgram", mapOf("path" to "pages/index", "userName" to "gh_0"))
        // This toast uses a custom view, so its text is read from tvToast. Robolectric has no
        // WeChat app installed, so the message must mention it.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.zenmeno.cicp.R.id.tvToast)
        assertTrue(toast.text.contains("微信"))
    }
}
