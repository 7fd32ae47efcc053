/*
 * Uploads behavior records as a background work job, sending the JSON string found in the input
 * data under the behaviors key to a configured endpoint. The endpoint URL comes from the shared
 * config map in CommonRepository. When a user is logged in, that user's token is appended to the
 * URL as a query parameter. A missing URL entry, an error result or any exception returns retry so
 * the job is run again, while empty input finishes at once.
 */
package com.fenlaza.common.statistics

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.statistics.api.StatisticsRetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class StatisticsWork constructor(
    val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val behaviors = inputData.getString(KEY_OF_BEHAVIORS)
                // Null or empty input has nothing to send, so it counts as done rather than
                // retrying.
                if (TextUtils.isEmpty(behaviors)) {
                    return@withContext Result.success()
                }
                if (!CommonRepository.configUrl.containsKey(Api.CICP_ADD_BEHAVIOR)) {
                    "configUrl not containsKey".loge("StatisticsWork")
                    return@withContext Result.retry()
                }
                var url = CommonRepository.configUrl[Api.CICP_ADD_BEHAVIOR]!!
                "behaviors $behaviors url $url".loge("StatisticsWork")
                if (BaseApplication.isLogin) {
                    url = "$url?token=${BaseApplication.user!!.token}"
                }
                StatisticsRetrofitClient.service.addBehavior(
                    url,
                    behaviors!!.toRequestBody("application/json; charset=UTF-8".toMediaType())
                ).doSuccess {
                    Result.success()
                }.doError {
                    "doError".loge("StatisticsWork")
                    // Leaves with retry on an error result, so the success below is never reached.
                    return@withContext Result.retry()
                }
                Result.success()
            } catch (e: Exception) {
                "Exception ${e.message}".loge("StatisticsWork")
                return@withContext Result.retry()
            }
        }
    }

    companion object {
        /**
         * Input data key under which the JSON payload is read.
         */
        const val KEY_OF_BEHAVIORS = "behaviors"
    }
}
