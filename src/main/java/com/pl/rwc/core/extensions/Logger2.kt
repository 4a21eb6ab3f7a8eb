package com.pl.rwc.core.extensions

import kotlin.reflect.KClass

/** Names the log of a screen class. */
object Logger2 {

    @JvmStatic
    fun forClass(type: KClass<*>): String = type.java.simpleName

    @JvmStatic
    fun get(type: KClass<*>): String = forClass(type)

    @JvmStatic
    fun getLogger(type: KClass<*>): String = forClass(type)
}
