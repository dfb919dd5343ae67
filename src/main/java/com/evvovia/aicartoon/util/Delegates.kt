package com.evvovia.aicartoon.util

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the MMKVUtil groups: each group keeps its values in its own MMKV file, named by zoneId,
 * and reads and writes them through property delegates keyed by the property name.
 */
abstract class Delegates {
    abstract fun zoneId(): String

    val kv: MMKV by lazy { kvOf() }

    fun kvOf(): MMKV = MMKV.mmkvWithID(zoneId())

    fun string(default: String? = null) = object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? = kv.decodeString(property.name, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            kv.encode(property.name, value)
        }
    }

    fun boolean(default: Boolean) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = kv.decodeBool(property.name, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            kv.encode(property.name, value)
        }
    }

    fun int(default: Int) = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int = kv.decodeInt(property.name, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            kv.encode(property.name, value)
        }
    }
}
