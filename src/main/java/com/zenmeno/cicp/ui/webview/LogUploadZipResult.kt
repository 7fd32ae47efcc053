package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.ext.loge

/**
 * 上传压缩文件回调
 */
internal fun logUploadZipResult(result: String): Unit = result.loge(tag = "uploadLogZip")
