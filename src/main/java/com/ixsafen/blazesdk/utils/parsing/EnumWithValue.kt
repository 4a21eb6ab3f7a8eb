package com.ixsafen.blazesdk.utils.parsing

/**
 * An enum that is written to JSON by its value rather than its constant name
 * (see EnumWithValueSerializer).
 */
interface EnumWithValue {
    val value: String
}
