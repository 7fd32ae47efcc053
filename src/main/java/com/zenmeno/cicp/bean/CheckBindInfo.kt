package com.zenmeno.cicp.bean

/**
 * Carries one Int, need_bind, in an immutable data class.
 */
data class CheckBindInfo(val need_bind:Int) {

}
