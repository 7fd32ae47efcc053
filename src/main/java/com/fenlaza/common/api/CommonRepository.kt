/*
 * Resolves endpoint URLs by key and loads the remote URL configuration into two shared stores: the
 * in-memory configUrl map and interfaceTable. getUrl reads the map first and falls back to the
 * table, caching what it finds; getConfigUrls refreshes both stores from the server and reports
 * the outcome as UiState. The common extension wraps a flow with an optional start action, IO
 * dispatch and error handling that always ends in a NetException. The private helpers append a
 * line of text to a file, creating the directory and file first.
 */
package com.fenlaza.common.api

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.Constant
import com.fenlaza.common.R
import com.fenlaza.common.bean.ConfigInfo
import com.fenlaza.common.login.api.LoginRetrofitClient
import java.io.File
import java.io.RandomAccessFile
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

open class CommonRepository{

    fun getUrl(key: String): String{
        if (configUrl.containsKey(key)){
            return configUrl[key]!!
        }else{
            // A key missing from both the map and the table makes the !! below throw, so callers
            // need a key the configuration holds.
            val url = interfaceTable.searchValue4Key(key)
            configUrl[key] = url!!
            return url
        }
    }

    /**
     * 获取IP 动态配置地址
     */
    suspend fun getConfigUrls(): Flow<UiState<ConfigInfo>> = flow {
        LoginRetrofitClient.service.getConfigUrls(Constant.BASEURL + Constant.URL_FUN, Constant.APP_ID, BaseApplication.appVersion, Constant.CONFIG_NO)
            .doSuccess {
                for (url in it.urls) {
                    configUrl[url.key] = url.value
                }
                // The table is cleared before the insert, so it holds only the latest set, while
                // configUrl keeps keys that the new response no longer lists.
                interfaceTable.apply {
                    clearTable()
                    insertArray(it.urls)
                }
                emit(UiState(isSuccess = it))
            }
            .doError {
                it.toString().loge("HttpError:")
                emit(UiState(isError = getText(R.string.get_config_error)))
                // This throw reaches the catch below, so a server error gives the collector two
                // error states before the NetException is rethrown.
                throw NetException(it)
            }
    }.flowOn(Dispatchers.IO)
        .catch {
            it.message.toString().loge("HttpError:")
            emit(UiState(isError = getText(R.string.get_config_error)))
            // A timeout only logs and emits an error state, and the flow then completes normally;
            // any other failure is rethrown as a NetException.
            if (it !is SocketTimeoutException) {
                throw NetException(it.message.toString())
            }
        }

    /**
     * 异常处理公共调用
     * @flow 异常处理
     */
    fun <T> Flow<T>.common(
        start: (suspend FlowCollector<T>.() -> Unit)? = null,
        flow: suspend FlowCollector<T>.(String?) -> Unit
    ): Flow<T> {
        // onStart sits above flowOn, so the start action runs on IO, while catch handles only
        // upstream failures, in the collector's context.
        return this.onStart {
            start?.invoke(this)
        }.flowOn(Dispatchers.IO)
            .catch {
                it.message?.let {
                    it.loge("HttpError:")
                }
                // Both branches pass the message to the callback first; an existing NetException
                // is rethrown unchanged, and any other throwable is wrapped.
                if (it is NetException) {
                    flow(it.message)
                    throw it
                } else {
                    flow(it.message)
                    throw NetException(it.message.toString())
                }
            }
    }


    private fun writeTxtToFile(content: String, filePath: String, fileName: String) {
        makeFile(filePath, fileName)
        // The parts are joined with no separator, so filePath must end with one, for example
        // "logs/" plus "a.txt" giving "logs/a.txt".
        val strFilePath = filePath + fileName
        // 每次写入时，都换行写
        val strContent = content + "\r\n"
        try {
            val file = File(strFilePath)
            if (!file.exists()) {
                "创建文件:$strFilePath".loge()
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            // Seeking to the file length appends the text, and mode "rwd" writes the content
            // through to storage on each write.
            val raf = RandomAccessFile(file, "rwd")
            raf.seek(file.length())
            raf.write(strContent.toByteArray())
            raf.close()
        } catch (e: Exception) {
            "写入错误".loge()
        }
    }

    //生成文件
    private fun makeFile(filePath: String?, fileName: String): File? {

        //生成文件夹
        makeDirectory(filePath)
        var file: File? = null
        try {
            file = File(filePath + fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            "生成文件错误".loge()
            return null
        }
        return file
    }

    private fun makeDirectory(filePath: String?) {
        var file: File? = null
        try {
            file = File(filePath)
            if (!file.exists()) {
                // mkdir creates only the last directory, so it fails when a parent is missing;
                // writeTxtToFile calls mkdirs later to cover that case.
                file.mkdir()
            }
        } catch (e: Exception) {
            "生成文件夹错误".loge()
        }

    }

    /**
     * These stores live on the companion, so every CommonRepository instance and subclass sees the
     * same configuration.
     */
    companion object{
        val interfaceTable = InterfaceTable()
        var configUrl = HashMap<String, String>()
    }

}
