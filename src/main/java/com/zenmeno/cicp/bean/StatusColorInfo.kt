/*
 * Wraps a single color value kept as a string, compared by value.
 */
package com.zenmeno.cicp.bean

data class StatusColorInfo(val color: String)
