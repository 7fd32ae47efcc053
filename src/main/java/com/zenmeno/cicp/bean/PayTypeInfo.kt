/*
 * Four immutable strings describing a pay type, its method and origin.
 */
package com.zenmeno.cicp.bean

data class PayTypeInfo(val type: String, val id: String, val method: String, val origin: String)
