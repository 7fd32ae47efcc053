package com.zenmeno.cicp.bean

/**
 * Customer record implementing java.io.Serializable, so it can travel through Java serialization.
 */
data class Customer(val id:Int,val name:String,val url:String,val key:String,val total:Int) : java.io.Serializable
