package com.fenlaza.base.crash

//接口异常
class NetException(msg : String) : Exception(msg){

}
