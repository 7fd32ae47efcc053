/*
 * Throws NetException with msg and never returns, despite its Unit type.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.crash.NetException

internal suspend fun throwSignLogError(msg: String): Unit =
    throw NetException(msg)
