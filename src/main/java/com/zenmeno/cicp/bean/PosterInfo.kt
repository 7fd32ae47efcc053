/*
 * Holds a poster's id, image, title and url strings, compared by value as a data class.
 */
package com.zenmeno.cicp.bean

data class PosterInfo(val id:String,val image:String,val title:String,val url:String)
