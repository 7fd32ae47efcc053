package com.zenmeno.cicp.bean

/**
 * Holds expire_time as an unparsed string alongside a url.
 */
data class CommunityInfo(val expire_time:String,val url:String) {

}
