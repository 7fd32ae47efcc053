/*
 * Holds two poster lists, one named start_list, and a poster setting.
 */
package com.zenmeno.cicp.bean

data class PosterBean(val list: List<PosterInfo>, val setting: PosterSetting, val start_list: List<PosterInfo>)
