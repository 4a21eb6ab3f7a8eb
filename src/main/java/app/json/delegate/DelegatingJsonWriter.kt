package app.json.delegate

import java.io.IOException
import json.JsonValue
import json.JsonWriter

/**
 * Forwards every write to the delegate unchanged and returns this wrapper, so chained calls stay
 * on the wrapper rather than the delegate.
 */
class DelegatingJsonWriter(val delegate: JsonWriter) : JsonWriter {
    /**
     * Nothing in this class reads or writes this map; forwarding does not depend on it.
     */
    val values = mutableMapOf<String, Any?>()
    override fun name(value: String): JsonWriter {
        delegate.name(value)
        return this
    }

    override fun value(value: Boolean): JsonWriter {
        delegate.value(value)
        return this
    }

    /**
     * Closing the wrapper closes the delegate; an IOException from it propagates to the caller.
     */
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

    override fun jsonValue(value: JsonValue): JsonWriter {
        delegate.jsonValue(value)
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

    /**
     * A null string is passed through to the delegate as is.
     */
    override fun value(value: String?): JsonWriter {
        delegate.value(value)
        return this
    }
}
