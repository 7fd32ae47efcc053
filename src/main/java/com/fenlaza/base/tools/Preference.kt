/*
 * A property delegate that reads and writes one MMKV key. The runtime type of default picks the
 * decode method, and the type of the value being set picks the encode one.
 */
package com.fenlaza.base.tools

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV under name; default is returned while nothing is stored. Supports
 * Boolean, String, Int and Long.
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // MMKV must be initialized before the first read or write.
        val kv = MMKV.defaultMMKV()
        // Example: Preference("count", 0) reads with decodeInt. A null default matches no branch
        // and throws.
        return when (default) {
            is Boolean -> kv.decodeBool(name, default)
            is String -> kv.decodeString(name, default)
            is Int -> kv.decodeInt(name, default)
            is Long -> kv.decodeLong(name, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val kv = MMKV.defaultMMKV()
        // Setting null throws, since no branch matches it.
        when (value) {
            is Boolean -> kv.encode(name, value)
            is String -> kv.encode(name, value)
            is Int -> kv.encode(name, value)
            is Long -> kv.encode(name, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $name")
        }
    }
}
