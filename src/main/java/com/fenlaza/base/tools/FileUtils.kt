/*
 * Provides file helpers: recursive deletion, saving bitmaps to the shared gallery or to app
 * storage, turning a content URI into a file path, and picking or naming output files.
 * saveBitmap2Gallery shows the longest path: it inserts a MediaStore row, writes JPEG bytes into
 * that row's stream, asks the media scanner to index the file through sendBroadcastToPic on
 * Android O and above, then resolves a path through getRealPathFromUri. The functions share no
 * state.
 */
package com.fenlaza.base.tools

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.fenlaza.base.R
import com.fenlaza.base.ext.loge
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 删除文件、文件夹
 *
 * @param delFile
 * @return
 */
fun delete(delFile: String): Boolean {
    // A path that does not exist is logged and reported as success (true), so callers cannot tell
    // "already gone" from "deleted".
    val file = File(delFile)
    return if (file.exists()) {
        if (file.isFile) {
            deleteSingleFile(file)
        } else deleteDirectory(file)
    } else {
        loge("文件不存在")
        true
    }
}

/**
 * 删除单个文件
 */
fun deleteSingleFile(f: File): Boolean {
    return f.delete()
}

/**
 * 删除文件夹
 */
fun deleteDirectory(f: File): Boolean {
    // Children are deleted before the folder itself, because File.delete fails on a non-empty
    // directory. Subfolders recurse through this same function.
    var delResult = true
    // 删除文件夹下的所有文件
    val files = f.listFiles()
    // listFiles returns null when f is not a readable directory; the loop is then skipped and only
    // f.delete() is tried.
    if (files != null) {
        for (file in files) {
            if (file.isFile) {
                delResult = deleteSingleFile(file)
            } else if (file.isDirectory) {
                delResult = deleteDirectory(file)
            }
        }
    }
    if (!delResult) {
        loge("删除失败！")
        return delResult
    }
    return f.delete()
}

fun saveBitmap2Gallery(context: Context, bitmap: Bitmap): String? {
    val displayName = System.currentTimeMillis().toString()
    val path = Environment.DIRECTORY_PICTURES
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from Android Q. On older versions the provider picks the
        // folder itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //保存文件到指定相册
            put(MediaStore.Images.Media.RELATIVE_PATH, path)
        }
    }

    // If the provider refuses the insert, the function returns null before writing anything.
    val uri = context.contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        values
    ) ?: return null
    context.contentResolver.openOutputStream(uri).use {
        it ?: return null
        try {
            // Quality 100 is the highest JPEG setting. If compress returns false, the function
            // returns null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                it.flush()
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        } finally {
            it.close()
        }
    }

    // The media scan runs only on Android O and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        sendBroadcastToPic(context, uri)
    }

    // When the provider exposes no DATA path, the URI's own path is returned instead. That is a
    // URI path, not necessarily a file on disk.
    return getRealPathFromUri(context, uri) ?: uri.path
}

/**
 * 通知系统扫描图片文件
 *
 * @param context  上下文
 * @param imageUri 图片uri
 */
private fun sendBroadcastToPic(context: Context, imageUri: Uri) {
    // Finds the file path stored in the DATA column and hands it to MediaScannerConnection. If the
    // query returns no cursor, it falls back to the URI path. Null MIME types and a null callback
    // mean the scan runs with no completion notice.
    val result: String
    val cursor = context.contentResolver.query(imageUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
    if (cursor == null) {
        result = imageUri.path!!
    } else {
        cursor.moveToFirst()
        val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        result = cursor.getString(idx)
        cursor.close()
    }
    MediaScannerConnection.scanFile(context, arrayOf(result), null, null)
}

/**
 * Uses the first external media directory plus a subfolder named after app_name, creating it as
 * needed. It falls back to filesDir when no external media directory exists or the subfolder could
 * not be created.
 */
fun getOutputDirectory(context: Context): File {
    val appContext = context.applicationContext
    val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
        File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() }
    }
    return if (mediaDir != null && mediaDir.exists())
        mediaDir else appContext.filesDir
}

/**
 * Only builds the File object; nothing is created on disk. Locale.US keeps digits ASCII. For
 * example, pattern "HHmmss" at 14:05:09 with ".jpg" gives "140509.jpg".
 */
fun createFile(baseFolder: File, format: String, extension: String): File =
    File(
        baseFolder, SimpleDateFormat(
            format, Locale.US
        ).format(System.currentTimeMillis()) + extension
    )

/**
 * 将bitmap以文件的形式保持到sdcard
 */
fun saveBitMapToFile(
    context: Context?,
    fileName: String,
    bitmap: Bitmap?,
    isCover: Boolean
): String? {
    // Returns null for a null context, a null bitmap or an empty name, without touching storage.
    var saveFileName: String?
    if (context == null || bitmap == null) {
        return null
    }
    if (TextUtils.isEmpty(fileName)) {
        return null
    }
    var fout: FileOutputStream? = null
    try {
        // With external storage mounted, the target is
        // getExternalFilesDir(null)/jclorigin/fileName. Otherwise it is
        // filesDir/jclorigin/fileName.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) { //外存可用
            saveFileName = context.getExternalFilesDir(null)!!
                .absolutePath + File.separator + "jclorigin" + File.separator + fileName
            val path =
                context.getExternalFilesDir(null)!!.absolutePath + File.separator + "jclorigin" + File.separator
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        } else { //内存可用
            //内存地址
            saveFileName = context.filesDir.absolutePath + File.separator +
                    "jclorigin" + File.separator + fileName
            val path =
                context.filesDir.absolutePath + File.separator + "jclorigin" + File.separator
            val dir = File(path)
            if (!dir.exists()) {
                // mkdir creates only the last level, which is enough here because filesDir is
                // created by Context when needed.
                dir.mkdir()
            }
        }
        val f = File(saveFileName)
        // An existing file with isCover false is returned untouched, so the bitmap is neither
        // written nor recycled.
        if (f.exists() && !isCover) { //存在且不覆盖
            return saveFileName
        } else { //不存在或需覆盖
            f.delete()
        }
        fout = FileOutputStream(f)
        // The suffix check is case-sensitive and exact: only ".jpg" gives JPEG, and anything else,
        // ".jpeg" included, is written as PNG.
        if (fileName.endsWith(".jpg")) {
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100, fout
            ) //这里是在指定质量和输出流
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout) //这里是在指定质量和输出流
        }
        fout.flush()
        // The bitmap is recycled only after a successful write, so the caller must not draw it
        // afterwards. On an exception it is left alone.
        bitmap.recycle()
        return saveFileName
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        if (fout != null) {
            try {
                fout.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // Reached only after an exception was caught and printed.
    return null
}

/**
 * The file path behind a file:// or content:// uri, or null when the provider gives none.
 */
fun getRealPathFromUri(context: Context, uri: Uri): String? {
    // A URI with no scheme is treated like a file URI, and its path is returned as is.
    if (uri.scheme == null || uri.scheme == "file") return uri.path
    return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
        ?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // The index is negative when the provider has no DATA column, and moveToFirst is false
            // for an empty result. Either case gives null.
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
}
