/*
 * Immutable area record whose first field alone can be reassigned after construction.
 */
package com.zenmeno.cicp.bean

data class AreaInfo(val id:String,val pid:String,val name:String,var first:String) {

}
