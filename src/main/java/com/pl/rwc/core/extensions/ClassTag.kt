package com.pl.rwc.core.extensions

import kotlin.reflect.KClass

/** The class's simple name, the log tag of the screens. */
fun KClass<*>.tag(): String = java.simpleName
