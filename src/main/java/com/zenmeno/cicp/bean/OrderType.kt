/*
 * Describes an order type by name, optional drawable image and URL.
 */
package com.zenmeno.cicp.bean

import android.graphics.drawable.Drawable

data class OrderType(val name: String, val image: Drawable?, val url: String)
