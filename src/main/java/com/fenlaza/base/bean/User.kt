package com.fenlaza.base.bean

/**
 *
 *@description:用户实体类
 */
data class User(

    val id: Long,
    val username: String,
    var nickname: String,
    var mobile: String,
    var avatar: String,
    val score: String,
    val intelligence: String,
    val token: String,
    val user_id: String,
    val createtime: String,
    val expiretime: Long,
    val expires_in: String,
    var cicp_type: Int,
    val is_store: Int,
    val store: Store,
    val is_operate: Int,
    val money: UserMoney,
    val roles: Roles,
    var golo_user_id: Long,
    var xmpp: XMPPInfo?,
    var is_lead_ranking: Int,
)
