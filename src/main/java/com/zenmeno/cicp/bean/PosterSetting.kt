/*
 * Wraps a single integer per_time setting in an immutable, value-compared data class.
 */
package com.zenmeno.cicp.bean

data class PosterSetting(val per_time:Int)
