package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.crash.NetException

/**
 * Emits nothing; the message is only rethrown as NetException.
 */
internal suspend fun throwSignLogError(it: String): Unit =
    throw NetException(it)
