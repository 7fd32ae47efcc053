/*
 * Receives named commands with JSON parameters over the IWebviewToMain binder and hands each to
 * executeCommand with its parameters decoded to a map. One shared instance, created on the first
 * getInstance call, is the binder that MainCommandService gives to clients.
 */
package com.fenlaza.webview.mainprocess

import com.google.gson.Gson
import com.fenlaza.webview.IWebviewToMain
import com.fenlaza.webview.command.Command
import java.util.ServiceLoader

/**
 * 主进程service manager
 */
class MainCommandsManager private constructor():  IWebviewToMain.Stub() {

    init {
        //获取Command全部实现类
        ServiceLoader.load(Command::class.java)
            .forEach {
            }
    }

    /**
     * H5消息接收类
     */
    override fun handleWebCommand(commandName: String, jsonParams: String) {
        // Blank text, including whitespace only, passes null params; otherwise Gson decodes a Map
        // and throws on malformed or non-object JSON.
        if (jsonParams.isBlank()) {
            // Dispatches through the shared instance rather than this, and setInstance may have
            // replaced that instance.
            getInstance()?.executeCommand(commandName, null)
        } else {
            getInstance()?.executeCommand(
                commandName, Gson().fromJson(
                    jsonParams, Map::class.java
                )
            )
        }
    }

    private fun executeCommand(commandName: String, params: Map<*, *>?) {
    }

    companion object {

        private val mCommands = hashMapOf<String, Command>()

        /**
         * Returns the live map itself, not a copy.
         */
        fun getCommands() = mCommands

        private var instance: MainCommandsManager? = null

        /**
         * Passing null clears the instance, so the next getInstance builds a fresh manager.
         */
        fun setInstance(manager: MainCommandsManager?) {
            instance = manager
        }

        fun getInstance() = instance ?: run {
            instance = MainCommandsManager()
            instance
        }

        @Synchronized
        fun get() = getInstance()!!
    }
}
