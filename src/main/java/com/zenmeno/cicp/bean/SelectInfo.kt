/*
 * Holds a required province with city and region that stay null until assigned; it is Serializable
 * and, not being a data class, compares by identity.
 */
package com.zenmeno.cicp.bean

import java.io.Serializable

class SelectInfo(val province_id:String,val province:String,var city_id:String? = null,var city:String? = null,var region_id:String? = null,var region:String? = null):Serializable
