/*
 * Wraps another JsonWriter, forwarding every other call to it and returning itself so chained
 * calls stay on the wrapper. Upload values are not written: each is recorded in values under the
 * delegate's current path and a JSON null goes to the delegate in its place. After writing,
 * uploads therefore maps each JSON path to the Upload met there. path, flush and close go straight
 * to the delegate.
 */
package app.json.delegate

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

class DelegatingJsonWriter(val delegate: JsonWriter) : JsonWriter {
    /**
     * The uploads met while writing, by their JSON path; the delegate gets a null in their place.
     */
    val values = mutableMapOf<String, Upload>()
    /**
     * uploads is the same map object as values, typed as read-only.
     */
    val uploads: Map<String, Upload> get() = values

    override val path: String get() = delegate.path

    override fun value(value: Upload): JsonWriter {
        // The key is read from the delegate's path before the null is written; a second Upload at
        // the same path replaces the first.
        values[delegate.path] = value
        delegate.nullValue()
        return this
    }

    override fun flush() {
        delegate.flush()
    }

    override fun name(value: String): JsonWriter {
        delegate.name(value)
        return this
    }

    override fun value(value: Boolean): JsonWriter {
        delegate.value(value)
        return this
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun beginArray(): JsonWriter {
        delegate.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        delegate.endArray()
        return this
    }

    override fun endObject(): JsonWriter {
        delegate.endObject()
        return this
    }

    override fun value(value: JsonNumber): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun beginObject(): JsonWriter {
        delegate.beginObject()
        return this
    }

    override fun value(value: Long): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Int): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Double): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun nullValue(): JsonWriter {
        delegate.nullValue()
        return this
    }

    override fun value(value: String): JsonWriter {
        delegate.value(value)
        return this
    }
}
