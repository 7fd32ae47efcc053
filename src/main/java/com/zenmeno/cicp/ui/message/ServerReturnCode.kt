/*
 * Integer status codes passed to callbacks. Zero means success, negative values mark local
 * failures such as network, timeout or cancellation, and positive values cover other errors.
 */
package com.zenmeno.cicp.ui.message

object ServerReturnCode {
    //操作成功
    const val  SUCCESSFUL = 0
    //签名错误
    const val SIGN_INVALID = 10003
    //网络异常
    const val  NET_WORK_FAIL = -9999
    //服务器返回的错误代码
    const val  CODE_ERROR = 1025
    //没有数据返回
    const val  NO_DATA = -9996
    //请求异常
    const val  REQUEST_EXCEPTION = -9997
    //连接服务器超时错误代码
    const val  TIME_OUT = -9998
    //文件下载取消
    const val  DOWNLOAD_CANNNEL = -9995
    //定位失败
    const val  GET_LOCATION_FAIL = 1026

}
