package com.fenlaza.common

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlaza.base.statistics.ProcessLifeEvent
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.statistics.Behaviors
import com.fenlaza.common.statistics.StatisticsWork
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    }
}
