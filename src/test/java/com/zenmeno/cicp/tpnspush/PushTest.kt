/*
 * Exercises the app's push handling by broadcasting XGPushBaseReceiver actions to its own package.
 * The tests check the stored notification count, the launcher badge, a clicked link kept in
 * BaseApplication.notificationUrl and opened on the next start, the token reaching the backend,
 * and the Xiaomi badge service. HuaweiLauncher is registered under the Huawei launcher authority
 * so that the badge number the app sends ends up in its companion field. tearDown resets
 * notificationUrl so a pending link cannot redirect a later test's start.
 */
package com.zenmeno.cicp.tpnspush

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushManager
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.WelcomeActivity
import com.zenmeno.cicp.tpnspush.common.NotificationService
import com.zenmeno.cicp.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * The Application returned by AppUnderTest.start(). The cast fails if the app runs a different
     * Application class.
     */
    private lateinit var app: AppApplication

    @Before
    fun setUp() {
        app = AppUnderTest.start() as AppApplication
    }

    @After
    fun tearDown() {
        BaseApplication.notificationUrl = ""
        AppUnderTest.stop()
    }

    /** Huawei's launcher as its badge provider takes the count. */
    class HuaweiLauncher : ContentProvider() {
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            // Only change_badge is recorded. The `!!` throws if that call comes without extras.
            if (method == "change_badge") badge = extras!!.getInt("badgenumber")
            return null
        }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        /**
         * Stays at -1 until a change_badge call arrives, and is shared by every instance.
         */
        companion object { var badge = -1 }
    }

    /** The push service hands the app a notification event. */
    private fun push(action: String, msgId: Long, custom: String? = null) {
        // The title and content are built from msgId, for example 501 gives "通知501". setPackage
        // limits delivery to this app's receivers.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra("msg_id", msgId)
            .putExtra("title", "通知$msgId").putExtra("content", "内容$msgId").putExtra("custom_content", custom))
        // Runs the receiver work the broadcast queued on the main looper, so counts can be
        // asserted right after.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun registeringStoresThePushToken() {
        // Cleared so that the assertion below proves registration wrote the token.
        BaseApplication.pushToken = ""
        XGPushManager.registerPush(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", null),
            BaseApplication.pushToken)
        // A signed-in user's shell sends it to the server, with notifications allowed.
        val mobile = AppUnderTest.login()
        AppUnderTest.openShell("index")
        // Waits until the backend's record for the signed-in mobile holds the same token.
        AppUnderTest.waitFor { AppUnderTest.backend.users[mobile]!!.pushToken == BaseApplication.pushToken }
        assertEquals("1", AppUnderTest.backend.users[mobile]!!.pushNotice)
    }

    @Test
    fun shownNotificationsAreKeptAndBadgedAndAClickedLinkOpensOnTheNextStart() {
        // The manufacturer chooses which badge route the app takes.
        ShadowBuild.setManufacturer("HUAWEI")
        // The authority must match for the app's resolver call to reach this provider.
        Robolectric.buildContentProvider(HuaweiLauncher::class.java)
            .create(ProviderInfo().apply { authority = "com.huawei.android.launcher.settings" })
        // Taken first because the stored count need not start at zero.
        val before = NotificationService.getInstance(app).getCount()
        push(XGPushBaseReceiver.ACTION_SHOWED, 501)
        push(XGPushBaseReceiver.ACTION_SHOWED, 502)
        assertEquals(before + 2, NotificationService.getInstance(app).getCount())
        assertEquals(before + 2, HuaweiLauncher.badge)

        val link = "https://portal.example/news/7?a=1&b=2"
        // custom_content is a JSON object whose sf_data value is itself a JSON string carrying the
        // LINK landing type and its URL.
        push(XGPushBaseReceiver.ACTION_CLICKED, 501,
            """{"sf_data":"{\"sf_landing_type\":\"LINK\",\"sf_link_url\":\"$link\"}"}""")
        // Clicking 501 lowers the badge by one, from before + 2 to before + 1.
        assertEquals(before + 1, HuaweiLauncher.badge)
        assertEquals(link, BaseApplication.notificationUrl)

        val welcome = AppUnderTest.launch(WelcomeActivity::class.java)
        val open = shadowOf(welcome).nextStartedActivity
        // resolveActivity handles the case where the intent names no class directly.
        assertEquals(WebViewActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        val page = AppUnderTest.launch(WebViewActivity::class.java, open)
        assertEquals(link, shadowOf(page.binding.webView).lastLoadedUrl)
        // The link opens once: the next start shows the splash.
        val again = AppUnderTest.launch(WelcomeActivity::class.java)
        // The second welcome is not finishing, so the stored link was used only once.
        assertTrue(again.isFinishing.not())
    }

    @Test
    fun aTextMessageWhoseContentIsNoJsonObjectIsIgnored() {
        // There are no asserts here: the test passes as long as neither broadcast throws.
        push(XGPushBaseReceiver.ACTION_TEXT, 601, "not json")
        push(XGPushBaseReceiver.ACTION_TEXT, 602, """{"type": 3}""")
    }

    @Test
    fun goingToTheBackgroundOnXiaomiPutsTheCountOnTheIcon() {
        ShadowBuild.setManufacturer("Xiaomi")
        // Both static values are set before onBackground is called.
        BaseApplication.isFirst = false
        AppApplication.badgeCount = 4
        app.onBackground()
        val start = shadowOf(app).nextStartedService
        assertEquals(BadgeIntentService::class.java.name, start.component!!.className)
        // startCommand delivers the captured intent with flags 0 and start id 1.
        Robolectric.buildService(BadgeIntentService::class.java, start).create().startCommand(0, 1)
        val badge = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(BadgerUtils.BADGE_NOTIFICATION_ID)
        // The badge notification's number equals badgeCount, here 4.
        assertEquals(4, badge.number)
    }
}
