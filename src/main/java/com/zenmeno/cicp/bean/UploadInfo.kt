package com.zenmeno.cicp.bean

/**
 * Where an uploaded file can be fetched.
 */
data class UploadInfo(val url: String)
