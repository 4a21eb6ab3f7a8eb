/*
 * Keeps one shared flow per settings key, backed by JSON strings in PrefsStore. getFlow creates a
 * key's flow on first request and seeds it with the stored value. setValue pushes the new value
 * into any existing flow and then persists it. Writes made to PrefsStore by other paths do not
 * reach these flows.
 */
package settings2

import kotlin.reflect.KType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import prefs.PrefsStore

class FlowSettings(private val settings: PrefsStore) {

    /**
     * The cache is keyed by settings key alone, so later calls reuse the first flow and ignore the
     * type they pass.
     */
    private val flows = mutableMapOf<String, MutableSharedFlow<out Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getFlow(key: String, type: KType): MutableSharedFlow<T> {
        // Replay 1 with DROP_OLDEST means tryEmit never fails, and late collectors receive only
        // the latest value.
        val flow = flows[key] ?: MutableSharedFlow<Any?>(
            1,
            1,
            BufferOverflow.DROP_OLDEST
        ).also { flow ->
            flows[key] = flow

            // First request for this key: seed the flow with the stored value.
            val value = readValue<Any?>(key, type)
            if (value != null) flow.tryEmit(value)
        }
        return flow as MutableSharedFlow<T>
    }

    /**
     * Any failure to find a serializer for the type or to decode the stored text yields null
     * instead of throwing.
     */
    fun <T> readValue(key: String, type: KType): T? = runCatching {
        val serializer = EmptySerializersModule().serializer(type)
        @Suppress("UNCHECKED_CAST")
        Json.decodeFromString<Any?>(serializer, settings.getString(key, "")!!) as? T
    }.getOrNull()

    fun <T> setValue(key: String, value: T, type: KType) {
        @Suppress("UNCHECKED_CAST")
        (flows[key] as? MutableSharedFlow<T>)?.tryEmit(value)

        val serializer = EmptySerializersModule().serializer(type) as KSerializer<T>
        settings.putString(key, Json.encodeToString(serializer, value))
    }
}
