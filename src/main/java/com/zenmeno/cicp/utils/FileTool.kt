package com.zenmeno.cicp.utils

import android.os.Environment
import com.fenlaza.base.BaseApplication
import java.io.File

object FileTool {

    fun sdCardIsUsed(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * A new, empty file of that name in the app's download folder.
     */
    fun createApkFile(name: String?): File {
        val dir = File(BaseApplication.sApplication.getExternalFilesDir(null), "download").apply { mkdirs() }
        return File(dir, name ?: "download.apk").apply {
            if (exists()) delete()
            createNewFile()
        }
    }

    fun deleteFile(file: File?) {
        if (file != null && file.exists()) file.delete()
    }
}
