package com.fenlaza.base.download

/**
 * 下载进度封装类
 */
data class ProgressModel (
    val progress : Int
        )
