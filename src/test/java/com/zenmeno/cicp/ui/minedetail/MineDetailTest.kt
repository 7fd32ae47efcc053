/*
 * Checks that editing the nickname on the detail screen reaches the backend with no save button
 * pressed, and that the repository's user info call, taken from Koin, then returns the new name.
 */
package com.zenmeno.cicp.ui.minedetail

import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.zenmeno.cicp.ui.mine.MineRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineDetailTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun aNewNicknameIsSentAndTheUserInfoThenReturnsIt() {
        val mobile = AppUnderTest.login()
        val detail = AppUnderTest.launch(MineDetailActivity::class.java)
        assertEquals(BaseApplication.user!!.nickname, detail.binding.edUserName.text.toString())

        detail.binding.edUserName.setText("车友小王")
        waitFor { backend.users[mobile]!!.nickname == "车友小王" }
        // The flow may emit before it holds a success value; first waits for the emission whose
        // isSuccess is set.
        val info = runBlocking {
            get<MineRepository>(MineRepository::class.java).getUserInfo().first { it.isSuccess != null }
        }
        assertEquals("车友小王", info.isSuccess!!.nickname)
    }
}
