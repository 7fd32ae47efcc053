/*
 * A single page visit: class name, simple name and timestamp in milliseconds.
 */
package com.fenlaza.base.statistics

data class PageStats(val url: String, val name: String, val time: Long)
