package app.gate

import u50.g_2
import y50.r_2
import java.util.concurrent.ConcurrentHashMap

class TypedCache(kind: Int) {

    /**
     * Maps a descriptor to its own inner map of keys to values.
     */
    val entries: ConcurrentHashMap<g_2, Map<r_2?, Any>> = when (kind) {
        1 -> ConcurrentHashMap(16)
        else -> ConcurrentHashMap()
    }

    /**
     * Returns the value stored for [key] under [descriptor], or null if there is none.
     */
    fun find(descriptor: g_2, key: r_2?): Any? {
        // Null when either the descriptor or the key is absent; a null key is allowed.
        return entries[descriptor]?.get(key)
    }
}
