/*
 * Bound service that returns the one shared MainCommandsManager as the binder for every bind.
 */
package com.fenlaza.webview.mainprocess

import android.app.Service
import android.content.Intent
import android.os.IBinder

class MainCommandService : Service() {
    override fun onBind(intent: Intent): IBinder {
        return MainCommandsManager.getInstance()!!
    }
}
