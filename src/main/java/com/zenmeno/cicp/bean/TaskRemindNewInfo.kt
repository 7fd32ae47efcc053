/*
 * Pairs an unread count with a Detail holding the latest content and time.
 */
package com.zenmeno.cicp.bean

/**
 * The unread count of a reminder scene and its latest reminder.
 */
data class TaskRemindNewInfo(val count: Int, val detail: Detail) {
    data class Detail(val content: String, val create_time: String)
}
