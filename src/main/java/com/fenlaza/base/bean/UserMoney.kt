package com.fenlaza.base.bean

/**
 *
 *@description:用户钱数据
 */
data class UserMoney(
    val balance: String,
    val task_reward: String,
    val credit: String,
)
