/*
 * Pairs a user_id and token with an XMPP value; User holds it in its nullable xmpp field.
 */
package com.fenlaza.base.bean

data class XMPPInfo(
    val user_id: String,
    val token: String,
    val xmpp: XMPP,
)
