/*
 * Wraps a single href string value in an immutable data class.
 */
package com.zenmeno.cicp.bean

data class BrowerInfo(val href:String) {

}
