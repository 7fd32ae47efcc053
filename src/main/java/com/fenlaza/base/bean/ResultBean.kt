/*
 * Callbacks keyed on code: doSuccess runs only on 1 and doError on every other code; both return
 * the bean, so they chain.
 */
package com.fenlaza.base.bean

/**
 * The server's envelope: code 1 is success and carries data; any other code carries msg.
 */
data class ResultBean<T>(val code: Int, val msg: String, val data: T)

inline fun <T> ResultBean<T>.doSuccess(action: (T) -> Unit): ResultBean<T> {
    if (code == 1) action(data)
    return this
}

inline fun <T> ResultBean<T>.doError(action: (String) -> Unit): ResultBean<T> {
    if (code != 1) action(msg)
    return this
}
