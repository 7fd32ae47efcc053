/*
 * A serializable process-event payload. It carries the device fields of the shared attributes plus
 * the app version, event id, event name and start time.
 */
package com.fenlaza.base.statistics

import java.io.Serializable

data class ProcessLifeEvent(
    val appID: String,
    val app_version: String,
    val manufacturer: String,
    val model: String,
    val os: String,
    val os_version: String,
    val device_id: String,
    val event_id: String,
    val event_name: String,
    val starttime: Long,
    val type: Int = 2   //事件类型  进程事件是2
) : Serializable
