/*
 * Converts attribute keys to serialized names, wrapping each value in a one-item list.
 */
package com.pl.library.sso.core.domain.ext

import com.pl.library.sso.domain.entities.AttributeName

fun Map<AttributeName, String>.toKeycloakMap() = map { (key, value) ->
    key.serializedName to listOf(value)
}.toMap()
