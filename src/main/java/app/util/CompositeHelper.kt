/*
 * Bundles many unrelated interface implementations in one class, and the constructor value kind
 * changes behavior only in writeUpsert and toString. The SQL writers append to a SqlBuilder taken
 * from the statement context and hand each column list to per-item writer objects. The media
 * initializers read a slice of an asset file, and parse turns a settings JSON object into
 * Settings, using defaults for missing keys. The companion adds a lazily shared float array, tab
 * indicator geometry and typeface selection, and applyIndicatorBounds combines the geometry to
 * slide an indicator between two tabs.
 */
package app.util

import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import androidx.compose.ui.unit.Density
import anim.Interpolation
import app.consent.support.NetworkConfig
import app.events.internal.Clock
import app.events.internal.ColumnCallback
import app.events.internal.UnsupportedType
import app.tasks2.FeatureSettings
import attributes.Attribute
import com.google.android.material.tabs.TabLayout
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import crash.SessionSettings
import dialect.StatementContext
import dialect.UpsertWriter
import display.DisplayUnits
import encoding.Options
import encoding.ResourceEncoder
import extraction.TimeMapper
import fileio.BufferFiles
import fonts.FontWeight
import geometry.Rects
import gif.AnimatedImage
import gif.FrameSource
import graphics.Brush
import graphics.Outline
import graphics.RectangleOutline
import java.io.File
import java.io.IOException
import metrics.LayoutDirection
import org.json.JSONObject
import recovery.FailureException
import recovery.FailureHandler
import resource.ResourceHolder
import schema.ColumnExpression
import schema.TableColumn
import settings.Settings
import settings.SettingsParser
import sql.ItemWriter
import sql.Keyword
import sql.SqlBuilder
import tables.ScratchBuffers
import tabs.TabItemView
import trace.TraceTrimmer
import video.MediaInitializer

/**
 * Kind is fixed at construction: writeUpsert treats 0 as the MERGE form and any other value as the
 * INSERT OR REPLACE form, and toString reports "RectangleShape" only for 7.
 */
