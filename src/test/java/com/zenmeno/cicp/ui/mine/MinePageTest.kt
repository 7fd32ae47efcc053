package com.zenmeno.cicp.ui.mine

import android.view.View
import backend.Backend
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() {
        backend.reminders.clear()
        AppUnderTest.stop()
    }

    @Test
    fun thePageShowsWhatTheServerHoldsForTheUser() {
        val mobile = AppUnderTest.login()
        backend.users[mobile]!!.signDays.apply { clear(); addAll(listOf("2026-12-13", "2026-12-14")) }
        backend.reminders.add(Backend.Reminder("m1", mobile, "3", "新消息", "您有新的任务", "2026-12-14 09:00", false))
        val mine = AppUnderTest.launch(MineActivity::class.java)
        val b = mine.binding
        assertEquals(backend.users[mobile]!!.nickname, b.tvNickname.text.toString())
        assertEquals("138****8000", b.tvPhone.text.toString())
        waitFor { b.rvMenus.adapter?.itemCount == 2 }
        waitFor { b.pointsCountText.text.toString() == "20.0" }
        assertEquals("￥1.00", b.walletCountText.text.toString())
        waitFor { b.imgDian.visibility == View.VISIBLE }
    }

    @Test
    fun signingInCountsOnceADayAndTheSeventhDayOpensTheSignDialog() {
        val mobile = AppUnderTest.login()
        val today = java.time.LocalDate.now()
        backend.users[mobile]!!.signDays.apply {
            clear()
            addAll((1L..6L).map { today.minusDays(it).toString() })
        }
        val mine = AppUnderTest.launch(MineActivity::class.java)
        mine.binding.btnSign.performClick()
        waitFor { !mine.binding.btnSign.isEnabled }
        assertEquals("今天已签到，明天再来吧", mine.binding.btnSign.text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        AppUnderTest.launch(MineActivity::class.java).binding.btnSign.performClick()
        Thread.sleep(300)
        assertEquals(7, backend.users[mobile]!!.signDays.size)
    }
}
