package com.pl.library.cms.content.database.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType

/**
 * The shared body of the content DAO implementations that ContentDatabase_Impl creates. Each
 * column of the table is read from and written to the entity's property of that name; a column
 * named `prop_field` belongs to the embedded object in `prop`, and a property that is no plain
 * value is stored as JSON text. Rows are written with INSERT OR REPLACE in one transaction.
 */
abstract class ContentDaoSupport<T : Any>(
    private val db: RoomDatabase,
    private val table: String,
    private val type: KClass<T>
) {
    /**
     * The same Gson writes and reads, so a value stored as JSON is parsed back as the declared
     * property type.
     */
    private val gson = Gson()

    /**
     * Queried on first use and then cached for the DAO's lifetime.
     */
    private val columns: List<String> by lazy {
        db.query("PRAGMA table_info(`$table`)", null).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(cursor.getColumnIndexOrThrow("name"))) }
        }
    }

    protected fun insertAll(items: List<T>) = db.runInTransaction {
        // For columns id and label this gives INSERT OR REPLACE INTO `Tag` (`id`, `label`) VALUES
        // (?, ?).
        val sql = "INSERT OR REPLACE INTO `$table` (${columns.joinToString { "`$it`" }}) VALUES (${columns.joinToString { "?" }})"
        // Every item reuses the same statement. An exception from any item rolls back the whole
        // transaction.
        items.forEach { item -> db.openHelper.writableDatabase.execSQL(sql, columns.map { valueOf(item, it) }.toTypedArray()) }
    }

    protected fun select(sql: String, vararg args: Any?): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList { while (cursor.moveToNext()) add(read(type, cursor, "")) }
        }

    /**
     * For the column "image_url", with no property of that name, the property "image" matches the
     * prefix, and "url" is then looked up on its value. A null owner, or no matching property,
     * stores null.
     */
    private fun valueOf(item: Any, column: String): Any? {
        val property = item::class.memberProperties.firstOrNull { it.name == column }
        if (property == null) {
            val owner = item::class.memberProperties.firstOrNull { column.startsWith(it.name + "_") } ?: return null
            return owner.getter.call(item)?.let { valueOf(it, column.removePrefix(owner.name + "_")) }
        }
        return when (val value = property.getter.call(item)) {
            // Numbers, strings and booleans are bound as they are; lists, maps and objects are
            // stored as JSON text.
            null, is Number, is String, is Boolean -> value
            else -> gson.toJson(value)
        }
    }

    private fun <R : Any> read(kind: KClass<R>, cursor: Cursor, prefix: String): R {
        val constructor = kind.primaryConstructor!!
        // A parameter with neither a column nor prefixed columns is left out, so callBy uses its
        // default. callBy throws if that parameter has no default.
        val args = constructor.parameters.mapNotNull { parameter ->
            val column = prefix + parameter.name
            val index = cursor.getColumnIndex(column)
            when {
                index >= 0 -> parameter to cellOf(cursor, index, parameter.type)
                // This checks the table's columns, not the columns of the query's result.
                columns.any { it.startsWith("${column}_") } ->
                    parameter to read(parameter.type.classifier as KClass<*>, cursor, "${column}_")
                else -> null
            }
        }.toMap()
        return constructor.callBy(args)
    }

    private fun cellOf(cursor: Cursor, index: Int, kind: KType): Any? {
        // SQL NULL becomes null, whatever the parameter type.
        if (cursor.isNull(index)) return null
        return when (kind.classifier) {
            Long::class -> cursor.getLong(index)
            Int::class -> cursor.getInt(index)
            // Booleans are stored as integers, and any non-zero value reads as true.
            Boolean::class -> cursor.getInt(index) != 0
            Float::class -> cursor.getFloat(index)
            Double::class -> cursor.getDouble(index)
            // Other types are parsed from JSON text with the parameter's full generic type, for
            // example List<Tag>.
            String::class -> cursor.getString(index)
            else -> gson.fromJson<Any>(cursor.getString(index), kind.javaType)
        }
    }
}
