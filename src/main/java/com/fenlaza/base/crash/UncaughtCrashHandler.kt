/*
 * Single-method callback that takes a crashed thread and its throwable.
 */
package com.fenlaza.base.crash

/**
 * 非主线程抛出异常的处理
 */
interface UncaughtCrashHandler {

    fun uncaughtException(t: Thread, e: Throwable)
}
