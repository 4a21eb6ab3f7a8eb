/*
 * Bundles several unrelated callback and strategy roles into one class, where the constructor's
 * mode picks the behavior of get(), appendClause() and toString() and the other interface methods
 * ignore it. On the instance side, one path packs text into codewords in an EncoderState and
 * another writes SELECT or WHERE SQL into a QueryBuilder; other methods are stubs or take a
 * profile JSON response into the shared profile cache. The companion object routes each logged app
 * event to feature-gated background processors, assembles event parameters, chooses retry behavior
 * for failed network loads, and schedules a daily task. Several companion helpers share Logger2's
 * lock and executor. Throwables inside CrashGuard-guarded blocks are reported to CrashGuard rather
 * than propagated, and components it already watches are skipped.
 */
package app.events.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.w6
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.y6_2
import com.google.android.gms.internal.measurement.z7_2
import com.google.android.gms.internal.measurement.z8_2

import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import appevents.AppEvent
import appevents.AppEventParams
import appevents.EventFlusher
import appevents.Logger2
import appevents.TokenAppId
import aratriggers.AraTriggersManager
import attributes.Attribute
import attributes.BaseAttribute
import broadcast.BroadcastManager
import app.crash.CrashGuard
import datasource.ApiException
import datasource.HttpResponseException
import datasource.NoConnectionException
import encoders.CharacterEncoder
import encoders.EncoderState
import encoding.EncodingHelper
import enums.EnumOrdinals
import expressions.Aliasable
import expressions.BaseCondition
import expressions.Condition
import expressions.Expression
import extractor.MediaRequest
import extractor.Request
import extractor.SeekMapImpl
import fallback.RetryPolicy
import iap.EncodingUtil
import loader.CancelledException
import loader.RetryContext
import media.DecoderException
import media.Format
import ondevice.ConnectionHelper
import ondevice.EventProcessingTask
import paca.PacaProcessor
import pairs.LongPair
import queryelements.LogicalElement
import queryelements.QueryElement
import queryelements.WhereElement
import querygen.Keyword
import querygen.QueryBuilder
import querygen.SqlAppender
import querywriter.AliasTable
import querywriter.SqlBuilder
import querywriter.SqlVisitor
import referrer.ReferrerClient
import retry.RetryInfo
import scheduling.DailyTask
import sdk.AppEventsFlags
import sdk.FacebookRequestError
import sdk.FacebookSdk
import sdk.GraphMeCacheHolder
import sdk.GraphMeProfile
import sdk.GraphRequestFlag
import sdk.TokenStore
import sdkinternal.Feature
import sdkinternal.FeatureManager
import sdkinternal.GraphMeCallback
import sdkinternal.SdkLogger
import seeking.SeekDelegate
import subtitles.SubtitleParser
import subtitles.SubtitleParserFactory
import app.dispatch2.TaskRunnable

/**
 * The mode is fixed at construction and is the only instance state. Modes 0 to 15 and any other
 * value select a branch of get(), modes 25 and 26 select a clause kind in appendClause(), and mode
 * 18 changes toString().
 */
