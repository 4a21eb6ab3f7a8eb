package app.gate

import y50.r_2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

class TypedCache(kind: Int) {

    /**
     * Maps a descriptor to its own inner map of keys to values.
     */
    val entries: ConcurrentHashMap<SerialDescriptor, Map<r_2?, Any>> = when (kind) {
        1 -> ConcurrentHashMap(16)
        else -> ConcurrentHashMap()
    }

    /**
     * Returns the value stored for [key] under [descriptor], or null if there is none.
     */
    fun find(descriptor: SerialDescriptor, key: r_2?): Any? {
        // Null when either the descriptor or the key is absent; a null key is allowed.
        return entries[descriptor]?.get(key)
    }
}
