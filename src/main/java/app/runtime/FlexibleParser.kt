/*
 * Gathers several helpers behind one class, chosen by the integer kind and the single string
 * value. The helpers are text-span matching, a check on polymorphic serializer registrations, a
 * pattern-driven date parser, iterator joining, settings-response JSON parsing, and static
 * builders for request headers, report parameters and codec strings. Within the class only the
 * constructors write kind and value. Most methods read only value, while toString and x also read
 * kind. parseDate calls parseDateField once per run of equal pattern characters; that fills a
 * shared parts object, which parseDate then turns into a Calendar.
 */
package app.runtime

import android.text.TextUtils
import android.util.Log
import com.google.gson.internal.n_2
import com.google.gson.p_2
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import o10.i0_2
import o10.v_2
import org.json.JSONObject
import s5.o_2
import z4.r_2

class FlexibleParser : n_2<Any>, v_2, z50.f_2, z4.k {

    /**
     * Set by each constructor to one of 7, 8, 10 (through parseCodecString), 12, 13, 16 or the
     * caller's code; toString formats kinds 0, 1, 6 and 7 specially.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Each method reads this in its own role: the text to match in e, the reserved element name in
     * c, the pattern in parseDate, the separator in appendJoined, and the URL quoted in
     * parseSettingsJson messages.
     */
    @JvmField
    var value: String? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * substitutions is ignored, and a null font is rejected with IllegalArgumentException.
     */
    constructor(font: String?, substitutions: q10.c_2?) {
        this.kind = 12
        if (font == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.value = font
    }

    constructor(str: String, flag: Boolean) {
        this.kind = 7
        this.value = str
    }

    /**
     * Kind 16 requires a non-empty pattern because parseDate reads pattern[0] first; the check
     * runs after value is assigned.
     */
    constructor(pattern: String, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                this.value = pattern
            }
            16 -> {
                this.value = pattern
                if (pattern.length <= 0) {
                    throw IllegalStateException("Date parser pattern shouldn't be empty.".toString())
                }
            }
            else -> {
                this.value = pattern
            }
        }
    }

    constructor(kind: Int, value: String?, flag: Boolean) {
        this.kind = kind
        this.value = value
    }

    constructor() : this(8, "auto_increment", false)

    /**
     * Compares the span from start to end with value by content. On a match it keeps only the low
     * two bits of state.c, sets the bit worth 4 and returns false; for example, 13 becomes (13 and
     * 3) or 4 = 5. Any other span returns true and leaves state unchanged.
     */
    override fun e(text: CharSequence, start: Int, end: Int, state: r_2): Boolean {
        if (TextUtils.equals(text.subSequence(start, end), value)) {
            state.c = state.c and 3 or 4
            return false
        }
        return true
    }

    override fun a(kClass: r20.d_2<*>, defaultDeserializerProvider: Function1<*, *>) {
    }

    override fun b(kClass: r20.d_2<*>, defaultSerializerProvider: Function1<*, *>) {
    }

    override fun f(): Boolean = true

    override fun g(): Boolean = false

    override fun d(kClass: r20.d_2<*>, collector: z50.e_2) {
    }

    /**
     * Rejects the subclass serializer if its descriptor kind falls in either listed group. It also
     * rejects it if any name from descriptor.g, for indices below descriptor.f(), equals value,
     * which is the name reserved here as the class discriminator.
     */
    override fun c(baseKClass: r20.d_2<*>, subKClass: r20.d_2<*>, subSerializer: s50.a_2<*>) {
        val descriptor = subSerializer.a()
        val kind = descriptor.e()
        if (kind is u50.d_2 || kind == u50.i_2.e) {
            throw IllegalArgumentException("Serializer for ${subKClass.d()} can't be registered as a subclass for polymorphic serialization because its kind $kind is not concrete. To work with multiple hierarchies, register it as a base class.")
        }
        if (kind == u50.k.f || kind == u50.k.g || kind is u50.f_2 || kind is u50.j_2) {
            throw IllegalArgumentException("Serializer for ${subKClass.d()} of kind $kind cannot be serialized polymorphically with class discriminator.")
        }
        val count = descriptor.f()
        for (i in 0 until count) {
            val elementName = descriptor.g(i)
            if (elementName == value) {
                throw IllegalArgumentException("Polymorphic serializer for $subKClass has property '$elementName' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism")
            }
        }
    }

    override fun getResult(): Any = this

    override fun h(w: i0_2) {
        w.b(value, false)
    }

    /**
     * Every branch throws p_2 carrying value, whatever the kind, so this never returns normally.
     */
    override fun x(): Any {
        if (this.kind == 3) {
            throw p_2(value)
        } else if (this.kind == 4) {
            throw p_2(value)
        }
        throw p_2(value)
    }

    /**
     * Each run of equal pattern characters consumes as many input characters as the run is long,
     * except the last run, which takes the rest of the input. For example, pattern "hh:mm" with
     * input "09:30" yields 'h' "09", ':' ":" and then 'm' "30".
     */
    fun parseDate(input: String): zz.b_2 {
        val parts = androidx.recyclerview.widget.b_2(4)
        val pattern = value!!
        var c = pattern[0]
        // e: start of the current chunk in the input, s: start of the current run in the pattern
        var e = 0
        var s = 0
        var i = 1
        try {
            while (i < pattern.length) {
                if (pattern[i] == c) {
                    i++
                    continue
                }
                // The chunk ends i - s characters after e, the length of the run just closed.
                val l = e + i - s
                parseDateField(parts, c, input.substring(e, l))
                e = l
                s = i
                c = pattern[i]
                i++
            }
            // The final run is handled here because the loop emits a run only when the next run
            // begins; it is skipped if the input is already used up.
            if (e < input.length) {
                parseDateField(parts, c, input.substring(e))
            }
        } catch (th: Throwable) {
            throw zz.c_2("Failed to parse date string: \"$input\" at index $e. Pattern: \"$pattern\"")
        }

        // Each field must have come from the pattern. A missing one fails here with
        // NullPointerException, outside the try, so it is not wrapped in zz.c_2.
        val seconds = (parts.c as Int?)!!
        val minutes = (parts.d as Int?)!!
        val hours = (parts.e as Int?)!!
        val dayOfMonth = (parts.f as Int?)!!
        val month = parts.b
        // Zero means no 'M' run was parsed, since parseDateField stores only 1 to 12.
        if (month == 0) {
            throw UninitializedPropertyAccessException("lateinit property month has not been initialized")
        }
        val year = (parts.g as Int?)!!
        val calendar = Calendar.getInstance(zz.a_2.a, Locale.ROOT)
        calendar.set(Calendar.YEAR, year)
        // Calendar months count from 0, so a parsed 1 for Jan becomes 0.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.set(Calendar.SECOND, seconds)
        calendar.set(Calendar.MILLISECOND, 0)
        return zz.a_2.b(calendar, null)
    }

    /**
     * n items get n - 1 copies of value between them, and an empty iterator appends nothing. A
     * null item throws NullPointerException after the earlier items are already in sb.
     */
    fun appendJoined(sb: StringBuilder, it: Iterator<*>) {
        try {
            if (it.hasNext()) {
                val item = it.next()
                Objects.requireNonNull(item)
                sb.append(if (item is CharSequence) item else item.toString())
                while (it.hasNext()) {
                    sb.append(value)
                    val item2 = it.next()
                    Objects.requireNonNull(item2)
                    sb.append(if (item2 is CharSequence) item2 else item2.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    override fun toString(): String {
        val kind = this.kind
        if (kind == 0) return "Phase('$value')"
        if (kind == 1) {
            return value.toString()
        }
        if (kind == 6) {
            return "<$value>"
        }
        if (kind == 7) {
            return value.toString()
        }
        // Kinds other than 0, 1, 6 and 7 fall back to Any.toString.
        return super.toString()
    }

    /**
     * Only status 200 to 203 counts as success. Anything else goes to Log.e when logger.a(6)
     * allows it, and the method returns null. Any exception while parsing the body from response.k
     * is passed to logger.f together with the raw body, and the method again returns null.
     */
    fun parseSettingsJson(response: ah.a_2): JSONObject? {
        val url = value
        val code = response.e
        val logger = lm.c_2.a
        logger.e("Settings response code was: $code")

        val responseSuccessful = code == 200 || code == 201 || code == 202 || code == 203
        if (!responseSuccessful) {
            val message = "Settings request failed; (status: $code) from $url"
            if (logger.a(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
            return null
        }

        val body = response.k as String?

        try {
            return JSONObject(body)
        } catch (e: Exception) {
            logger.f("Failed to parse settings JSON from $url", e)
            logger.f("Settings response $body", null)
            return null
        }
    }

    companion object {

        /**
         * Three header pairs go to request.I on every call. The app ID, device model, both OS
         * versions and the installation ID, read through appInfo.e.c(), are added only when
         * non-null.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: ot.a_2, appInfo: wm.c_2) {
            val appId = appInfo.a
            if (appId != null) {
                request.I("X-CRASHLYTICS-GOOGLE-APP-ID", appId)
            }
            request.I("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.I("X-CRASHLYTICS-API-CLIENT-VERSION", "19.2.1")
            request.I("Accept", "application/json")
            val deviceModel = appInfo.b
            if (deviceModel != null) {
                request.I("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }
            val osBuildVersion = appInfo.c
            if (osBuildVersion != null) {
                request.I("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }
            val osDisplayVersion = appInfo.d
            if (osDisplayVersion != null) {
                request.I("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }
            val installationId = appInfo.e.c().a
            if (installationId != null) {
                request.I("X-CRASHLYTICS-INSTALLATION-ID", installationId)
            }
        }

        /**
         * build_version and display_version are stored even when null, and source is always
         * appInfo.i as text. instance is added only when appInfo.f is neither null nor empty.
         */
        @JvmStatic
        fun buildReportParams(appInfo: wm.c_2): HashMap<String?, String?> {
            val hashMap = HashMap<String?, String?>()
            hashMap.put("build_version", appInfo.h)
            hashMap.put("display_version", appInfo.g)
            hashMap.put("source", appInfo.i.toString())
            val instanceId = appInfo.f
            if (!TextUtils.isEmpty(instanceId)) {
                hashMap.put("instance", instanceId)
            }
            return hashMap
        }

        @JvmStatic
        fun parseDateField(builder: androidx.recyclerview.widget.b_2, char: Char, token: String) {
            // Serves both as the matched month index and as the position in the literal check.
            var count = 0
            if (char == 's') {
                builder.c = token.toInt()
            } else if (char == 'm') {
                builder.d = token.toInt()
            } else if (char == 'h') {
                builder.e = token.toInt()
            } else if (char == 'd') {
                builder.f = token.toInt()
            } else if (char == 'M') {
                for (index in 1..12) {
                    val name = when (index) {
                        1 -> "Jan"
                        2 -> "Feb"
                        3 -> "Mar"
                        4 -> "Apr"
                        5 -> "May"
                        6 -> "Jun"
                        7 -> "Jul"
                        8 -> "Aug"
                        9 -> "Sep"
                        10 -> "Oct"
                        11 -> "Nov"
                        12 -> "Dec"
                        else -> throw NullPointerException()
                    }
                    if (name == token) {
                        count = index
                        break
                    }
                }
                if (count == 0) {
                    throw IllegalStateException("Invalid month: $token")
                }
                builder.b = count
            } else if (char == 'Y') {
                builder.g = token.toInt()
            } else if (char == 'z') {
                if (token != "GMT") throw IllegalStateException("Check failed.".toString())
            } else if (char != '*') {
                while (count < token.length) {
                    val c = token[count]
                    if (c != char) throw IllegalStateException("Check failed.".toString())
                    count++
                }
            }
        }

        @JvmStatic
        fun parseCodecString(reader: o_2): FlexibleParser? {
            reader.H(2)
            val readUnsignedByte = reader.u()
            val profile = readUnsignedByte shr 1
            val valueOf = (readUnsignedByte and 1) shl 5
            val level = (reader.u() shr 3 and 31) or valueOf
            val codec = if (profile == 4 || profile == 5 || profile == 7) {
                "dvhe"
            } else if (profile == 8) {
                "hev1"
            } else if (profile == 9) {
                "avc3"
            } else {
                return null
            }
            // Profile is always one digit here, so ".0" pads it; level gets ".0" only below 10, so
            // 13 gives ".13".
            return FlexibleParser(10, "$codec.0$profile${if (level >= 10) "." else ".0"}$level", false)
        }
    }
}
