/*
 * Gives each rugby DAO implementation one generic write path and one generic read path. A subclass
 * supplies toValues to turn a model into column values and fromCursor to rebuild a model from the
 * current row, and this class builds the SQL around them.
 */
package com.pl.library.cms.rugby.database.dao

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The shared body of the rugby DAO implementations that RugbyDatabase_Impl creates: rows are
 * written with INSERT OR REPLACE in one transaction and read back through parameterised queries.
 */
abstract class RugbyDaoSupport<T>(private val db: RoomDatabase, private val table: String) {

    protected abstract fun toValues(item: T): ContentValues

    protected abstract fun fromCursor(cursor: Cursor): T

    protected fun insertAll(items: List<T>) = db.runInTransaction {
        val writable = db.openHelper.writableDatabase
        items.forEach { item ->
            val values = toValues(item)
            // Column names come from the ContentValues keys, so only the columns a subclass puts
            // are written. For example, puts for a, b and c give `(`a`, `b`, `c`) VALUES (?, ?,
            // ?)`. Backticks allow keyword names such as order.
            val columns = values.keySet().toList()
            // Arguments are bound in the same order as the column list, and a null value binds as
            // SQL NULL.
            writable.execSQL(
                "INSERT OR REPLACE INTO `$table` (${columns.joinToString { "`$it`" }}) VALUES (${columns.joinToString { "?" }})",
                columns.map { values.get(it) }.toTypedArray()
            )
        }
    }

    /**
     * The use block closes the cursor after every row has passed through fromCursor, so fromCursor
     * must not keep the cursor.
     */
    protected fun select(sql: String, vararg args: Any?): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList { while (cursor.moveToNext()) add(fromCursor(cursor)) }
        }

    protected fun Cursor.long(column: String): Long? = index(column)?.let { getLong(it) }
    protected fun Cursor.int(column: String): Int? = index(column)?.let { getInt(it) }
    protected fun Cursor.float(column: String): Float? = index(column)?.let { getFloat(it) }
    protected fun Cursor.string(column: String): String? = index(column)?.let { getString(it) }

    /**
     * A column missing from the result makes getColumnIndexOrThrow throw IllegalArgumentException.
     * A present column that holds NULL gives null, which the four readers pass on instead of
     * reading 0 or an empty value.
     */
    private fun Cursor.index(column: String): Int? = getColumnIndexOrThrow(column).takeUnless { isNull(it) }
}
