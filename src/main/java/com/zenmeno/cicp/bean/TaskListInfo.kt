package com.zenmeno.cicp.bean

/**
 * One reminder of a scene's task list.
 */
data class TaskListInfo(
    val id: String,
    val title: String,
    val content: String,
    val create_time: String,
    var is_read: Int,
    val url: String?
)
