// The stories kit's user attributes, kept as one JSON map in PrefsService under UserAttributes.KEY_USER_ATTRIBUTES.
package com.torsano.data.settings

import com.torsano.domain.usecases.attributes.UserAttributes
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import com.torsano.data.prefs.PrefsService

/**
 * Each change reads the whole map, edits it and writes it back as one JSON object. Nothing is
 * cached between calls.
 */
class UserAttributesSharedPrefs(private val prefs: PrefsService) : UserAttributes {
    private val serializer = MapSerializer(String.serializer(), String.serializer())

    /**
     * A missing key reads as an empty map.
     */
    override fun getCustomAttributes(): Map<String, String> =
        prefs.getString(UserAttributes.KEY_USER_ATTRIBUTES)?.let { Json.decodeFromString(serializer, it) }.orEmpty()

    /**
     * Setting an existing key replaces its value. For example, {"a":"1"} followed by setting a to
     * 2 gives {"a":"2"}.
     */
    override fun setCustomAttribute(key: String, value: String) = write(getCustomAttributes() + (key to value))

    /**
     * Removing a key that is not there writes back the same map.
     */
    override fun removeCustomAttribute(key: String) = write(getCustomAttributes() - key)

    fun clear() = prefs.putString(UserAttributes.KEY_USER_ATTRIBUTES, null)

    private fun write(map: Map<String, String>) =
        prefs.putString(UserAttributes.KEY_USER_ATTRIBUTES, Json.encodeToString(serializer, map))
}