class CompositeHelper(val kind: Int) : UpsertWriter, ItemWriter, OTCallback, TimeMapper,
    Brush, FailureHandler, MediaInitializer, SettingsParser, TraceTrimmer, ResourceEncoder {
    override fun getStrategy(options: Options): Int = 1
    /**
     * Direction and density are ignored, and the outline always comes from Rects.of(0L, size).
     */
    override fun createOutline(size: Long, direction: LayoutDirection, density: Density): Outline =
        RectangleOutline(Rects.of(0L, size))
    /**
     * Identity mapping: the value comes back unchanged.
     */
    override fun map(value: Long): Long = value
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        // The source must be an AssetFileDescriptor or the cast throws; passing its start offset
        // and length limits reading to that asset's range inside the file descriptor.
        val afd = source as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }
    override fun writeUpsert(builder: StatementContext, source: Any?) {
        when (this.kind) {
            0 -> {
                // The first key must be a TableColumn, and its table is used for the whole
                // statement; an empty map makes iterator().next() throw NoSuchElementException.
                val insertData = source as Map<ColumnExpression, Any?>
                val query = builder.output as SqlBuilder
                val firstKey = (insertData.keys.iterator().next() as TableColumn).table
                // Unique columns take precedence as the KEY list, and the primary key columns are
                // used only when the table declares no unique columns.
                val pkColumns = if (firstKey.uniqueColumns.isEmpty()) firstKey.primaryKeyColumns else firstKey.uniqueColumns
                // Produces MERGE INTO table (columns) KEY (key columns) SELECT values FROM DUAL.
                query.keyword(Keyword.MERGE)
                query.keyword(Keyword.INTO)
                query.tableOf(insertData.keys); query.openParen(); query.columnList(insertData.keys); query.closeParen(); query.space()
                query.keyword(Keyword.KEY); query.openParen()
                query.commaSeparated(pkColumns, ColumnCallback(21))
                query.closeParen(); query.space()
                query.keyword(Keyword.SELECT); query.commaSeparated(insertData.keys, UnsupportedType(22, builder, insertData, false)); query.space()
                query.keyword(Keyword.FROM); query.append("DUAL", false)
            }
            else -> {
                // Produces INSERT OR REPLACE INTO table (columns) SELECT ... FROM (SELECT values)
                // AS next LEFT JOIN (SELECT columns FROM table) AS prev ON prev.key = next.key, so
                // the outer select list can refer to both the new values and any existing row with
                // the same key column.
                val insertData = source as Map<ColumnExpression, Any?>
                val query = builder.output as SqlBuilder
                val table = (insertData.keys.iterator().next() as TableColumn).table
                query.keyword(Keyword.INSERT, Keyword.OR, Keyword.REPLACE, Keyword.INTO)
                query.tableOf(insertData.keys); query.openParen(); query.commaSeparated(insertData.keys, JsonPathHelper()); query.closeParen(); query.space()
                query.keyword(Keyword.SELECT); query.commaSeparated(insertData.keys, SelectColumnWriter())
                query.keyword(Keyword.FROM); query.openParen()
                query.keyword(Keyword.SELECT); query.commaSeparated(insertData.keys, NetworkConfig(22, builder, insertData))
                query.closeParen(); query.space(); query.keyword(Keyword.AS); query.append("next", false)
                query.space(); query.keyword(Keyword.LEFT, Keyword.JOIN); query.openParen(); query.keyword(Keyword.SELECT); query.columnList(insertData.keys); query.keyword(Keyword.FROM)
                query.tableName(table.name); query.closeParen(); query.space(); query.keyword(Keyword.AS); query.append("prev", false); query.space()
                query.keyword(Keyword.ON); query.qualifiedColumn("prev", table.keyColumn); query.append(" = ", false)
                query.qualifiedColumn("next", table.keyColumn)
            }
        }
    }
    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        val pfd = source as AssetFileDescriptor
        retriever.setDataSource(pfd.fileDescriptor, pfd.startOffset, pfd.length)
    }
    /**
     * Writes "column= EXCLUDED.name" for one attribute; the source must be both an Attribute and a
     * ColumnExpression, or a cast throws.
     */
    override fun write(builder: SqlBuilder, source: Any?) {
        val column = source as Attribute
        builder.column(column as ColumnExpression)
        builder.append("= EXCLUDED." + column.name, false)
    }
    override fun onSuccess(p0: OTResponse) {}
    override fun onFailure(p0: OTResponse) {}
    /**
     * Rethrows the exception instead of recovering, so no fallback value is ever returned.
     */
    override fun handle(exception: FailureException): Any? { throw exception }
    /**
     * Collapses directly repeated blocks of frames. hashMap records the index at which each frame
     * last began a step. When the current frame was seen before, the span frames starting at the
     * previous index are compared with the span frames starting at the current index, and a full
     * match means the block repeats back to back. Repeated blocks are copied only while repeats is
     * below 10 and are skipped after that, and repeats resets to 1 on any frame that is not part
     * of a repeat.
     */
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val hashMap = HashMap<StackTraceElement?, Int>()
        val tmp = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val stackTraceElement = elements[index]
            val previous = hashMap.get(stackTraceElement)
            var last = index
            var repeated = false
            if (previous != null) {
                val intValue = previous
                val span = index - intValue
                // The candidate block must fit inside the array; otherwise the frame is kept as a
                // single element.
                if (index + span <= elements.size) {
                    var offset = 0
                    while (true) {
                        if (offset >= span) {
                            // The block since the previous occurrence repeats; keep at most 10 copies
                            val copied = index - previous
                            if (repeats < 10) {
                                System.arraycopy(elements, index, tmp, count, copied)
                                count += copied
                                repeats++
                            }
                            // The whole block is consumed whether copied or not. For example, with
                            // frames A B A B C at index 2, A was last seen at 0, so span is 2;
                            // frames 2–3 match 0–1, the block is copied, and index moves to 4.
                            last = copied - 1 + index
                            repeated = true
                            break
                        } else if (elements[intValue + offset]!! != elements[index + offset]) {
                            break
                        } else {
                            offset++
                        }
                    }
                }
            }
            if (!repeated) {
                tmp[count] = elements[index]
                count++
                repeats = 1
                last = index
            }
            // Only the frame that starts each step is recorded, so frames inside a consumed block
            // keep their older index.
            hashMap.put(stackTraceElement, index)
            index = last + 1
        }
        val tmp2 = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(tmp, 0, tmp2, 0, count)
        // A trimmed copy is returned only when something was dropped; otherwise the original array
        // itself is returned.
        if (count < elements.size) return tmp2
        return elements
    }
    override fun encode(source: Any?, file: File, options: Options): Boolean {
        // The source must be a ResourceHolder holding an AnimatedImage whose loader is a
        // FrameSource; the decoder data is written through a separate view made by
        // asReadOnlyBuffer.
        val gifData = (source as ResourceHolder<*>).get() as AnimatedImage
        // An IOException while writing is logged under the GifEncoder tag when WARN is loggable,
        // and encode returns false; true means the bytes were written.
        return try {
            val byteArray = (gifData.state.loader as FrameSource).decoder.data.asReadOnlyBuffer()
            BufferFiles.writeToFile(byteArray, file)
            true
        } catch (e: IOException) {
            "GifEncoder".let { if (Log.isLoggable(it, Log.WARN)) Log.w(it, "Failed to encode GIF drawable data", e); false }
        }
    }
    override fun toString(): String {
        return when (this.kind) {
            7 -> "RectangleShape"
            else -> super.toString()
        }
    }
    /**
     * features is required, because getJSONObject throws JSONException when it is absent; every
     * other key falls back to a default.
     */
    override fun parse(clock: Clock, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        val optInt = json.optInt("cache_duration", 3600)
        val optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val optDouble2 = json.optDouble("on_demand_backoff_base", 1.2)
        val optInt2 = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object, the custom exception event limit defaults to 8, the same
        // default used when the object lacks that key.
        val sessionData =
            if (json.has("session")) SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
            else SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
        val features = json.getJSONObject("features")
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration seconds
        // converted to milliseconds, so the default 3600 gives now + 3,600,000 ms.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            System.currentTimeMillis() + (optInt * 1000L)
        }
        // collect_reports defaults to true, while collect_anrs and collect_build_ids default to
        // false.
        return Settings(expiresAt, sessionData, FeatureSettings(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false)), optDouble, optDouble2, optInt2)
    }

    companion object {
        @JvmStatic
        fun getScratchFloats(): FloatArray {
            // Creates a 91-float array on the first call and stores it in ScratchBuffers.floats,
            // so every later caller receives the same array and its contents can be overwritten by
            // another caller.
            return ScratchBuffers.floats ?: run {
                val tmp = FloatArray(91)
                ScratchBuffers.floats = tmp
                tmp
            }
        }

        @JvmStatic
        fun computeTabIndicatorRect(layout: TabLayout, view: View?): RectF {
            if (view == null) return RectF()
            if (layout.isTabIndicatorFullWidth || view !is TabItemView) {
                return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
            }
            // Otherwise the rectangle is centered on the view and is as tall as its content and as
            // wide as its content, but at least 24 dp wide. For example, left 100, right 300,
            // content width 40 and 24 dp at 48 px give center 200, left 176 and right 224; integer
            // halving drops an odd pixel.
            val contentWidth = view.contentWidth
            val contentHeight = view.contentHeight
            val dimensionPixelSize = DisplayUnits.dpToPx(view.context, 24).toInt()
            val max = if (contentWidth < dimensionPixelSize) dimensionPixelSize else contentWidth
            val i2 = (view.left + view.right) / 2
            val i3 = (view.top + view.bottom) / 2
            return RectF(
                (i2 - (max / 2)).toFloat(),
                (i3 - (contentHeight / 2)).toFloat(),
                (i2 + (max / 2)).toFloat(),
                (i3 + (contentHeight / 2)).toFloat()
            )
        }

        @JvmStatic
        fun createTypeface(str: String?, fontWeight: FontWeight, i: Int): Typeface {
            // DEFAULT is returned only when i is 0, the weight is NORMAL and no family name is
            // given. Any other combination builds a typeface from the named family (or DEFAULT
            // when str is null) with fontWeight.weight, and it is italic only when i is 1.
            val create = if (i == 0 && fontWeight == FontWeight.NORMAL && (str == null || str.isEmpty()))
                Typeface.DEFAULT
            else {
                Typeface.create(
                    (if (str != null) Typeface.create(str, Typeface.NORMAL) else Typeface.DEFAULT) as Typeface?,
                    fontWeight.weight, i == 1
                )
            }
            return create
        }
    }

    /**
     * Computes the indicator rectangles for both tabs and passes f with each pair of left and
     * right edges to Interpolation.lerp; the drawable keeps its current top and bottom, so only
     * its horizontal span changes.
     */
    fun applyIndicatorBounds(layout: TabLayout, view: View?, view2: View?, f: Float, drawable: Drawable) {
        val computeTabIndicatorRect = computeTabIndicatorRect(layout, view)
        val computeTabIndicatorRect2 = computeTabIndicatorRect(layout, view2)
        val left = Interpolation.lerp(computeTabIndicatorRect.left.toInt(), f, computeTabIndicatorRect2.left.toInt())
        val right = Interpolation.lerp(computeTabIndicatorRect.right.toInt(), f, computeTabIndicatorRect2.right.toInt())
        drawable.setBounds(left, drawable.bounds.top, right, drawable.bounds.bottom)
    }
}
