/*
 * Routes messages to android.util.Log at a chosen level, with the tag defaulting to DEFAULT_TAG.
 * Callers log either on a String receiver or through top-level functions that take the message
 * first.
 */
package com.fenlaza.base.ext

/**
 * log日志打印
 */
private enum class LEVEL {
    V, D, I, W, E
}

private const val DEFAULT_TAG = "ktx"

private fun log(level: LEVEL, tag: String, msg: String) {
    when (level) {
        LEVEL.V -> android.util.Log.v(tag, msg)
        LEVEL.D -> android.util.Log.d(tag, msg)
        LEVEL.I -> android.util.Log.i(tag, msg)
        LEVEL.W -> android.util.Log.w(tag, msg)
        LEVEL.E -> android.util.Log.e(tag, msg)
    }
}

/**
 * JvmName stops this from clashing with the top-level loge, which has the same (String, String)
 * JVM signature.
 */
@JvmName("logeString")
fun String.loge(tag: String = DEFAULT_TAG) = log(LEVEL.E, tag, this)

@JvmName("logdString")
fun String.logd(tag: String = DEFAULT_TAG) = log(LEVEL.D, tag, this)

@JvmName("logiString")
fun String.logi(tag: String = DEFAULT_TAG) = log(LEVEL.I, tag, this)

fun loge(msg: String, tag: String = DEFAULT_TAG) = log(LEVEL.E, tag, msg)

fun logd(msg: String, tag: String = DEFAULT_TAG) = log(LEVEL.D, tag, msg)

fun logi(msg: String, tag: String = DEFAULT_TAG) = log(LEVEL.I, tag, msg)
