package com.zenmeno.cicp.utils

import android.content.Context
import java.io.File

/**
 * Installs a downloaded APK, one installer per app.
 */
class ApkInstaller private constructor(context: Context) {

    fun installApk(context: Context, apkFile: File) = ApkUtils.installApk(context, apkFile)

    companion object {
        private var instance: ApkInstaller? = null

        @Synchronized
        fun getInstance(context: Context): ApkInstaller =
            instance ?: ApkInstaller(context.applicationContext).also { instance = it }
    }
}
