/*
 * Single-method callback that takes the main-thread crash's thread and throwable.
 */
package com.fenlaza.base.crash

/**
 * 主线程抛出异常的处理
 */
interface MainCrashHandler {
    fun mainException(t: Thread, e: Throwable)
}
