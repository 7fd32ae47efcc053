/*
 * Wraps one Int value, hideBack, in an immutable data class.
 */
package com.zenmeno.cicp.bean

data class HideBackInfo(
    val hideBack: Int,
)
