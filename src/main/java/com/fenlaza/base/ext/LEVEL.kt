package com.fenlaza.base.ext

/**
 * log日志打印
 */
private enum class LEVEL {
    /**
     * Private, so usable only inside this file.
     */
    V, D, I, W, E
}
