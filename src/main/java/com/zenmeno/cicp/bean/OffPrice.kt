/*
 * Wraps one Int field, intelligence, in an immutable data class.
 */
package com.zenmeno.cicp.bean

data class OffPrice(val intelligence: Int)
