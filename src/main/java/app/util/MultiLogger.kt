/*
 * Gathers several unrelated roles. It writes an INSERT ... ON DUPLICATE KEY UPDATE statement and
 * an IDENTITY(1, 1) column definition for SQL building. It stores UserPreferences as encrypted
 * Base64 and reads them back through TokenDecryptor. It also acts as an output sink that discards
 * every track and provides static helpers that pass each log call to every installed logger.
 */
package app.util

import app.consent.support.ConsentHelper
import app.result2.LocaleInfo
import auth.AuthKeyStore
import auth.TokenDecryptor
import auth.UserPreferences
import dialect.StatementContext
import dialect.UpsertWriter
import extraction.DiscardingTrackOutput
import extraction.OutputSink
import extraction.SeekTable
import extraction.TrackOutput
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import logging.Loggers
import options.BooleanOptions
import schema.ColumnExpression
import sql.AutoIncrementSyntax
import sql.Keyword
import sql.SqlBuilder
import streams.DataSink
import streams.DataSource
import streams.SinkOutputStream
import streams.SourceInputStream
import v4.DataSerializer

class MultiLogger : UpsertWriter, AutoIncrementSyntax, BooleanOptions, DataSerializer, OutputSink {
    /**
     * Produces INSERT INTO table (columns) VALUES (...) ON DUPLICATE KEY UPDATE ..., with
     * ConsentHelper writing one value per key and PoolsRouteCompanion writing one update item per
     * key.
     */
    override fun writeUpsert(context: StatementContext, data: Any?) {
        val insertData = data as Map<ColumnExpression, Any?>
        val query = context.output as SqlBuilder

        query.keyword(Keyword.INSERT, Keyword.INTO)
        query.tableOf(insertData.keys)
        query.openParen()
        query.columnList(insertData.keys)
        query.closeParen()
        query.space()

        query.keyword(Keyword.VALUES)
        query.openParen()
        query.commaSeparated(insertData.keys, ConsentHelper(context, insertData))
        query.closeParen()
        query.space()

        query.keyword(Keyword.ON, Keyword.DUPLICATE, Keyword.KEY, Keyword.UPDATE)
        query.commaSeparated(insertData.keys, PoolsRouteCompanion())
    }

    override suspend fun readFrom(source: DataSource): Any? {
        val inputStream = SourceInputStream(source, 1)
        return TokenDecryptor.decrypt(inputStream)
    }

    override suspend fun writeTo(obj: Any?, sink: DataSink) {
        val outputStream = SinkOutputStream(sink, 1)
        val userPrefs = obj as UserPreferences
        val jsonBytes = Json.encodeToString(UserPreferences.serializer(), userPrefs).toByteArray(Charsets.UTF_8)

        val cipher = AuthKeyStore.cipher
        cipher.init(1, AuthKeyStore.getOrCreateSecretKey())

        // The stored value is the IV followed by the ciphertext, Base64-encoded
        val iv = cipher.iv
        val encrypted = cipher.doFinal(jsonBytes)
        // copyOf pads the IV array to the combined length, and the arraycopy fills the tail with
        // ciphertext; for example, a 12-byte IV and a 40-byte ciphertext make 52 bytes, which
        // Base64 turns into 72 characters.
        val combined = iv.copyOf(iv.size + encrypted.size)
        System.arraycopy(encrypted, 0, combined, iv.size, encrypted.size)

        val encodedBytes = Base64.getEncoder().encode(combined)

        // Only the stream write moves to Dispatchers.IO; serialization and encryption run in the
        // caller's context.
        withContext(Dispatchers.IO) {
            outputStream.write(encodedBytes)
        }
    }

    override fun getDefaultValue(): Any? = UserPreferences()

    override fun isSequence(): Boolean = false

    override fun replacesColumnType(): Boolean = false

    override fun writeDefinition(builder: SqlBuilder) {
        builder.keyword(Keyword.IDENTITY)
        builder.openParen()
        builder.append(1, true)
        builder.comma()
        builder.append(1, true)
        builder.closeParen()
    }

    /**
     * Every call returns a new DiscardingTrackOutput, and setSeekTable and finish do nothing, so
     * extracted data is dropped.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        return DiscardingTrackOutput()
    }

    override fun setSeekTable(table: SeekTable) {
    }

    override fun finish() {
    }

    companion object {
        @JvmStatic
        fun getDefaultLocaleInfo(): LocaleInfo = android.support.v4.media.session.b_2.s0(Locale.getDefault())

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            // Each installed logger receives its own copy of args, so a logger that changes the
            // array cannot affect the loggers after it; with no installed loggers, nothing
            // happens.
            for (logger in Loggers.installed) {
                val copy = args.copyOf()
                logger.logInfo(*copy)
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (logger in Loggers.installed) {
                val copy = args.copyOf()
                logger.logDebug(*copy)
            }
        }

        @JvmStatic
        fun logTrace(vararg args: Any?) {
            for (logger in Loggers.installed) {
                val copy = args.copyOf()
                logger.logTrace(*copy)
            }
        }
    }
}
