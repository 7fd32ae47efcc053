/*
 * Wraps one day integer in an immutable, value-compared data class.
 */
package com.zenmeno.cicp.bean

data class SignSuccess (val day: Int)
