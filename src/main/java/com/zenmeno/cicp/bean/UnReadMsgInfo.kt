/*
 * Holds the total unread message count as a string.
 */
package com.zenmeno.cicp.bean

data class UnReadMsgInfo(val un_read_total: String)
