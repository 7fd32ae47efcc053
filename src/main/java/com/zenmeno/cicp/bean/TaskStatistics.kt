/*
 * Each TaskMenu keeps its count and unit as separate strings, beside the reward text.
 */
package com.zenmeno.cicp.bean

/**
 * The reward of the user's tasks and the task counters the mine page shows.
 */
data class TaskStatistics(val reward_money: String, val taskMenu: List<TaskMenu>) {
    data class TaskMenu(val name: String, val key: String, val count: String, val unit: String)
}
