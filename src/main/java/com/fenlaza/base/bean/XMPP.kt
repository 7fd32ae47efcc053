/*
 * Immutable holder of an ip, port and domain; the port is kept as a String, not a number.
 */
package com.fenlaza.base.bean

data class XMPP(
    val ip: String,
    val port: String,
    val domain: String,
)