class SdkCallbackHandler(
    @JvmField val mode: Int,
) : ValueProvider, CharacterEncoder, SeekDelegate, SqlAppender, GraphMeCallback, SqlVisitor, SubtitleParserFactory {
    /**
     * Reads no data and always reports -1 bytes, so this delegate never supplies input.
     */
    override fun read(request: MediaRequest): Long {
        return -1L
    }

    /**
     * Each branch calls get() on one static field, then reads a value with a() from a sibling
     * object and casts it to the expected type. A value of another type makes the cast throw
     * ClassCastException.
     */
    override fun get(): Any? {
        // Modes 0, 5 and the default narrow a Long to Int with toInt(), which keeps only the low
        // 32 bits of larger values. Modes 1, 9 and 10 may return null.
        when (mode) {
            0 -> {
                w6.e.get()
                return (y6_2.S.a() as Long).toInt()
            }

            1 -> {
                w6.e.get()
                return y6_2.c0.a() as String?
            }

            2 -> {
                w6.e.get()
                return y6_2.B.a() as Long
            }

            3 -> {
                w6.e.get()
                return y6_2.w.a() as Long
            }

            4 -> {
                w6.e.get()
                return y6_2.y.a() as Long
            }

            5 -> {
                w6.e.get()
                return (y6_2.m.a() as Long).toInt()
            }

            6 -> {
                x8_2.e.get()
                return z8_2.b.a() as Long
            }

            7 -> {
                x8_2.e.get()
                return z8_2.c.a() as Double
            }

            8 -> {
                z7_2.e.get()
                return b8_2.a.a() as Boolean
            }

            9 -> {
                w6.e.get()
                return y6_2.K.a() as String?
            }

            10 -> {
                w6.e.get()
                return y6_2.j.a() as String?
            }

            11 -> {
                w6.e.get()
                return y6_2.H.a() as Long
            }

            12 -> {
                u7_2.e.get()
                return w7_2.b.a() as Boolean
            }

            13 -> {
                u7_2.e.get()
                return w7_2.c.a() as Boolean
            }

            14 -> {
                o7_2.e.get()
                return q7_2.b.a() as Boolean
            }

            15 -> {
                i7_2.e.get()
                return k7_2.b.a() as Boolean
            }

            else -> {
                w6.e.get()
                return (y6_2.Z.a() as Long).toInt()
            }
        }
    }

    /**
     * Because supportsFormat() returns false for every format, callers that check it first never
     * reach this throw.
     */
    override fun createParser(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun supportsFormat(format: Format): Boolean {
        return false
    }

    /**
     * Returns a fixed behavior constant for every format, with no regard to the format's contents.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        return 1
    }

    /**
     * Each call builds a new SeekMapImpl with the same fixed duration argument. The seek() below
     * ignores its position.
     */
    override fun getSeekMap(): Request {
        return SeekMapImpl(-9223372036854775807L)
    }

    override fun seek(timeUs: Long) = Unit

    /**
     * Builds a GraphMeProfile from the response and stores it as the current profile. A null
     * response is logged and ignored.
     */
    override fun onMeResponse(`object`: JSONObject?) {
        val userId = `object`?.optString("id")
        // org.json's optString(name) returns an empty string for a missing key. So userId is null
        // only when the object itself is null, and a response without an id still builds a profile
        // with an empty id.
        if (userId == null || `object` == null) {
            Log.w("g0", "No user ID returned on Me request")
            return
        }
        // The two-argument optString returns the given fallback, null here, for missing keys.
        // Uri.parse is therefore only reached for keys that are present.
        val link = `object`.optString("link", null)
        val picture = `object`.optString("profile_picture", null)
        val meProfile =
            GraphMeProfile(
                userId,
                `object`.optString("first_name"),
                `object`.optString("middle_name"),
                `object`.optString("last_name"),
                `object`.optString("name"),
                if (link != null) Uri.parse(link) else null,
                if (picture != null) Uri.parse(picture) else null,
            )
        // Passes true as the second argument of setCurrentProfile on the shared cache instance,
        // replacing any profile set earlier.
        GraphMeCacheHolder.shared
            .getInstance()
            .setCurrentProfile(meProfile, true)
    }

    /**
     * Errors are only logged under the same tag as onMeResponse. Nothing is retried and no profile
     * is changed.
     */
    override fun onError(error: FacebookRequestError?) {
        Log.e("g0", "Got unexpected exception: $error")
    }

    /**
     * Each call consumes input starting at state.pos and writes one or two codewords, or only a
     * latch codeword plus a newEncoding value. The caller must keep calling it while input
     * remains.
     */
    override fun encode(state: EncoderState) {
        val msg = state.message
        var pos = state.pos
        val length = msg.length
        var n: Int
        // Counts consecutive digits from pos. The loop stops at the first non-digit or at the end
        // of the message, so n is 0 when pos is already past the end.
        if (pos < length) {
            var c: Char = msg[pos]
            n = 0
            while (EncodingHelper.isDigit(c) && pos < length) {
                n++
                pos++
                if (pos < length) {
                    c = msg[pos]
                }
            }
        } else {
            n = 0
        }
        // Only the first two digits are used even when the run is longer. For input "4217", this
        // call consumes "42" and the next call consumes "17".
        if (n >= 2) {
            val c1: Int = msg[state.pos].code
            val c2 = msg[state.pos + 1].code
            // Re-checks the two characters at the original position. This can only fail if isDigit
            // disagrees with itself between calls.
            if (!EncodingHelper.isDigit(c1.toChar()) || !EncodingHelper.isDigit(c2.toChar())) {
                throw IllegalArgumentException(
                    "not digits: " + c1.toChar() + c2.toChar(),
                )
            }
            // a pair of digits is packed into one codeword
            val digit: Int = (c2 - 0x30) + ((c1 - 0x30) * 10)
            // Example: '4' is 0x34 and '2' is 0x32, so digit is 4 * 10 + 2 = 42 and the codeword
            // is char 172. Pairs 00 to 99 map to codewords 130 to 229.
            state.writeCodeword((digit + 130).toChar())
            state.pos += 2
        } else {
            // Despite its name, this is the numeric code of the current character, not a count.
            val charCount = state.currentChar.code
            // When fewer than two digits start here, the look-ahead decides whether to stay in the
            // current mode (0) or latch to modes 1 to 5. Any other result throws.
            val newMode =
                EncodingHelper.lookAheadTest(
                    msg,
                    state.pos,
                    0,
                )
            // In the latch branches pos is left unchanged. The same character is encoded again
            // under state.newEncoding by whatever handles that mode.
            when (newMode) {
                0 -> {
                    // Extended characters take two codewords: a fixed prefix codeword, then the
                    // code minus 127. For example, code 200 becomes the prefix followed by char
                    // 73.
                    if (EncodingHelper.isExtendedAscii(charCount.toChar())) {
                        state.writeCodeword('\u00eb')
                        state.writeCodeword((charCount - 127).toChar())
                        state.pos++
                    } else {
                        // Plain characters are written as their code plus one, so 'A' (65) becomes
                        // char 66.
                        state.writeCodeword((charCount + 1).toChar())
                        state.pos++
                    }
                }

                1 -> {
                    state.writeCodeword('\u00e6')
                    state.newEncoding = 1
                }

                2 -> {
                    state.writeCodeword('\u00ef')
                    state.newEncoding = 2
                }

                3 -> {
                    state.writeCodeword('\u00ee')
                    state.newEncoding = 3
                }

                4 -> {
                    state.writeCodeword('\u00f0')
                    state.newEncoding = 4
                }

                5 -> {
                    state.writeCodeword('\u00e7')
                    state.newEncoding = 5
                }

                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
        }
    }

    /**
     * The shared mode field decides which clause this appender writes. Mode 25 writes nothing,
     * mode 26 writes SELECT plus FROM, and every other mode writes WHERE.
     */
    override fun appendClause(
        sql: SqlBuilder,
        clause: Any,
    ) {
        when (mode) {
            // Only casts the clause, so a non-QueryElement throws ClassCastException and nothing
            // is appended.
            25 -> {
                clause as QueryElement
            }

            26 -> {
                val element = clause as QueryElement
                val out = sql.queryBuilder as QueryBuilder

                // select ...
                out.keyword(Keyword.SELECT)
                // A null or empty selection falls through to "*".
                val members = element.selection
                if (members != null && !members.isEmpty()) {
                    // explicitly selected expressions
                    var started = 0
                    for (item in members) {
                        if (started > 0) out.comma()
                        val member = item as Expression
                        val alias: String? = if (member is Aliasable) member.getAlias() else null
                        // With aliases on, an attribute is prefixed by the alias of its declaring
                        // type's table. Any other expression is written by the alias table itself.
                        if (sql.useAliases) {
                            if (member is Attribute) {
                                val aliases = sql.aliases as AliasTable
                                out.appendAliased(
                                    aliases.aliasFor((member as BaseAttribute).declaringType.name),
                                    member,
                                )
                            } else {
                                (sql.aliases as AliasTable).append(out, member)
                            }
                        } else {
                            // Ordinal 3 of the expression kind is written through attribute().
                            // Every other kind is written by name followed by a space, the same
                            // rule appendItem() uses.
                            val type = EnumOrdinals.ordinalOf(member.expressionKind())
                            if (type != 3) {
                                out.append(member.getName(), false)
                                out.space()
                            } else {
                                out.attribute(member as Attribute)
                            }
                        }
                        // A null or empty alias adds no AS clause.
                        if (alias != null && alias.length > 0) {
                            out.keyword(
                                Keyword.AS,
                            )
                            out.append(alias, false)
                            out.space()
                        }
                        ++started
                    }
                } else {
                    // implicit 'select *'
                    out.append("*", false)
                }

                // from ...
                out.keyword(Keyword.FROM)
                // Tables come after FROM and are written by the builder, not by this appender.
                sql.appendTables()
            }

            else -> {
                // where ...
                val element = clause as QueryElement
                // A null or empty list returns before WHERE is written, so an unfiltered query
                // gets no dangling keyword.
                val members = element.whereElements
                // The iterator walks every element in list order.
                if (members == null || members.size <= 0) return
                val out = sql.queryBuilder as QueryBuilder
                out.keyword(
                    Keyword.WHERE,
                )
                val i = members.iterator()
                while (i.hasNext()) {
                    val node: LogicalElement = i.next() as WhereElement
                    // write out operator
                    val tmp = sql.queryBuilder as QueryBuilder
                    // A null operator writes no joining keyword. Ordinals 0 and 1 write AND and
                    // OR, and any other ordinal also writes nothing.
                    val logicalOperator = node.operator
                    if (logicalOperator != null) {
                        when (logicalOperator.ordinal) {
                            0 -> tmp.keyword(Keyword.AND)
                            1 -> tmp.keyword(Keyword.OR)
                        }
                    }
                    // write out the term
                    val condition: Condition = node.condition
                    // Wraps the term in parentheses only when its left operand is itself a
                    // Condition. The nested term's own AND or OR then binds before this term's
                    // joining operator.
                    val appendParentheses = (condition as BaseCondition).leftOperand is Condition
                    if (appendParentheses) {
                        tmp.openParenthesis()
                    }
                    // The condition is written through the builder at depth 0, between the
                    // optional parentheses.
                    sql.appendCondition(condition, 0)
                    if (appendParentheses) {
                        tmp.closeParenthesis()
                        tmp.space()
                    }
                }
            }
        }
    }

    /**
     * Writes one select item without alias handling, using the same ordinal-3 rule as the
     * non-alias SELECT path.
     */
    override fun appendItem(
        builder: QueryBuilder,
        item: Any,
    ) {
        val member = item as Expression
        val type = EnumOrdinals.ordinalOf(member.expressionKind())
        if (type != 3) {
            builder.append(member.getName(), false)
            builder.space()
        } else {
            builder.attribute(member as Attribute)
        }
    }

    /**
     * Lazily creates the process-wide TokenStore. Once TokenStore.instance is set, the cached
     * object is returned on every later call.
     */
    fun getStorage(): TokenStore {
        // This unlocked fast path skips the lock once the store exists.
        val inst: TokenStore? = TokenStore.instance
        if (inst != null) {
            return inst
        }
        // Locks on a class-wide lock, so callers on different handler instances are serialized
        // against each other.
        synchronized(SdkCallbackHandler::class.java) {
            // Read again inside the lock, so that two threads that both missed the first check
            // still create only one TokenStore.
            var inst2: TokenStore? = TokenStore.instance
            if (inst2 == null) {
                val lbm = BroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                val preferences = com.lansano.otpublishers.headless.Internal.Preferences.b_2(2)
                inst2 = TokenStore(lbm, preferences)
                TokenStore.instance = inst2
            }
            return inst2
        }
    }

    /**
     * Code 7 maps to 6, and every other code, including negatives, maps to 3.
     */
    fun mapCode(code: Int): Int =
        when (code) {
            7 -> 6
            else -> 3
        }

    /**
     * Only mode 18 overrides the label. Every other mode uses Any's default class-and-hash form.
     */
    public override fun toString(): String =
        when (mode) {
            18 -> {
                "EmptyAction"
            }

            else -> {
                super.toString()
            }
        }

    companion object {
        @JvmField
        var instance: SdkCallbackHandler? = null

        /**
         * Routes one logged event to each enabled consumer in a fixed order: the flush queue,
         * on-device processing, the ARA trigger executor, then PACA processing. After that it
         * checks whether activation was requested. Each stage is guarded separately, so a failure
         * in one does not stop the rest.
         */
        @JvmStatic
        fun dispatchEvent(
            nativeApp: AppEvent,
            accessTokenAppId: TokenAppId,
        ) {
            val eventName = nativeApp.name
            val isImplicit = nativeApp.isImplicit
            val loggerTag = Logger2.tag
            val appEventDelegate = EventFlusher.eventCollection
            // The event is always queued for the flush executor first, unless CrashGuard already
            // watches EventFlusher.
            if (!CrashGuard.isWatched(EventFlusher::class.java)) {
                try {
                    EventFlusher.singleThreadExecutor.execute(
                        TaskRunnable(
                            7,
                            accessTokenAppId,
                            nativeApp,
                        ),
                    )
                } catch (t: Throwable) {
                    CrashGuard.reportCrash(t, EventFlusher::class.java)
                }
            }
            if (FeatureManager.isEnabled(
                    Feature.OnDevicePostInstallEventProcessing,
                ) && ConnectionHelper.isEnabled()
            ) {
                val applicationId = accessTokenAppId.applicationId
                if (!CrashGuard.isWatched(ConnectionHelper::class.java)) {
                    try {
                        val helper = ConnectionHelper.instance
                        if (!CrashGuard.isWatched(helper)) {
                            // The run block lets a failure in the allow-list check return from
                            // just this stage, after reporting it to CrashGuard.
                            run {
                                // implicit events are only processed when explicitly allowed
                                val isAllowed: Boolean =
                                    if (isImplicit) {
                                        try {
                                            ConnectionHelper.allowedImplicitEvents.contains(eventName)
                                        } catch (t: Throwable) {
                                            CrashGuard.reportCrash(t, helper)
                                            return@run
                                        }
                                    } else {
                                        false
                                    }
                                // Explicit events are always processed. Implicit ones are
                                // processed only if their name is in allowedImplicitEvents, so an
                                // implicit event missing from the list is dropped here.
                                if (!isImplicit || isAllowed) {
                                    FacebookSdk.getExecutor().execute(EventProcessingTask(applicationId, nativeApp, 0))
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        CrashGuard.reportCrash(t, ConnectionHelper::class.java)
                    }
                }
            }
            // Submits an EventProcessingTask with kind 1 whenever the feature flag is on; no extra
            // enable check is made.
            if (FeatureManager.isEnabled(
                    Feature.GPSARATriggers,
                )
            ) {
                val araInstance = AraTriggersManager.instance
                val applicationId = accessTokenAppId.applicationId
                if (!CrashGuard.isWatched(araInstance)) {
                    try {
                        FacebookSdk.getExecutor().execute(EventProcessingTask(applicationId, nativeApp, 1))
                    } catch (t: Throwable) {
                        CrashGuard.reportCrash(t, araInstance)
                    }
                }
            }
            if (FeatureManager.isEnabled(
                    Feature.GPSPACAProcessing,
                )
            ) {
                // Initialization is done lazily on the first event that reaches this stage. After
                // that, isEnabled decides whether the event is processed.
                val caInstance: PacaProcessor = PacaProcessor.instance
                val applicationId = accessTokenAppId.applicationId
                if (!CrashGuard.isWatched(caInstance)) {
                    try {
                        if (!PacaProcessor.isInitialized) {
                            PacaProcessor.initialize()
                        }
                        if (PacaProcessor.isEnabled) {
                            // This local shadows the outer eventName and comes from the event
                            // JSON's "_eventName". It stays null when the JSON is null or the key
                            // is missing, and null is still passed to processEvent.
                            var eventName: String? = null
                            try {
                                val eventJson = nativeApp.jsonObject
                                if (eventJson != null) {
                                    eventName = eventJson.getString("_eventName")
                                }
                            } catch (e: JSONException) {
                                Log.w(
                                    PacaProcessor.tag,
                                    "Failed to get event name from event.",
                                )
                            }
                            caInstance.processEvent(applicationId, eventName)
                        }
                    } catch (t: Throwable) {
                        CrashGuard.reportCrash(t, caInstance)
                    }
                }
            }
            // Implicit events never touch the activation state.
            if (!isImplicit) {
                var isManuallyAppInit = false
                if (!CrashGuard.isWatched(Logger2::class.java)) {
                    try {
                        isManuallyAppInit = Logger2.isActivateAppEventRequested
                    } catch (t: Throwable) {
                        CrashGuard.reportCrash(t, Logger2::class.java)
                    }
                }
                // The first explicit activation event sets the flag, which suppresses the warning
                // for all later events. Any explicit non-activation event logged before that
                // triggers the warning. If Logger2 is watched, the flag reads as false and cannot
                // be set.
                if (!isManuallyAppInit) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashGuard.isWatched(Logger2::class.java)) {
                            try {
                                Logger2.isActivateAppEventRequested = true
                            } catch (t: Throwable) {
                                CrashGuard.reportCrash(
                                    t,
                                    Logger2::class.java,
                                )
                            }
                        }
                    } else {
                        // The string pieces are joined without spaces, so the logged text runs
                        // words together where the pieces meet.
                        SdkLogger.shared.log(
                            GraphRequestFlag.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)" +
                                "from the long-lived activity's onResume() method" +
                                "before logging other app events.",
                        )
                    }
                }
            }
        }

        /**
         * Threads the (Bundle, AppEventParams) pair through a chain of b_2.Y calls. Each call
         * takes the first and second values of the previous result, so the order of the added keys
         * is kept.
         */
        @JvmStatic
        fun buildEventParameters(
            appData: Bundle?,
            manualAppData: AppEventParams,
            contentIdRequired: Boolean,
        ): LongPair {
            // Flags are passed as the strings "1" and "0", not as booleans.
            val implicitPurchaseFlag = if (EncodingUtil.isEnabled()) "1" else "0"
            val paramsRegistry = AppEventParams.registry
            var tmp =
                android.support.v4.media.session.b_2.Y(
                    "is_implicit_purchase_logging_enabled",
                    implicitPurchaseFlag,
                    appData,
                    manualAppData,
                )

            // A missing value, or a value that is not a String, becomes null through the safe
            // cast.
            val autoManualContentId =
                android.support.v4.media.session.b_2.g0(
                    "fb_iap_product_id",
                    appData,
                    manualAppData,
                ) as? String
            // A content id is filled in only when one is not required, the app data has none, and
            // a product id was found. A null appData passes the middle test because the safe call
            // yields null.
            if (!contentIdRequired && appData?.getString("fb_content_id") == null && autoManualContentId != null) {
                val cu =
                    android.support.v4.media.session.b_2.Y(
                        "fb_content_id",
                        autoManualContentId,
                        appData,
                        manualAppData,
                    )
                val cu2 = "client_manual"
                tmp =
                    android.support.v4.media.session.b_2.Y(
                        "android_dynamic_ads_content_id",
                        cu2,
                        cu.first as Bundle?,
                        cu.second as AppEventParams?,
                    )
            }

            // The autolog flag is always added last, on top of whichever pair the content-id
            // branch left in tmp.
            val finalPair =
                android.support.v4.media.session.b_2.Y(
                    "is_autolog_app_events_enabled",
                    if (AppEventsFlags.isAutoLogEnabled()) "1" else "0",
                    tmp.first as Bundle?,
                    tmp.second as AppEventParams?,
                )
            // The final pair is repacked into a LongPair in the same first/second order.
            val finalCu: Bundle? = finalPair.first as Bundle?
            val finalManualAppData: AppEventParams? = finalPair.second as AppEventParams?
            return LongPair(finalCu, finalManualAppData)
        }

        /**
         * Chooses a retry policy for HTTP 403, 404, 410, 416, 500 and 503 responses. All six codes
         * get the same result: type 1 with 300000 ms (5 minutes) if available, otherwise type 2
         * with 60000 ms (1 minute), otherwise null.
         */
        @JvmStatic
        fun resolveRetryPolicy(
            policy: RetryContext,
            t: RetryInfo,
        ): RetryPolicy? {
            // The stored exception must be null or an IOException, or this cast throws
            // ClassCastException.
            val ioException: IOException? = t.exception as IOException?
            var ret: RetryPolicy? = null
            if (ioException is HttpResponseException) {
                val e: HttpResponseException = ioException
                val responseCode = e.statusCode
                // Codes not listed, and exceptions that are not HttpResponseException, leave ret
                // null.
                when (responseCode) {
                    403, 404 -> {
                        ret =
                            if (policy.isAvailable(1)) {
                                RetryPolicy(1, 5 * 60 * 1000L)
                            } else if (policy.isAvailable(2)) {
                                RetryPolicy(2, 1 * 60 * 1000L)
                            } else {
                                null
                            }
                    }

                    410, 416 ->
                        ret =
                            if (policy.isAvailable(1)) {
                                RetryPolicy(1, 5 * 60 * 1000L)
                            } else if (policy.isAvailable(2)) {
                                RetryPolicy(2, 1 * 60 * 1000L)
                            } else {
                                null
                            }

                    500 ->
                        ret =
                            if (policy.isAvailable(1)) {
                                RetryPolicy(1, 5 * 60 * 1000L)
                            } else if (policy.isAvailable(2)) {
                                RetryPolicy(2, 1 * 60 * 1000L)
                            } else {
                                null
                            }

                    503 ->
                        ret =
                            if (policy.isAvailable(1)) {
                                RetryPolicy(1, 5 * 60 * 1000L)
                            } else if (policy.isAvailable(2)) {
                                RetryPolicy(2, 1 * 60 * 1000L)
                            } else {
                                null
                            }
                }
            }
            return ret
        }

        /**
         * Returns 1 when Logger2 is not watched by CrashGuard and 0 when it is, read under
         * Logger2's lock.
         */
        @JvmStatic
        fun getLoggingState(): Int {
            synchronized(Logger2.lock()) {
                return if (!CrashGuard.isWatched(Logger2::class.java)) 1 else 0
            }
        }

        /**
         * Returns the stored install referrer, or null when none is stored. The lookup is started
         * only while the is_referrer_updated flag is still false.
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            val referrerUpdateCallback = TvFilterDialogFragment(28)
            val isReferrerUpdated: Boolean =
                FacebookSdk
                    .getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .getBoolean("is_referrer_updated", false)
            // Exceptions from startConnection are swallowed, so a failed connection only means no
            // new referrer is stored.
            if (!isReferrerUpdated) {
                val referralInfo: Context = FacebookSdk.getApplicationContext()
                val client = ReferrerClient(referralInfo)
                val connection =
                    com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2(client, referrerUpdateCallback)
                try {
                    client.startConnection(connection)
                } catch (ignored: Exception) {
                }
            }
            // The read happens right after startConnection returns, without waiting on the
            // callback. It reflects whatever is stored in the preferences file at that moment.
            val referrer: String? =
                FacebookSdk
                    .getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .getString("install_referrer", null)
            return referrer
        }

        /**
         * Returns a delay in milliseconds before retrying a failed load. For the excluded
         * exception types, and for any cause chain that contains an ApiException with reason 2008,
         * it returns a fixed negative value instead.
         */
        @JvmStatic
        fun getRetryDelay(t: RetryInfo): Long {
            // As in resolveRetryPolicy, a non-IOException here makes the cast throw.
            val ioException: IOException? = t.exception as IOException?
            if (ioException is DecoderException ||
                ioException is FileNotFoundException ||
                ioException is NoConnectionException ||
                ioException is CancelledException
            ) {
                return -9223372036854775807L
            } else {
                val defaultReason = ApiException.defaultReason
                var innerException: Throwable? = ioException
                // Walks the whole cause chain, starting with the exception itself. A cycle in the
                // chain would keep this loop from ending.
                while (innerException != null) {
                    if (innerException is ApiException &&
                        innerException.reason ==
                        2008
                    ) {
                        return -9223372036854775807L
                    } else {
                        innerException = innerException.cause
                    }
                }
                // The delay grows by one second per error and is capped at five seconds. An
                // errorCount of 1 gives 0, 3 gives 2000, and 7 gives min(6000, 5000) = 5000.
                return minOf((t.errorCount - 1) * 1000, 5000).toLong()
            }
        }

        /**
         * Schedules the daily task only on the call that installs Logger2's executor. Later calls
         * find the executor already set and return before scheduling anything.
         */
        @JvmStatic
        fun scheduleDailyTask() {
            synchronized(Logger2.lock()) {
                // This return exits the whole function, because synchronized is inline, so a
                // second call never schedules a duplicate task.
                if (Logger2.getExecutor() != null) return
                val scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
                // If Logger2 is watched, the new executor is never stored, and the null check
                // below then throws IllegalStateException.
                if (!CrashGuard.isWatched(Logger2::class.java)) {
                    try {
                        Logger2.executor = scheduledThreadPoolExecutor
                    } catch (t: Throwable) {
                        CrashGuard.reportCrash(t, Logger2::class.java)
                    }
                }
            }
            val attributionIdentifiers: Runnable = DailyTask(13)
            val executor = Logger2.getExecutor()
            if (executor == null) {
                throw IllegalStateException(
                    "Required value was null.",
                )
            }
            val r = attributionIdentifiers
            // An initial delay of 0 runs the task at once, then every 24 * 3600 = 86400 seconds on
            // the single-thread executor.
            executor.scheduleAtFixedRate(
                r,
                0L,
                (24L * 3600L),
                TimeUnit.SECONDS,
            )
        }
    }
}
