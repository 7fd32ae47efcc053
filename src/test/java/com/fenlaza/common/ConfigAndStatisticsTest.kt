package com.fenlaza.common

import android.Manifest
import android.view.View
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.statistics.ProcessLifeEvent
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.common.statistics.Behaviors
import com.fenlaza.common.statistics.StatisticsWork
import com.fenlaza.common.ui.welcome.WelcomeActivity
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConfigAndStatisticsTest {

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun configTableAnswersFromMemoryAndFromSQLite() {
        AppUnderTest.start()
        val repository = CommonRepository()
        assertEquals(backend.url(Api.LOGIN), CommonRepository.configUrl[Api.LOGIN])
        assertEquals(backend.url(Api.MAIN), repository.getUrl(Api.MAIN))

        CommonRepository.configUrl.clear()
        assertEquals(backend.url(Constant.CICP_WALLET), repository.getUrl(Constant.CICP_WALLET))
        assertEquals(backend.url(Constant.CICP_WALLET), CommonRepository.configUrl[Constant.CICP_WALLET])
    }

    @Test
    fun statisticsWorkPostsItsEventsToTheServer() {
        val app = AppUnderTest.start()
        val event = ProcessLifeEvent(Constant.APP_ID, "1.0.0", "maker", "model", "Android", "15",
            "device-" + System.nanoTime(), "1", "foreground", System.currentTimeMillis())
        val request = OneTimeWorkRequestBuilder<StatisticsWork>()
            .setInputData(workDataOf(StatisticsWork.KEY_OF_BEHAVIORS to Gson().toJson(Behaviors(listOf(event)))))
            .build()
        WorkManager.getInstance(app).enqueue(request)

        waitFor { backend.behaviors.any { it["device_id"].asString == event.device_id } }
        waitFor { WorkManager.getInstance(app).getWorkInfoById(request.id).get().state == WorkInfo.State.SUCCEEDED }
        val posted = backend.behaviors.first { it["device_id"].asString == event.device_id }
        assertEquals("foreground", posted["event_name"].asString)
        assertEquals(2, posted["type"].asInt)

        // An upload the server refuses is tried again later.
        val refused = OneTimeWorkRequestBuilder<StatisticsWork>()
            .setInputData(workDataOf(StatisticsWork.KEY_OF_BEHAVIORS to "{}")).build()
        WorkManager.getInstance(app).enqueue(refused)
        fun refusedState() = WorkManager.getInstance(app).getWorkInfoById(refused.id).get()
        waitFor { refusedState().runAttemptCount > 0 && refusedState().state != WorkInfo.State.RUNNING }
        assertEquals(WorkInfo.State.ENQUEUED, refusedState().state)
    }

    @Test
    fun theCommonHandlingStartsTheFlowAndReportsItsError() {
        var started = false
        val errors = mutableListOf<String?>()
        val failure = runCatching {
            runBlocking {
                with(CommonRepository()) {
                    flow<Int> { throw IOException("down") }.common({ started = true }) { errors.add(it) }.collect()
                }
            }
        }.exceptionOrNull()
        assertTrue(started)
        assertEquals(listOf("down"), errors)
        assertTrue(failure is NetException)
    }

    @Test
    fun theWelcomeScreenAsksConsentOnceTheConfigLoadsThenOpensLogin() {
        val app = AppUnderTest.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val welcome = AppUnderTest.launch(WelcomeActivity::class.java)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.consent).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }
}
