/*
 * Keeps one connection from this process to MainCommandService and exposes the IWebviewToMain it
 * yields. initAidlConnection starts an asynchronous bind through the application context. The
 * interface stays null until onServiceConnected runs on the main thread, and it turns null again
 * if the service's process dies, so callers check it before each use.
 */
package com.fenlaza.webview.webviewprocess

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.fenlaza.base.BaseApplication
import com.fenlaza.webview.IWebviewToMain
import com.fenlaza.webview.mainprocess.MainCommandService

/**
 * The web view's link to the main process: binds MainCommandService and keeps its interface.
 */
class WebViewCommandDispatcher private constructor() : ServiceConnection {
    var iWebviewToMain: IWebviewToMain? = null
        private set

    /**
     * Binds once; a bound dispatcher is left as it is.
     */
    fun initAidlConnection() {
        if (iWebviewToMain != null) return
        val context = BaseApplication.sApplication
        context.bindService(
            Intent(context, MainCommandService::class.java), this, Context.BIND_AUTO_CREATE
        )
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Binders from this same process come back as the Stub itself; others come back as a
        // proxy.
        iWebviewToMain = IWebviewToMain.Stub.asInterface(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        iWebviewToMain = null
    }

    companion object {
        val instance: WebViewCommandDispatcher? by lazy { WebViewCommandDispatcher() }
    }
}
