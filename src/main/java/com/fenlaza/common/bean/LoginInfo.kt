/*
 * Holds a single User under the property name userinfo.
 */
package com.fenlaza.common.bean

import com.fenlaza.base.bean.User

data class LoginInfo(
    val userinfo: User
)
