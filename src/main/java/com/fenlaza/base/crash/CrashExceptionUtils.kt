/*
 * Installs a process-wide handler for uncaught throwables. It writes the full stack trace to a log
 * file in app-specific external storage, then zips the log folder. register() must run first: it
 * saves the prior default handler and puts this object in its place. On a crash, the process is
 * ended unless the throwable is a NetException.
 */
package com.fenlaza.base.crash

import android.os.Build
import android.os.Process
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.tools.ZipUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

/**
 * 功能描述:全局错误捕获，保存错误信息
 */
object CrashExceptionUtils : UncaughtExceptionHandler {

    /**
     * 获取之前默认的UncaughtExceptionHandler
     */
    lateinit var mDefaultHandler: UncaughtExceptionHandler

    /**
     * 注册为默认的异常处理器
     */
    fun register() {
        //获得之前的默认Handler
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置本类为新的默认Handler
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // handleException returns true whenever saving finishes without throwing, so the && stops
        // there and control goes to the else branch.
        if (!handleException(e) && mDefaultHandler != null) {
            //如果没有做处理，则交给之前的默认Handler处理
            mDefaultHandler.uncaughtException(t, e)
        } else {
            // A NetException leaves the process running. Any other throwable kills it right after
            // the log is written.
            if (e !is NetException) {
                //主动退出
                Process.killProcess(Process.myPid())
                exitProcess(1)
            }
        }
    }

    /**
     * 注意不要在这里做阻塞主线程的操作，如上传到服务器这种耗时太长的操作，这里处理耗时太长的话，APP会出现ANR，被系统强杀。
     */
    private fun handleException(ex: Throwable): Boolean {
        saveCrashInfoToFile(ex)
        return true
    }

    /**
     * 将异常信息保存到 Log 文件中
     *
     * @param ex Throwable
     */
    private fun saveCrashInfoToFile(ex: Throwable) {
        // The traces are gathered in memory first so the file is written in one piece. Each cause
        // in the chain is appended after the top-level trace.
        val info = StringWriter()
        val printWriter = PrintWriter(info)
        ex.printStackTrace(printWriter)
        var cause = ex.cause
        while (cause != null) {
            //循环着把所有的异常信息写入 writer 中
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        //记录 Error 时间
        val now = System.currentTimeMillis()
        // No colons in the file name: external storage refuses them.
        val time = SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(Date(now))
        //记录手机信息
        val name = android.os.Build.BRAND + "_" + Build.MODEL + "_" + time + ".log"
        //  Android/data/应用package/files，我们可以直接访问， 用户可以在设置里面删除与sd卡目录里面的文件
        val absolutePath =
            BaseApplication.sApplication.getExternalFilesDir(null).toString()
        val file = File("$absolutePath/crash_logInfo/")

        if (!file.exists()) {
            file.mkdirs()
        }

        try {
            // The name is built from brand, model and time to the second. Two crashes in the same
            // second on one device get the same name, and the second write replaces the first.
            val outputStream = FileOutputStream("$absolutePath/crash_logInfo/$name")
            outputStream.write(info.toString().toByteArray())
            outputStream.close()
        } catch (e: FileNotFoundException) {
            // Write failures are only printed, and the zip step below still runs.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //压缩日志文件并保存到指定文件夹中
        ZipUtil.zipFolder("$absolutePath/crash_logInfo/","$absolutePath/logZip/")
    }
}
