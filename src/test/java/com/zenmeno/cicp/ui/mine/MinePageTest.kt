package com.zenmeno.cicp.ui.mine

import android.view.View
import backend.Backend
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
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
        backend.users[mobile]!!.signDays.addAll(listOf("2026-12-13", "2026-12-14"))
        backend.reminders.add(Backend.Reminder("m1", mobile, "3", "新消息", "您有新的任务", "2026-12-14 09:00", false))
        val mine = AppUnderTest.launch(MineActivity::class.java)
        val b = mine.binding
        assertEquals("Demo", b.tvNickname.text.toString())
        assertEquals("138****8000", b.tvPhone.text.toString())
        waitFor { b.rvMenus.adapter?.itemCount == 2 }
        waitFor { b.pointsCountText.text.toString() == "20.0" }
        assertEquals("￥1.00", b.walletCountText.text.toString())
        waitFor { b.imgDian.visibility == View.VISIBLE }
    }
}
