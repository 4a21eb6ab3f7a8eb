/*
 * Supplies SQL column writers, media initializers for a ParcelFileDescriptor, a cache that stores
 * nothing and two static helpers. One helper builds a single-segment Path, and the other writes a
 * quoted, escaped string into an okio Buffer.
 */
package app.util

import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import attributes.Attribute
import diskcache.FileCache
import encoding.CacheKey
import escaping.JsonEscapes
import java.io.File
import okio.Buffer
import options.BooleanOptions
import schema.ColumnExpression
import sql.AutoIncrementSyntax
import sql.ItemWriter
import sql.SqlBuilder
import video.MediaInitializer
import writers.EntryWriter

class JsonPathHelper : AutoIncrementSyntax, ItemWriter, FileCache, MediaInitializer, BooleanOptions {
    override fun writeDefinition(builder: SqlBuilder) {
        builder.append("serial", false)
    }
    /**
     * Attributes that are not a ColumnExpression write nothing.
     */
    override fun write(builder: SqlBuilder, source: Any?) {
        val column = source as Attribute
        if (column is ColumnExpression) {
            builder.column(column)
        }
    }
    /**
     * put discards the writer and get returns null, so every lookup misses.
     */
    override fun put(key: CacheKey, writer: EntryWriter) {}
    override fun get(key: CacheKey): File? = null
    override fun replacesColumnType(): Boolean = true
    /**
     * The source must be a ParcelFileDescriptor, and the whole descriptor is used with no offset
     * or length.
     */
    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }
    override fun isSequence(): Boolean = false

    companion object {
        @JvmStatic
        fun buildLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path = Path().apply {
            moveTo(x1, y1)
            lineTo(x2, y2)
        }

        /**
         * Writes [value] as a quoted JSON string, escaping characters below 0x80
         * that have a replacement as well as U+2028 and U+2029.
         */
        @JvmStatic
        fun writeJsonString(buffer: Buffer, value: String) {
            val replacements = JsonEscapes.REPLACEMENT_CHARS
            buffer.t0(34)
            var last = 0
            val length = value.length
            // last marks the start of the pending unescaped run. When a character needs a
            // replacement, the run from last to index is passed to N0 first, then the replacement
            // is written and last moves past the character. For example, with a replacement at
            // index 2 of a 5-character string, range 0–2 is flushed, the escape is written, and
            // range 3–5 is flushed after the loop.
            for (index in 0..<length) {
                val charAt = value[index]
                val str: String = when (val mapped: String? = if (charAt.code < 128) replacements[charAt.code] else null) {
                    null -> {
                        // Characters at 128 and above, other than U+2028 and U+2029, are never
                        // escaped and stay in the pending run.
                        if (charAt.code != 8232) {
                            if (charAt.code != 8233) continue
                            "\\u2029"
                        } else "\\u2028"
                    }

                    else -> mapped
                }
                if (last < index) {
                    buffer.N0(last, index, value)
                }
                buffer.writeUtf8(str)
                last = index + 1
            }
            if (last < length) {
                buffer.N0(last, length, value)
            }
            buffer.t0(34)
        }
    }
}
