/*
 * Robolectric tests that drive the settings screen and its sub-screens against the test backend
 * held by AppUnderTest. Each test starts the app in setUp and stops it in tearDown. Tests that
 * need a user call login first; it returns the mobile number that keys backend.users and
 * backend.logoffs. Taps are checked through the next activity Robolectric records as started.
 * Server answers arrive asynchronously, so they are awaited with waitFor before any assertion.
 */
package com.zenmeno.cicp.ui.setting

import android.app.Activity
import android.os.Looper
import android.view.View
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.zenmeno.cicp.ui.address.AddressListActivity
import com.zenmeno.cicp.ui.minedetail.MineDetailActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
        // Rows take one tap per half second; start the clock past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Runs every task already queued on the main looper without moving the clock forward.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the view and returns the class name of the activity that the click started, or null
     * when none started. Reading nextStartedActivity consumes the record, so each call sees only
     * its own tap.
     */
    private fun Activity.tap(view: View): String? {
        view.performClick()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun rowsOpenTheirScreensAndLogoutForgetsTheUser() {
        AppUnderTest.login()
        val settings = AppUnderTest.launch(SettingActivity::class.java)
        val b = settings.binding
        assertEquals(MineDetailActivity::class.java.name, settings.tap(b.tvDeatils))
        assertEquals(AddressListActivity::class.java.name, settings.tap(b.tvAddress))
        assertEquals(CleanAccountActivity::class.java.name, settings.tap(b.tvCleanAccount))
        assertEquals(RecommendManageActivity::class.java.name, settings.tap(b.tvPersonalizedRecommendation))
        assertEquals(SelectLanguageActivity::class.java.name, settings.tap(b.llChangeL))

        // Logout runs after the row taps so that those taps happen while a user is logged in. The
        // click must clear the login flag and the user, and finish the screen.
        b.btnLoginOut.performClick()
        assertFalse(BaseApplication.isLogin)
        assertEquals(null, BaseApplication.user)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theDevicesRowFollowsTheUsersDevicesAndOpensTheirList() {
        val mobile = AppUnderTest.login()
        // The user's devices are emptied before the first launch, so the row must end up hidden.
        backend.users[mobile]!!.devices.clear()
        val without = AppUnderTest.launch(SettingActivity::class.java)
        waitFor { without.binding.tvMineDevice.visibility == View.GONE }
        backend.users[mobile]!!.devices.add(Triple("SN001", "cc1", "诊断仪"))
        // A fresh screen is launched after the device is added, so the row's state comes from a
        // new load rather than from the first screen's.
        val settings = AppUnderTest.launch(SettingActivity::class.java)
        waitFor { settings.binding.tvMineDevice.visibility == View.VISIBLE }
        settings.binding.tvMineDevice.performClick()
        // The intent the row started is launched as MultiDeviceActivity, and its adapter must end
        // up holding exactly the one device added above.
        val list = AppUnderTest.launch(com.zenmeno.cicp.ui.scanQrcodeLogin.MultiDeviceActivity::class.java,
            shadowOf(settings).nextStartedActivity)
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(com.zenmeno.cicp.R.id.recyclerView)
        waitFor { (rows.adapter as com.zenmeno.cicp.ui.scanQrcodeLogin.MultiDeviceAdapter).data.size == 1 }
    }

    @Test
    fun thePriceSwitchFollowsTheServer() {
        val mobile = AppUnderTest.login()
        // The server keeps intelligence at 1, which the launched screen must show as a checked
        // switch.
        backend.users[mobile]!!.intelligence = 1
        val settings = AppUnderTest.launch(SettingActivity::class.java)
        waitFor { settings.binding.imgShowPrice.isChecked }
        // Every change of the switch is sent, so each tap flips what the server keeps.
        Thread.sleep(300)
        idleMain()
        // The baseline is read after the settle, so the wait below can only pass on a change
        // caused by the click.
        val before = backend.users[mobile]!!.intelligence
        settings.binding.imgShowPrice.performClick()
        waitFor { backend.users[mobile]!!.intelligence != before }
    }

    @Test
    fun theLanguageListAndTheRecommendationSwitch() {
        val languages = AppUnderTest.launch(SelectLanguageActivity::class.java)
        // The language list offers exactly eight entries.
        assertEquals(8, languages.binding.rvLanguage.adapter!!.itemCount)

        // The recommendation switch starts checked. Unchecking it on one screen must show as
        // unchecked on a newly launched one, so the choice outlives the activity.
        val first = AppUnderTest.launch(RecommendManageActivity::class.java)
        assertTrue(first.binding.cbDefault.isChecked)
        first.binding.cbDefault.performClick()
        val again = AppUnderTest.launch(RecommendManageActivity::class.java)
        assertFalse(again.binding.cbDefault.isChecked)
    }

    @Test
    fun deletingTheAccountIsRequestedAndItsReviewShown() {
        val mobile = AppUnderTest.login()
        // Any stored logoff record is removed so the screen opens in the not-yet-requested state,
        // with the submit button shown.
        backend.logoffs.remove(mobile)
        val screen = AppUnderTest.launch(CleanAccountActivity::class.java)
        assertEquals(View.VISIBLE, screen.binding.btnSubmit.visibility)
        screen.binding.btnSubmit.performClick()
        waitFor { screen.binding.tvState.text == screen.getString(com.zenmeno.cicp.R.string.in_review) }
        // The request is stored on the server as status 0 with an empty reason, and the button is
        // hidden while the request is in review.
        assertEquals(0 to "", backend.logoffs[mobile])
        assertEquals(View.GONE, screen.binding.btnSubmit.visibility)

        // A status of 1 with a reason makes a new screen show that reason in tvHint.
        backend.logoffs[mobile] = 1 to "存在未完成的订单"
        val rejected = AppUnderTest.launch(CleanAccountActivity::class.java)
        waitFor { rejected.binding.tvHint.text == "存在未完成的订单" }
    }
}
