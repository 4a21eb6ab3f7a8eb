/*
 * Gathers unrelated static helpers on one companion: serializer lookup by value or by name,
 * creation, combination and blocking waits for q_2 values, a parser for comma-separated items with
 * semicolon parameters, a recursive JSON token reader, composables for the matches screens, share
 * icons and a stories grid, and routines that derive a parent category's consent and
 * legitimate-interest status from its subgroups and save it to shared preferences. The consent
 * path runs setDefaultParentStatus, then setDefaultParentConsent and
 * setDefaultParentLegitimateInterest; each of those two calls resolveParentStatus, then
 * updateParentConsent or updateParentLegitimateInterest. The q_2 helpers are layered:
 * whenAllSuccess builds on whenAll, and both await functions end in getTaskResult. The two static
 * fields are the class's own shared state, filled by getDynamiteClassLoader under a lock on the
 * AppUtils class object.
 */
package ck

import app.coroutines.i1_2
import app.dispatch.a0_2
import a30.g1_2
import a30.p_2
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui2.k1_2
import app.ui2.u0_2
import app.ui2.w0_2
import app.image2.j0_2
import c50.r_2
import c8.v0_2
import c8.x0_2
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDto
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.grid.BlazeComposeStoriesWidgetGridViewKt
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.telvidor.main.R
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.matches.screens.MatchesViewModel
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import k4.p0_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.w_2
import kotlin.jvm.internal.z_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.wrapper.q_2
import app.support.util.t1_2
import sz.e0_2
import sz.s_2
import ui.x2_2
import app.util4.n_2
import w50.d1_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

abstract class AppUtils {

    companion object {
        /**
         * Class loader cached by getDynamiteClassLoader. While it stays null, every call to that
         * method repeats the thread lookup. Once it is set, it is returned without further work.
         */
        @JvmField
        var classLoader: ClassLoader? = null

        /**
         * Thread whose context class loader feeds classLoader. getDynamiteClassLoader writes it
         * under the AppUtils class lock. It may be stored as null when the main thread had no
         * group or when enumeration failed with a SecurityException before a thread was found.
         */
        @JvmField
        var dynamiteThread: Thread? = null

        /**
         * Finds the serializer registered in the encoder's module for the runtime class of value,
         * under the base class held in serializer.a; the module lookup c receives both the base
         * class and the value itself. A miss never yields null. d1_2.l is given the class name, or
         * the class's string form when d() has none, together with the base class. If that call
         * returns, a NullPointerException follows.
         */
        @JvmStatic
        fun polymorphicSerializerForValue(serializer: s50.d_2, encoder: bi.e_2, value: Any): s50.a_2<*> {
            val module = encoder.e0()
            val baseClass = serializer.a
            val found = module.c(baseClass, value)
            if (found == null) {
                val valueClass = z_2.a.c(value.javaClass)
                val name = valueClass.d()
                d1_2.l(name ?: valueClass.toString(), baseClass)
                throw NullPointerException()
            }
            return found
        }

        /**
         * Resolves a serializer from a class name. Two tables in the decoder's module are tried in
         * order. The first is the map in module.d for the base class, indexed by className. The
         * second is the entry in module.e, used only when d0_2.f(1, provider) returns true, in
         * which case it is cast to Function1 and called with className. A null className still
         * goes through both lookups. When neither produces a serializer, d1_2.l gets the name and
         * base class, and a NullPointerException is thrown.
         */
        @JvmStatic
        fun polymorphicSerializerForName(serializer: s50.d_2, decoder: v50.a_2, className: String?): s50.a_2<*> {
            val module = decoder.m()
            val baseClass = serializer.a
            val named = module.d[baseClass] as Map<Any?, Any?>?
            var found: s50.a_2<*>? = if (named != null) named[className] as s50.a_2<*>? else null
            if (found == null) {
                val provider = module.e[baseClass]
                val function = if (d0_2.f(1, provider)) provider as Function1<Any?, Any?> else null
                found = if (function != null) function.invoke(className) as s50.a_2<*>? else null
            }
            if (found == null) {
                d1_2.l(className, baseClass)
                throw NullPointerException()
            }
            return found
        }

        /**
         * Creates a new q_2 and passes exception to its l before returning it. taskForResult is
         * the counterpart that passes a value to m instead.
         */
        @JvmStatic
        fun taskForException(exception: Exception): q_2 {
            val task = q_2()
            task.l(exception)
            return task
        }

        /**
         * Creates a new q_2 and passes result to its m. whenAll uses it with null for a null or
         * empty list. whenAllSuccess uses it with Collections.EMPTY_LIST when called with no
         * arguments.
         */
        @JvmStatic
        fun taskForResult(result: Any?): q_2 {
            val task = q_2()
            task.m(result)
            return task
        }

        /**
         * A ColorDrawable becomes a single-colour ColorStateList built from its current color. Any
         * other drawable, and null, yields null, apart from the case checked next.
         */
        @JvmStatic
        fun colorStateListOf(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            // ColorStateListDrawable exists only from API 29 (Q), so the type test sits behind the
            // version check. On older devices every non-ColorDrawable returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        /**
         * Returns the navigator name for a class, memoised in the shared map x0_2.b. The map is
         * consulted first. On a miss, the value of the v0_2 annotation on the class supplies the
         * name. A class without the annotation, or with an empty value, throws
         * IllegalArgumentException naming the class. That failure is not stored, so the next call
         * repeats the annotation read.
         */
        @JvmStatic
        fun navigatorNameOf(navigatorClass: Class<*>): String {
            val names = x0_2.b
            var name = names.get(navigatorClass) as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(v0_2::class.java)
                name = annotation?.value
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                // Only a non-empty name reaches the map, so later calls for this class return the
                // stored string without reflection.
                names.put(navigatorClass, name)
            }
            return name
        }

        /**
         * Reads the Configuration from the composition local AndroidCompositionLocals_androidKt.a
         * and tests the night bits of uiMode. For example, uiMode 0x21 masks to 0x20, which equals
         * UI_MODE_NIGHT_YES, so the result is true. uiMode 0x11 masks to 0x10 and gives false.
         */
        @JvmStatic
        fun isNightModeActive(composer: Composer): Boolean {
            val configuration = (composer as app.dispatch.ComposerImpl).k(AndroidCompositionLocals_androidKt.a) as Configuration
            // An undefined night mode counts as not night.
            return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * Splits a string into items separated by ','. Each item is a value followed by
         * ';'-separated parameters, and each parameter is a name with an optional '=' value that
         * may be in double quotes. Item values and parameter names are cut out with
         * trimmedSubstring. Parameters go through addHeaderParameter, and each item pairs its
         * value with its parameter list via sz.k. A null string returns the list held in empty,
         * and so does any input that adds no item.
         */
        @JvmStatic
        fun parseHeaderValues(text: String?): List<*> {
            val empty = x10.v_2.d
            if (text == null) {
                return empty
            }
            // Both the item list and each parameter list are held in Lazy values created with
            // LazyThreadSafetyMode.NONE, so no locking happens. The final return checks a() on the
            // Lazy and falls back to empty when it is false.
            val items = w10.k.i(LazyThreadSafetyMode.NONE, s_2.e)
            var start = 0
            while (start <= r_2.s0(text)) {
                // A fresh parameter holder is made for each item, so parameters never carry over
                // from one item to the next. An item with no parameters pairs with empty.
                val parameters = w10.k.i(LazyThreadSafetyMode.NONE, s_2.k)
                // Index where the item's value text ends. It stays null until the first ';', so
                // later semicolons in the same item do not move it. When no ';' occurs, the value
                // runs up to the ',' or to the end of the scan.
                var valueEnd: Int? = null
                var index = start
                scan@ while (true) {
                    if (index <= r_2.s0(text)) {
                        val ch = text[index]
                        // A ';' starts a parameter; any other character except ',' is passed over
                        // as part of the value. A ',' falls through to add the finished item, step
                        // past the comma and start the next item there.
                        if (ch != ',') {
                            if (ch == ';') {
                                if (valueEnd == null) {
                                    valueEnd = index
                                }
                                index++
                                var paramEnd = index
                                // Scans the parameter name from just after the ';'. The name ends
                                // at '=', at the next ';' or ',', or at the end of the text. In
                                // the last two cases the parameter gets an empty value.
                                while (true) {
                                    if (paramEnd > r_2.s0(text)) {
                                        addHeaderParameter(parameters, text, index, paramEnd, "")
                                        break
                                    }
                                    val paramChar = text[paramEnd]
                                    // An '=' ends the name and the value starts right after it.
                                    // Once the value is read, index jumps to where the value
                                    // ended, and continue@scan resumes the item scan from there,
                                    // whether that is a ';' for another parameter or a ',' for the
                                    // next item.
                                    if (paramChar == '=') {
                                        val valueStart = paramEnd + 1
                                        // Pair of (index after the value, parsed value)
                                        val parsed: n_2 = run parse@{
                                            // Nothing after '=' gives an empty value, and the scan
                                            // resumes at the end of the text.
                                            if (text.length == valueStart) {
                                                return@parse n_2(valueStart, "")
                                            }
                                            // Unquoted value: it runs to the next ';' or ',' or to
                                            // the end, and is cut with trimmedSubstring. For
                                            // a;q=1,b the ';' at index 1 sets valueEnd to 1 and
                                            // the '=' at 3 starts the value at 4. The value stops
                                            // at the ',' at 5, and the item scan resumes at 5,
                                            // where the comma closes item a.
                                            if (text[valueStart] != '"') {
                                                var valueIndex = valueStart
                                                while (valueIndex <= r_2.s0(text)) {
                                                    val valueChar = text[valueIndex]
                                                    if (valueChar == ';' || valueChar == ',') {
                                                        return@parse n_2(valueIndex, trimmedSubstring(valueStart, valueIndex, text))
                                                    }
                                                    valueIndex++
                                                }
                                                return@parse n_2(valueIndex, trimmedSubstring(valueStart, valueIndex, text))
                                            }
                                            // Quoted value: reading starts after the opening quote
                                            // at valueStart, and characters are collected into
                                            // builder with backslash escapes removed.
                                            var valueIndex = paramEnd + 2
                                            val builder = StringBuilder()
                                            while (valueIndex <= r_2.s0(text)) {
                                                val valueChar = text[valueIndex]
                                                // A closing quote ends the value only when it is
                                                // followed by optional spaces and then the end of
                                                // the text or a ';'. A quote followed by anything
                                                // else, including ',', is appended as a literal
                                                // character and the scan goes on. The resume index
                                                // is just after the quote, before any spaces.
                                                if (valueChar == '"') {
                                                    var afterQuote = valueIndex + 1
                                                    val quoteEnd = afterQuote
                                                    while (afterQuote < text.length && text[afterQuote] == ' ') {
                                                        afterQuote++
                                                    }
                                                    if (afterQuote == text.length || text[afterQuote] == ';') {
                                                        return@parse n_2(quoteEnd, builder.toString())
                                                    }
                                                }
                                                // A backslash copies the next character literally
                                                // and both are skipped, but only while valueIndex is
                                                // below r_2.s0(text) - 2. Nearer the end, the
                                                // backslash itself is appended as an ordinary
                                                // character.
                                                if (valueChar == '\\' && valueIndex < r_2.s0(text) - 2) {
                                                    builder.append(text[valueIndex + 1])
                                                    valueIndex += 2
                                                    continue
                                                }
                                                builder.append(valueChar)
                                                valueIndex++
                                            }
                                            // No closing quote was accepted, so the value keeps a
                                            // leading double quote in front of the collected text,
                                            // and the scan resumes where the loop stopped.
                                            n_2(valueIndex, "\"" + builder.toString())
                                        }
                                        // The parameter name spans from index, just after the ';',
                                        // up to the '=' at paramEnd; the resume position is read
                                        // before the pair is added.
                                        val nextIndex = (parsed.d as Number).toInt()
                                        addHeaderParameter(parameters, text, index, paramEnd, parsed.e as String)
                                        index = nextIndex
                                        continue@scan
                                    }
                                    // A ';' or ',' before any '=' records a parameter with an
                                    // empty value. The item scan resumes at that character, so it
                                    // is handled again as a separator.
                                    if (paramChar == ';' || paramChar == ',') {
                                        addHeaderParameter(parameters, text, index, paramEnd, "")
                                        break
                                    }
                                    paramEnd++
                                }
                                index = paramEnd
                                continue
                            }
                            // Plain value characters are passed over. The item's value is later
                            // cut at valueEnd, or at the comma or end position when no ';' was
                            // seen.
                            index++
                            continue
                        }
                        (items.value as ArrayList<Any?>).add(
                            sz.k(
                                trimmedSubstring(start, valueEnd ?: index, text),
                                if (parameters.a()) parameters.value as List<*> else empty
                            )
                        )
                        // Steps past the ',' so the next item starts after it. The else branch
                        // below, reached once the scan passes the end, adds the last item without
                        // this step.
                        index++
                    } else {
                        (items.value as ArrayList<Any?>).add(
                            sz.k(
                                trimmedSubstring(start, valueEnd ?: index, text),
                                if (parameters.a()) parameters.value as List<*> else empty
                            )
                        )
                    }
                    // start is now either just after a comma or past the end of the scan, in which
                    // case the outer loop stops.
                    start = index
                    break
                }
            }
            return if (items.a()) items.value as List<*> else empty
        }

        /**
         * Adds a name/value pair built by sz.l to the item's parameter list, with the name cut
         * from start to end by trimmedSubstring. An empty name, as between the two semicolons of
         * ';;', is dropped without touching the Lazy, so an item whose parameter names are all
         * empty still pairs with empty.
         */
        @JvmStatic
        fun addHeaderParameter(parameters: Lazy<Any?>, text: String, start: Int, end: Int, value: String) {
            val name = trimmedSubstring(start, end, text)
            if (name.length == 0) {
                return
            }
            (parameters.value as ArrayList<Any?>).add(sz.l(name, value))
        }

        /**
         * Reads one value of any kind from reader, recursing into arrays and objects, and returns
         * plain containers: an ArrayList for arrays and a LinkedHashMap for objects. The token
         * from peek is mapped to an integer by z.g_2.f, and the when branches on it. Codes outside
         * the listed ones throw IllegalStateException with the token text from sx.c_2.w. Each
         * branch consumes exactly the value it returns, so the caller's hasNext loop stays
         * aligned.
         */
        @JvmStatic
        fun readJsonValue(reader: va.d_2): Any? {
            val token = reader.peek()
            when (z.g_2.f(token)) {
                0 -> {
                    reader.g()
                    val list = ArrayList<Any?>()
                    while (reader.hasNext()) {
                        list.add(readJsonValue(reader))
                    }
                    reader.endArray()
                    return list
                }
                2 -> {
                    reader.d()
                    // LinkedHashMap keeps members in the order read. A repeated name keeps the
                    // later value, in the position of the first occurrence.
                    val map = LinkedHashMap<Any?, Any?>()
                    while (reader.hasNext()) {
                        map[reader.nextName()] = readJsonValue(reader)
                    }
                    reader.endObject()
                    return map
                }
                5 -> return reader.nextString()
                // Numbers are tried as Int, then Long, then Double, each throw falling through to
                // the next attempt. If all three throw, the result comes from o0 on the reader.
                6, 7 -> return try {
                    reader.nextInt()
                } catch (intError: Exception) {
                    try {
                        reader.nextLong()
                    } catch (longError: Exception) {
                        try {
                            reader.nextDouble()
                        } catch (doubleError: Exception) {
                            reader.o0()
                        }
                    }
                }
                8 -> return reader.nextBoolean()
                9 -> {
                    reader.nextNull()
                    return null
                }
                else -> throw IllegalStateException("unknown token " + sx.c_2.w(token))
            }
        }

        /**
         * When G yields the Empty marker, a new fs.a_2 is created and passed to a0. Otherwise,
         * whatever G yielded is cast and returned. The two Q calls with fixed keys are closed by
         * the two p(false) calls before returning, and that pairing has to stay balanced if steps
         * are added between them.
         */
        @JvmStatic
        fun rememberState(composer: app.dispatch.ComposerImpl): fs.a_2 {
            composer.Q(-625382973)
            composer.Q(813088615)
            var state = composer.G()
            if (state === runtime.ComposerCompanion.Empty) {
                state = fs.a_2()
                composer.a0(state)
            }
            val result = state as fs.a_2
            composer.p(false)
            composer.p(false)
            return result
        }

        /**
         * Runs scrollable.c with i1_2.Default and a w0_2 block built from the w_2 holder and the
         * requested value. Once that suspending call completes, the float in the holder's d field
         * is returned.
         */
        @JvmStatic
        suspend fun scrollBy(scrollable: k1_2, value: Float): Float {
            val consumed = w_2()
            scrollable.c(i1_2.Default, w0_2(consumed, value, null))
            return consumed.d
        }

        /**
         * Stores the text around the cursor and the selection bounds in the editor's extras under
         * the EditorInfoCompat key strings, so they can be read back by key from the Bundle.
         */
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            // extras may be null on a fresh EditorInfo, so a Bundle is created before any put.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            // The text is copied into a SpannableStringBuilder, so later edits to the caller's
            // object do not change what is stored. A null text stores null under the key.
            val copy = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", copy)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        /**
         * Builds a jz.c_2 entry from a response, stores it in cache under the request URL with
         * cache.c, and returns it. The entry combines the body bytes, the status, the two times,
         * the headers, the value from f(), the expiry from ph.j_2.r and the caller's varyKeys.
         */
        @JvmStatic
        suspend fun storeResponse(cache: jz.b_2, response: pz.b_2, varyKeys: Map<String, String>): jz.c_2 {
            val requestUrl = response.j0().d().url
            // The body bytes are taken before n60.k.E(response) runs. The remaining fields are
            // read after it, so this order matters if steps are moved.
            val body = ci.e_2.Z(response.b())
            val bytes = android.support.v4.media.session.b_2.l0(body as e00.d_2)
            n60.k.E(response)
            val url = response.j0().d().url
            val status = response.e()
            val requestTime = response.c()
            val headers = response.headers
            val version = response.f()
            val responseTime = response.d()
            val expires = ph.j_2.r(response)
            val entry = jz.c_2(url, status, requestTime, responseTime, version, expires, headers, varyKeys, bytes)
            cache.c(requestUrl, entry)
            return entry
        }

        /**
         * Cuts text from start (inclusive) to end (exclusive) and passes the piece through r_2.Y0.
         * String.substring throws IndexOutOfBoundsException when end is below start or beyond the
         * length. The callers in the header parser pass indexes they found while scanning text.
         */
        @JvmStatic
        fun trimmedSubstring(start: Int, end: Int, text: String): String {
            val part = text.substring(start, end)
            return r_2.Y0(part).toString()
        }

        /**
         * Returns the entry found in j30.o_2.d for type, or the result of p_2.f(type) when there
         * is none. This method does not add that result to the map.
         */
        @JvmStatic
        fun lookupOrCreate(type: g1_2): a30.o_2 {
            val cached = j30.o_2.d.get(type) as a30.o_2?
            if (cached == null) {
                return p_2.f(type)
            }
            return cached
        }

        @JvmStatic
        fun setUrl(builder: oz.d_2, urlString: String) {
            e0_2.b(builder.a, urlString)
        }

        /**
         * Combines a list of q_2 values into one new q_2, which a shared pk.k listener sized to
         * the list is attached for. Null or empty input returns taskForResult(null) at once.
         * Otherwise, every element is checked for null before any listener is attached, so a list
         * with a null fails with NullPointerException without registering anything.
         */
        @JvmStatic
        fun whenAll(tasks: List<q_2>?): q_2 {
            if (tasks != null && !tasks.isEmpty()) {
                for (task in tasks) {
                    if ((task as q_2?) == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val result = q_2()
                // One listener, created with the list size and the result, is shared by all
                // elements. It is registered three times on each element, through d, c and a, all
                // on executor pk.i_2.b.
                val listener = pk.k(tasks.size, result)
                for (task in tasks) {
                    val executor = pk.i_2.b
                    task.d(executor, listener)
                    task.c(executor, listener)
                    task.a(executor, listener)
                }
                return result
            }
            return taskForResult(null)
        }

        /**
         * With no arguments it returns taskForResult(Collections.EMPTY_LIST). Otherwise the
         * varargs are wrapped by Arrays.asList, a fixed-size list backed by the array, and whenAll
         * on that list provides the q_2 that the d30.e0_2 continuation follows.
         */
        @JvmStatic
        fun whenAllSuccess(vararg tasks: q_2): q_2 {
            if (tasks.size == 0) {
                return taskForResult(Collections.EMPTY_LIST)
            }
            val collection: Collection<q_2> = Arrays.asList(*tasks)
            val executor = pk.i_2.a
            if (collection != null && !collection.isEmpty()) {
                val list = collection as List<q_2>
                val allTask = whenAll(list)
                // The continuation keeps the original list in its d field. It is attached through
                // f on executor pk.i_2.a, not the pk.i_2.b used inside whenAll.
                val continuation = d30.e0_2()
                continuation.d = list
                return allTask.f(executor, continuation)
            }
            return taskForResult(Collections.EMPTY_LIST)
        }

        /**
         * Returns the context class loader of a named thread, creating that thread if needed, and
         * caches it in classLoader. All work happens while holding the lock on the AppUtils class
         * object, so concurrent callers wait and then see the cached value. The thread is searched
         * for in a named child group of the main looper thread's group and is created there when
         * absent. When the loader cannot be read, null is stored and returned, and the next call
         * starts over.
         */
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            synchronized(AppUtils::class.java) {
                if (classLoader == null) {
                    var thread = dynamiteThread
                    var loader: ClassLoader? = null
                    // Enumeration runs only when no thread was stored earlier. A stored thread is
                    // reused even while classLoader is still null.
                    if (thread == null) {
                        val mainGroup = Looper.getMainLooper().thread.threadGroup
                        if (mainGroup != null) {
                            // A second lock, on the Void class object, serialises the group and
                            // thread enumeration with any other code that takes the same lock.
                            synchronized(Void::class.java) {
                                try {
                                    // The arrays are sized from the active counts read just before
                                    // enumerate fills them. The loops walk up to those counts and
                                    // stop at the first element with the expected name.
                                    val groupCount = mainGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                    mainGroup.enumerate(groups)
                                    var loaderGroup: ThreadGroup? = null
                                    for (index in 0 until groupCount) {
                                        val group = groups[index]!!
                                        if ("dynamiteLoader" == group.name) {
                                            loaderGroup = group
                                            break
                                        }
                                    }
                                    // When no child group has the expected name, a group with that
                                    // name is created under the main thread's group, so later
                                    // enumerations find it.
                                    if (loaderGroup == null) {
                                        loaderGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                                    }
                                    val threadCount = loaderGroup.activeCount()
                                    val threads = arrayOfNulls<Thread>(threadCount)
                                    loaderGroup.enumerate(threads)
                                    for (index in 0 until threadCount) {
                                        val candidate = threads[index]!!
                                        if ("GmsDynamite" == candidate.name) {
                                            thread = candidate
                                            break
                                        }
                                    }
                                    // No thread with the expected name exists, so a j0_2 is built
                                    // in the loader group, its context class loader is set to
                                    // null, and it is started.
                                    if (thread == null) {
                                        val created = j0_2(loaderGroup, "GmsDynamite")
                                        thread = created
                                        created.contextClassLoader = null
                                        created.start()
                                    }
                                } catch (e: SecurityException) {
                                    // A SecurityException from enumeration is logged as a warning.
                                    // Whatever thread was found before it is kept, which may be
                                    // null.
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }
                        // Stored even when null. The next call then sees null here and tries
                        // enumeration again.
                        dynamiteThread = thread
                    }
                    val lockThread = thread
                    if (lockThread != null) {
                        // The context class loader is read while holding the thread's own monitor.
                        // The read goes through dynamiteThread, which at this point holds the same
                        // thread as lockThread.
                        synchronized(lockThread) {
                            try {
                                loader = dynamiteThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    // A null loader leaves the cache empty, so the next call repeats the whole
                    // lookup.
                    classLoader = loader
                }
                return classLoader
            }
        }

        /**
         * Turns a finished q_2 into its value or an exception. When j() is true, the value from
         * h() is returned. When the d flag is set, a CancellationException is thrown. Otherwise,
         * the error from g() is wrapped in ExecutionException. awaitTask and awaitTaskWithTimeout
         * call it only after i() is true or their latch has been released.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: q_2): Any? {
            if (task.j()) {
                return task.h()
            }
            if (task.d) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.g())
        }

        /**
         * Renders the stories grid view with modifier and a state holder from hx.d_2.a, built from
         * widgetId, labels, count and the fixed false and true flags. The holder flags are
         * repacked from changed: shifted is changed shr 3, and the value passed is (shifted and
         * 0xe) or 0x6c40 or (shifted and 0x380). For changed 0x70, shifted is 0xe and the value
         * passed is 0x6c4e. The grid call gets changed and 0xe combined with the handler's $stable
         * shifted left by 3.
         */
        @JvmStatic
        fun StoriesWidgetGrid(modifier: Modifier, widgetId: String?, labels: List<*>, count: Int?, composer: Composer, changed: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(-1871311101)
            val shifted = changed shr 3
            BlazeComposeStoriesWidgetGridViewKt.BlazeComposeStoriesWidgetGridView(
                modifier,
                hx.d_2.a(widgetId, labels, count, false, true, startedComposer, shifted and 0xe or 0x6c40 or (shifted and 0x380)),
                startedComposer,
                changed and 0xe or (BlazeComposeWidgetStoriesStateHandler.`$stable` shl 3)
            )
            // When r() returns a scope, a gx.a_2 built from the same arguments, with tag 2, goes
            // into its d field. The other composables here end the same way with their own
            // argument sets.
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = gx.a_2(modifier, widgetId, labels, count, changed, 2)
            }
        }

        /**
         * Builds an e3.d_2 from the display density and the configuration's font scale. The third
         * argument comes from f3.b_2.a(fontScale), and e3.k(fontScale) is used only when that
         * returns null.
         */
        @JvmStatic
        fun createDensity(context: Context): e3.d_2 {
            val fontScale = context.resources.configuration.fontScale
            return e3.d_2(context.resources.displayMetrics.density, fontScale, f3.b_2.a(fontScale) ?: e3.k(fontScale))
        }

        /**
         * Draws content only for an xo.c_2 state, passing its a field as pq.c_2 to vr.k.c with
         * flags 8. xo.e_2.a and any other value draw nothing, because the when has no else branch.
         * The scope is set up in every case.
         */
        @JvmStatic
        fun ResultContent(state: aw.c_2, action: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(1540858550)
            val content = state.c
            when (content) {
                is xo.c_2 -> vr.k.c(content.a as pq.c_2, startedComposer, 8)
                xo.e_2.a -> {}
            }
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = uv.g_2(state, action, changed, 1)
            }
        }

        /**
         * Lays out match actions in a top-aligned row whose arrangement uses the spacing g from
         * the at.k.a local and ui.Alignments.M. For an UPCOMING match it shows a buy-tickets
         * control through t1_2.g and a game-hub control through t1_2.i with colour at.a_2.g. For
         * any other status it shows only a game-hub control through t1_2.g. Each click handler is
         * a kv.b_2 over actions, with tag 1, 2 or 3 telling the three apart.
         */
        @JvmStatic
        fun MatchActions(modifier: Modifier, match: lv.b_2, actions: ax.i_2, composer: Composer, changed: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(1397760061)
            val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(
                layout.Arrangements.h((startedComposer.k(at.k.a) as at.j_2).g, ui.Alignments.M),
                ui.Alignments.top,
                startedComposer,
                0
            )
            val compositeKey = startedComposer.P
            val localMap = startedComposer.m()
            val materialized = ui.ComposedModifiers.materialize(startedComposer, modifier)
            val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
            startedComposer.U()
            if (startedComposer.O) {
                startedComposer.l(nodeFactory)
            } else {
                startedComposer.d0()
            }
            app.dispatch.ComposerUtils.updateNode(startedComposer, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(startedComposer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompositeKey = node.ComposeUiNodeSetters.setCompositeKeyHash
            // The composite key is written when O is true, or when the value from G differs from
            // compositeKey.
            if (startedComposer.O || startedComposer.G() != compositeKey) {
                sx.c_2.p(compositeKey, startedComposer, compositeKey, setCompositeKey)
            }
            app.dispatch.ComposerUtils.updateNode(startedComposer, materialized, node.ComposeUiNodeSetters.setModifier)
            val status = match.h
            val upcoming = tt.l.UPCOMING
            val empty = runtime.ComposerCompanion.Empty
            if (status == upcoming) {
                startedComposer.Q(169754588)
                val buyTicketsLabel = s9.f_2.i(R.string.match_centre_buy_tickets)
                val style = `as`.a_2.e
                startedComposer.Q(-410161143)
                val actionsChanged = startedComposer.f(actions)
                var onBuyTickets = startedComposer.G()
                // The handler is rebuilt only when f(actions) is true or G yields the Empty
                // marker. Otherwise the value from G is reused as the click lambda.
                if (actionsChanged || onBuyTickets === empty) {
                    onBuyTickets = kv.b_2(actions, 1)
                    startedComposer.a0(onBuyTickets)
                }
                val buyTicketsClick = onBuyTickets as Function0<Unit>
                startedComposer.p(false)
                t1_2.g(buyTicketsLabel, null, null, false, style, false, null, null, 0L, 0L, null, buyTicketsClick, startedComposer, 0, 0, 4078)
                val gameHubLabel = s9.f_2.i(R.string.match_centre_game_hub)
                val gameHubColor = at.a_2.g
                startedComposer.Q(-410150938)
                val actionsChangedAgain = startedComposer.f(actions)
                var onGameHub = startedComposer.G()
                if (actionsChangedAgain || onGameHub === empty) {
                    onGameHub = kv.b_2(actions, 2)
                    startedComposer.a0(onGameHub)
                }
                val gameHubClick = onGameHub as Function0<Unit>
                startedComposer.p(false)
                // This game-hub control uses t1_2.i with an explicit colour. The branch below uses
                // t1_2.g, the same call as the buy-tickets control.
                t1_2.i(gameHubLabel, null, null, style, false, null, 0L, gameHubColor, 0.0f, 0L, gameHubClick, startedComposer, 0, 0, 1774)
                startedComposer.p(false)
            } else {
                startedComposer.Q(170339806)
                val gameHubLabel = s9.f_2.i(R.string.match_centre_game_hub)
                val style = `as`.a_2.e
                startedComposer.Q(-410142042)
                val actionsChanged = startedComposer.f(actions)
                var onGameHub = startedComposer.G()
                if (actionsChanged || onGameHub === empty) {
                    onGameHub = kv.b_2(actions, 3)
                    startedComposer.a0(onGameHub)
                }
                val gameHubClick = onGameHub as Function0<Unit>
                startedComposer.p(false)
                t1_2.g(gameHubLabel, null, null, false, style, false, null, null, 0L, 0L, null, gameHubClick, startedComposer, 0, 0, 4078)
                startedComposer.p(false)
            }
            startedComposer.p(true)
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = ax.e_2(changed, 10, modifier, match, actions)
            }
        }

        /**
         * Shows the knockouts page in a web view. When changed is 0 and x() is true, the body is
         * skipped through K() and only the scope is updated. Otherwise it builds the page URL and
         * keeps a ks.r_2 in the slot using the Empty-marker pattern. It then resolves a
         * MelvaRioViewModel from the current ViewModelStoreOwner and passes all three to am.b_2.k.
         */
        @JvmStatic
        fun KnockoutsWebView(changed: Int, composer: Composer) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(826510939)
            if (changed == 0 && startedComposer.x()) {
                startedComposer.K()
            } else {
                startedComposer.k(tp.b_2.d) as up.i_2
                val environment = startedComposer.k(tp.d_2.a) as os.e_2
                val locale = Locale.getDefault()
                val language = android.support.v4.media.session.b_2.s0(locale).a()
                val themeMode = n60.k.N(startedComposer)
                // The URL is environment.f(), then /2027 only when environment.a.a() is
                // rs.b_2.Prod, then '/', the language from the default locale, the knockouts path,
                // and the theme mode from n60.k.N. With f() = B and language en, this gives
                // B/2027/en/webviews/knockouts?webview=true&themeMode= followed by the mode in
                // Prod, and the same without /2027 elsewhere.
                val url = environment.f() + (if (environment.a.a() == rs.b_2.Prod) "/2027" else "") + "/" + language +
                        "/webviews/knockouts?webview=true&themeMode=" + themeMode
                startedComposer.Q(1464184061)
                var webState = startedComposer.G()
                if (webState === runtime.ComposerCompanion.Empty) {
                    webState = ks.r_2()
                    startedComposer.a0(webState)
                }
                val navigator = webState as ks.r_2
                startedComposer.p(false)
                startedComposer.Q(-2029292185)
                // A missing ViewModelStoreOwner throws IllegalStateException. Creation extras come
                // from the owner when it is an androidx.lifecycle.k, and from k5.a_2.b otherwise.
                val owner = l5.b_2.a(startedComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ph.o_2.u(owner, startedComposer)
                startedComposer.R(1729797275)
                val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                // url goes in as the third argument of ph.j_2.Y, where MatchesScreen passes null.
                val viewModel = ph.j_2.Y(z_2.a.c(MelvaRioViewModel::class.java), owner, url, factory, extras, startedComposer)
                startedComposer.p(false)
                startedComposer.p(false)
                am.b_2.k(url, navigator, viewModel as MelvaRioViewModel, androidx.compose.foundation.layout.c_2.c, false, false,
                    startedComposer, 146828864, 608)
            }
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = ax.g_2(changed, 15)
            }
        }

        /**
         * Entry composable for the matches screen. It resolves the view model, a coroutine scope
         * and the tab, and wires two qv.e_2 handlers through ph.j_2.a and a drawer handler through
         * ph.g_2.b. The state collected from resolvedViewModel.j() goes to MatchesScaffold. Bit 2
         * of defaults means selectedTab was not supplied, and the Schedule tab's ordinal is used
         * instead. The skip test, the view-model choice and the flags passed on all depend on the
         * dirty bits built below.
         */
        @JvmStatic
        fun MatchesScreen(drawerState: DrawerState, selectedTab: Int, viewModel: MatchesViewModel?, composer: Composer, changed: Int, defaults: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(1737773685)
            var tab = selectedTab
            // Drawer bits are changed ORed with 4 when f(drawerState) is true, and with 2
            // otherwise.
            val drawerDirty = changed or (if (startedComposer.f(drawerState)) 4 else 2)
            // Tab bits are 32 when defaults lacks bit 2 and d(tab) is true, and 16 otherwise.
            val tabDirty = if ((defaults and 2) == 0 && startedComposer.d(tab)) 32 else 16
            // 0x80 is always set. The body is skipped only when dirty and 0x2db equals 146 and x()
            // is true. With changed 0 and both f and d false, dirty is 2 or 16 or 0x80 = 146, the
            // masked value is 146, and the skip applies. A 4 or 32 from a changed argument breaks
            // the match.
            var dirty = drawerDirty or tabDirty or 0x80
            var currentViewModel: MatchesViewModel?
            if ((dirty and 0x2db) == 146 && startedComposer.x()) {
                startedComposer.K()
                currentViewModel = viewModel
            } else {
                startedComposer.M()
                val resolvedViewModel: MatchesViewModel
                val finalDirty: Int
                // With bit 1 of changed set and w() false, the caller's viewModel is reused. The
                // !! throws NullPointerException if it is null.
                if ((changed and 1) != 0 && !startedComposer.w()) {
                    startedComposer.K()
                    resolvedViewModel = viewModel!!
                    // Clears 0x70 when defaults bit 2 is set and always clears 0x380, as the other
                    // branch does.
                    finalDirty = (if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty) and 0x380.inv()
                } else {
                    if ((defaults and 2) != 0) {
                        // Default tab is rv.c_2.Schedule.ordinal, and the tab bits 0x70 are
                        // cleared from dirty.
                        tab = rv.c_2.Schedule.ordinal
                        dirty = dirty and 0x70.inv()
                    }
                    startedComposer.Q(-2029292185)
                    // Without a ViewModelStoreOwner this throws IllegalStateException. Extras
                    // follow the same rule as in KnockoutsWebView.
                    val owner = l5.b_2.a(startedComposer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ph.o_2.u(owner, startedComposer)
                    startedComposer.R(1729797275)
                    val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                    val created = ph.j_2.Y(z_2.a.c(MatchesViewModel::class.java), owner, null, factory, extras, startedComposer)
                    startedComposer.p(false)
                    startedComposer.p(false)
                    resolvedViewModel = created as MatchesViewModel
                    finalDirty = dirty and 0x380.inv()
                }
                startedComposer.q()
                val remembered = startedComposer.G()
                // The coroutine scope is the d field of the a0_2 read from the slot, or of the one
                // built by o0_2.f when the slot holds the Empty marker.
                val coroutineScope = ((if (remembered === runtime.ComposerCompanion.Empty) o0_2.f(app.dispatch.ComposerUtils.z(startedComposer), startedComposer) else remembered) as a0_2).d
                ph.j_2.a(null, null, qv.e_2(resolvedViewModel, 0), null, qv.e_2(resolvedViewModel, 1), null, null, null, null,
                    startedComposer, 0, 491)
                // ph.g_2.b receives resolvedViewModel.i and a bu.g_2 built over coroutineScope and
                // drawerState, with tag 2.
                ph.g_2.b(resolvedViewModel.i, null, bu.g_2(coroutineScope, drawerState, 2), startedComposer, 8, 2)
                val state = app.dispatch.ComposerUtils.w(resolvedViewModel.j(), startedComposer, 8).value as qv.h_2
                currentViewModel = resolvedViewModel
                // The tab bits move up for MatchesScaffold: (finalDirty shl 3 and 0x380) or 8. A
                // finalDirty holding 32 gives 0x100 or 8 = 264.
                MatchesScaffold(
                    state,
                    ax.i_2(1, resolvedViewModel, MatchesViewModel::class.java, "setAction",
                        "setAction(Lcom/telvidor/main/base/ui/viewmodel/Action;)Lkotlinx/coroutines/Job;", 8, 23),
                    tab,
                    startedComposer,
                    (finalDirty shl 3 and 0x380) or 8
                )
            }
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = qv.f_2(drawerState, tab, currentViewModel, changed, defaults)
            }
        }

        /**
         * Row of share icons with one clickable box per item. Each icon is loaded by m20.a_2.U
         * from the item's d, in a box sized by the f value of the yq.b_2.d local, and receives the
         * a value of the at.g_2.a local. A click runs a bg.a_2 lambda that holds onShareClicked
         * and that item.
         */
        @JvmStatic
        fun ShareIcons(modifier: Modifier, alignment: m1.b_2, items: List<*>?, onShareClicked: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(267215341)
            // dirty combines changed with 4 or 2 from f(modifier), 0x80, and 2048 or 1024 from
            // h(onShareClicked); alignment and items add no bits. The skip needs dirty and 0x16db
            // to equal 1170 = 2 + 16 + 128 + 1024. With changed 0 and nothing changed, the masked
            // value is 1154, which lacks the 16, so the body runs. changed 16 with the same
            // modifier and callback gives 1170.
            val dirty = changed or (if (startedComposer.f(modifier)) 4 else 2) or 0x80 or
                    (if (startedComposer.h(onShareClicked)) 2048 else 1024)
            val currentItems: List<*>?
            if ((dirty and 0x16db) == 1170 && startedComposer.x()) {
                startedComposer.K()
                currentItems = items
            } else {
                startedComposer.M()
                val finalDirty: Int
                // With bit 1 of changed set and w() false, the caller's items are kept. On the
                // other path, items is replaced by the list in zq.a_2.k.
                if ((changed and 1) != 0 && !startedComposer.w()) {
                    startedComposer.K()
                    finalDirty = dirty and 0x380.inv()
                    currentItems = items
                } else {
                    currentItems = zq.a_2.k
                    finalDirty = dirty and 0x380.inv()
                }
                startedComposer.q()
                // The row is arranged with the e value of the yq.b_2.d local and the caller's
                // alignment, centred vertically.
                val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(
                    layout.Arrangements.h((startedComposer.k(yq.b_2.d) as yq.c_2).e, alignment),
                    ui.Alignments.centerVertically,
                    startedComposer,
                    48
                )
                val compositeKey = startedComposer.P
                val localMap = startedComposer.m()
                val materialized = ui.ComposedModifiers.materialize(startedComposer, modifier)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                startedComposer.U()
                if (startedComposer.O) {
                    startedComposer.l(nodeFactory)
                } else {
                    startedComposer.d0()
                }
                app.dispatch.ComposerUtils.updateNode(startedComposer, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(startedComposer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKey = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (startedComposer.O || startedComposer.G() != compositeKey) {
                    sx.c_2.p(compositeKey, startedComposer, compositeKey, setCompositeKey)
                }
                app.dispatch.ComposerUtils.updateNode(startedComposer, materialized, node.ComposeUiNodeSetters.setModifier)
                startedComposer.Q(-569031356)
                // A null currentItems fails this cast with NullPointerException before any icon is
                // drawn.
                val iterable = currentItems as Iterable<zq.a_2>
                val results = ArrayList<Any?>(x10.p_2.w(iterable, 10))
                for (item in iterable) {
                    // Each item builds its own box node. The size is read from the local inside
                    // the loop, so every box uses the value current at this composition.
                    val size = (startedComposer.k(yq.b_2.d) as yq.c_2).f
                    val baseModifier = ui.EmptyModifier.INSTANCE
                    val sizedModifier = androidx.compose.foundation.layout.c_2.i(baseModifier, size)
                    val boxPolicy = e0.o_2.e(ui.Alignments.d, false)
                    val itemKey = startedComposer.P
                    val itemLocalMap = startedComposer.m()
                    val itemMaterialized = ui.ComposedModifiers.materialize(startedComposer, sizedModifier)
                    val itemNodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                    startedComposer.U()
                    if (startedComposer.O) {
                        startedComposer.l(itemNodeFactory)
                    } else {
                        startedComposer.d0()
                    }
                    app.dispatch.ComposerUtils.updateNode(startedComposer, boxPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                    app.dispatch.ComposerUtils.updateNode(startedComposer, itemLocalMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setItemKey = node.ComposeUiNodeSetters.setCompositeKeyHash
                    if (startedComposer.O || startedComposer.G() != itemKey) {
                        sx.c_2.p(itemKey, startedComposer, itemKey, setItemKey)
                    }
                    app.dispatch.ComposerUtils.updateNode(startedComposer, itemMaterialized, node.ComposeUiNodeSetters.setModifier)
                    val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(baseModifier, ui.Alignments.p)
                    startedComposer.Q(-1721052449)
                    // The click lambda is rebuilt when the 0x1c00 bits of finalDirty equal 2048,
                    // meaning h(onShareClicked) was true, or when f(item) is true, or when G
                    // yields the Empty marker.
                    val clickChanged = ((finalDirty and 0x1c00) == 2048) or startedComposer.f(item)
                    var onClick = startedComposer.G()
                    if (clickChanged || onClick === runtime.ComposerCompanion.Empty) {
                        onClick = bg.a_2(8, onShareClicked, item)
                        startedComposer.a0(onClick)
                    }
                    val click = onClick as Function0<Unit>
                    startedComposer.p(false)
                    val clickableModifier = androidx.compose.foundation.a_2.e(alignedModifier, null, click, 7)
                    v0.g1_2.a(m20.a_2.U(item.d, startedComposer, 0), null, clickableModifier,
                        (startedComposer.k(at.g_2.a) as at.f_2).a, startedComposer, 56, 0)
                    startedComposer.p(true)
                    results.add(Unit)
                }
                startedComposer.p(false)
                startedComposer.p(true)
            }
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = cr.a_2(modifier, alignment, currentItems, onShareClicked, changed, 2)
            }
        }

        /**
         * Builds the scaffold through x2_2.a with two lambdas from i1.d_2.c. Key 1216839179 wraps
         * bu.i_2(10, onAction, context), and key -1492285674 wraps qv.g_2(state, onAction,
         * selectedTab, 1). The Context comes from the AndroidCompositionLocals_androidKt.b local.
         */
        @JvmStatic
        fun MatchesScaffold(state: qv.h_2, onAction: ax.i_2, selectedTab: Int, composer: Composer, changed: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(-1265811897)
            val context = startedComposer.k(AndroidCompositionLocals_androidKt.b) as Context
            x2_2.a(null, i1.d_2.c(1216839179, bu.i_2(10, onAction, context), startedComposer), null, null, null, 0, 0L, 0L,
                null, i1.d_2.c(-1492285674, qv.g_2(state, onAction, selectedTab, 1), startedComposer), startedComposer,
                805306416, 509)
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = qv.f_2(state, onAction, selectedTab, changed)
            }
        }

        /**
         * Tab strip for the matches screen. A MutableState starting at null and a derived state
         * over ks.e_2(12, state) go into an ax.k block, which is passed to ComposerUtils.f
         * together with targetValue. Titles and icons come from the entries of rv.c_2.r in order
         * and are passed to mx.c_2.l with selectedTab and a bu.j_2 built over the analytics local.
         */
        @JvmStatic
        fun MatchesTabs(pagerState: LazyListState, state: qv.h_2, onAction: ax.i_2, selectedTab: Int, composer: Composer, changed: Int) {
            val startedComposer = composer as app.dispatch.ComposerImpl
            startedComposer.S(-1998503794)
            startedComposer.Q(-1998745219)
            var remembered = startedComposer.G()
            val empty = runtime.ComposerCompanion.Empty
            if (remembered === empty) {
                remembered = app.dispatch.ComposerUtils.mutableStateOf(null, a1.x0_2.q)
                startedComposer.a0(remembered)
            }
            val pendingPage = remembered as MutableState
            startedComposer.p(false)
            val tabs = am.b_2.F(state)
            startedComposer.Q(-1998742994)
            val tabsChanged = startedComposer.f(tabs)
            var rememberedIndex = startedComposer.G()
            // The derived state is rebuilt when f(tabs) is true, tabs being am.b_2.F(state), or
            // when G yields the Empty marker.
            if (tabsChanged || rememberedIndex === empty) {
                rememberedIndex = app.dispatch.ComposerUtils.derivedStateOf(ks.e_2(12, state))
                startedComposer.a0(rememberedIndex)
            }
            val targetIndex = rememberedIndex as State<Any?>
            startedComposer.p(false)
            val targetValue = targetIndex.value as Int?
            startedComposer.Q(-1998736931)
            // The block is rebuilt when f(pagerState) or f(targetIndex) is true. Kotlin's or on
            // Booleans evaluates both calls.
            val effectChanged = startedComposer.f(pagerState) or startedComposer.f(targetIndex)
            var effect = startedComposer.G()
            if (effectChanged || effect === empty) {
                effect = ax.k(pagerState, pendingPage, targetIndex, null, 8)
                startedComposer.a0(effect)
            }
            val effectBlock = effect as functions.ComposableInvoker2
            startedComposer.p(false)
            app.dispatch.ComposerUtils.f(startedComposer, targetValue, effectBlock)
            val tabEntries = rv.c_2.r
            val analytics = startedComposer.k(qp.a_2.a) as qp.b_2
            startedComposer.Q(-1998727210)
            // Titles come from n60.k.b0 on each entry's d, and the icon list below uses each
            // entry's e, so both lists follow the index order of rv.c_2.r.
            val titles = ArrayList<Any?>(x10.p_2.w(tabEntries, 10))
            val titleIterator = p0_2(8, tabEntries)
            while (titleIterator.hasNext()) {
                titles.add(n60.k.b0((titleIterator.next() as rv.c_2).d, startedComposer))
            }
            startedComposer.p(false)
            val icons = ArrayList<Any?>(x10.p_2.w(tabEntries, 10))
            val iconIterator = p0_2(8, tabEntries)
            while (iconIterator.hasNext()) {
                icons.add((iconIterator.next() as rv.c_2).e)
            }
            mx.c_2.l(titles, icons, bu.j_2(analytics, 2), selectedTab, startedComposer, 12582984)
            val scope = startedComposer.r()
            if (scope != null) {
                scope.d = ar.d_2(pagerState, state, onAction, selectedTab, changed)
            }
        }

        /**
         * Decides a parent category's status from its SubGroups array. A subgroup whose Status
         * starts with always counts as always-active and as matching. For any other subgroup, the
         * status comes from purposeHelper.b under the legitimate-interest key when
         * useLegitimateInterest is true and both helpers are non-null. Otherwise it comes from
         * consentStatus under CustomGroupId, or is -1 when absent. A status of 0 returns 0 at
         * once. A negative status counts as matching, and a positive one counts as neither. A
         * missing SubGroups array throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun resolveParentStatus(
            consentStatus: JSONObject,
            parentStatus: Int,
            group: JSONObject,
            useLegitimateInterest: Boolean,
            purposeHelper: ak.b_2?,
            preferences: NamedPreferences?,
            cultureData: JSONObject
        ): Int {
            val subGroups = group.getJSONArray("SubGroups")
            var alwaysActive = 0
            var matching = 0
            for (index in 0 until subGroups.length()) {
                val subGroup = subGroups.getJSONObject(index)
                if (subGroup.optString("Status", "").startsWith("always")) {
                    matching++
                    alwaysActive++
                } else {
                    val groupId = subGroup.optString("CustomGroupId", "-1")
                    val status: Int
                    if (useLegitimateInterest && purposeHelper != null && preferences != null) {
                        status = purposeHelper.b(ak.b_2.U(groupId), "purposeLegitimateInterests", "active", preferences, false, cultureData)
                    } else if (consentStatus.has(groupId)) {
                        status = consentStatus.getInt(groupId)
                    } else {
                        status = -1
                    }
                    if (status == 0) {
                        return 0
                    }
                    if (status < 0) {
                        matching++
                    }
                }
            }
            // If any subgroup is always-active, parentStatus is kept only when all are. Otherwise,
            // it is kept only when every subgroup matched. Examples: [always, always] keeps
            // parentStatus, [always, -1] gives 1, [-1, -1] keeps parentStatus, [1, -1] gives 1,
            // and [1, 0] gives 0 from the loop. An empty array has 0 matching out of 0, so
            // parentStatus is kept.
            if (if (alwaysActive > 0) alwaysActive == subGroups.length() else matching == subGroups.length()) {
                return parentStatus
            }
            return 1
        }

        /**
         * Calls getPackageInfo with the PackageInfoFlags overload from API 33 (TIRAMISU), and the
         * int overload below it. A NameNotFoundException becomes a null result.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getPackageInfoCompat(manager: PackageManager, packageName: String, flags: Int): PackageInfo? {
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
                } else {
                    manager.getPackageInfo(packageName, flags)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        /**
         * Maps story DTOs to StoryModel objects, one per list element and in order; a null list
         * returns empty. A null story element still yields a model built entirely from the
         * defaults below. Every model also gets a fresh createdAt Date and the fixed false and 0
         * values for its trailing arguments.
         */
        @JvmStatic
        fun toStoryModels(stories: List<StoryDto?>?, defaultAdInfo: AdInfoDto?): List<*> {
            val empty = x10.v_2.d
            if (stories != null) {
                val models = ArrayList<Any?>(x10.p_2.w(stories, 10))
                for (story in stories) {
                    // Missing story fields default to empty strings for id, title and description,
                    // false for live, and the current time for updateTime.
                    val id = story?.id ?: ""
                    val title = story?.title ?: ""
                    val description = story?.description ?: ""
                    val live = story?.isLive ?: false
                    val updateTime = story?.updateTime ?: Date()
                    val thumbnails = yc.c_2.a(story?.thumbnails)
                    val pages = story?.pages
                    val pageModels: List<*>
                    if (pages != null) {
                        val pageList = ArrayList<Any?>()
                        for (page in pages) {
                            // Null pages are dropped. Missing page fields default to "" for id and
                            // type, -1 for index, 0.0 for duration, true for skippable and false
                            // for ignoreReadStatus. Both timestamps are passed as given, null
                            // included.
                            val pageModel = if (page != null) {
                                val pageId = page.id ?: ""
                                val type = page.type ?: ""
                                val index = page.index ?: -1
                                val duration = page.duration ?: 0.0
                                val skippable = page.isSkippable ?: true
                                val thumbnail = yc.c_2.b(page.thumbnail)
                                val cta = yc.a_2.a(page.cta)
                                val pageUpdateTime = page.updateTime
                                val createTime = page.createTime
                                val baseLayer = w40.a_2.a(page.baseLayer)
                                val interaction = ie.a_2.a(page.interaction)
                                val closedCaptions = page.closedCaptions
                                // Closed captions are converted with m20.a_2.G only when present.
                                val captions = if (closedCaptions != null) m20.a_2.G(closedCaptions) else null
                                val ignoreReadStatus = page.ignoreReadStatusForStory ?: false
                                cd.a_2(pageId, duration, skippable, thumbnail, cta, pageUpdateTime, baseLayer, false, type, index,
                                    createTime, interaction, ignoreReadStatus, captions)
                            } else {
                                null
                            }
                            if (pageModel != null) {
                                pageList.add(pageModel)
                            }
                        }
                        pageModels = pageList
                    } else {
                        // A story without a pages list gets empty as its page list.
                        pageModels = empty
                    }
                    var adModel: BlazeAdInfoModel? = null
                    // The story's own adInfo is converted first. When it is absent or a.a_2.l
                    // gives null, defaultAdInfo is converted instead.
                    val storyAdInfo = story?.adInfo
                    if (storyAdInfo != null) {
                        adModel = a.a_2.l(storyAdInfo)
                    }
                    if (adModel == null) {
                        adModel = if (defaultAdInfo != null) a.a_2.l(defaultAdInfo) else null
                    }
                    val bannerAdInfo = story?.bannerAdInfo
                    val bannerInfo = if (bannerAdInfo != null) BlazeBannerAdInfo(bannerAdInfo.adUnitId, bannerAdInfo.size) else null
                    // defaultAdModel is always converted from defaultAdInfo, so a story can carry
                    // both its own ad model and this one.
                    val defaultAdModel = if (defaultAdInfo != null) a.a_2.l(defaultAdInfo) else null
                    val geoRestriction = story?.geoRestriction
                    val entities = story?.entities
                    val entityMap = if (entities != null) {
                        val pairs = ArrayList<Any?>()
                        for (entry in entities.entries) {
                            val key = entry.key
                            val value = entry.value
                            // Entity entries with a null key or value are skipped, and the
                            // remaining n_2 pairs go to x10.b0_2.t. A null entities map gives
                            // x10.w_2.d.
                            val pair = if (key != null && value != null) n_2(key, value) else null
                            if (pair != null) {
                                pairs.add(pair)
                            }
                        }
                        x10.b0_2.t(pairs)
                    } else {
                        x10.w_2.d
                    }
                    // createdAt is taken per story, so models in one list can carry different
                    // times.
                    val createdAt = Date()
                    models.add(
                        StoryModel(id, title, live, updateTime, false, createdAt, description, thumbnails, pageModels,
                            adModel, bannerInfo, defaultAdModel, geoRestriction, entityMap, false, false, 0, 0, 0)
                    )
                }
                return models
            }
            return empty
        }

        /**
         * Writes newStatus into the purposeLegitimateInterests object under the key from
         * ak.b_2.U(groupId). This happens only when that object exists in purposes, currentStatus
         * is 0 or more, and the two statuses differ. A current status of -1 leaves purposes
         * untouched.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun updateParentLegitimateInterest(currentStatus: Int, newStatus: Int, groupId: String, purposes: JSONObject) {
            if (purposes.has("purposeLegitimateInterests")) {
                val interests = purposes.getJSONObject("purposeLegitimateInterests")
                if (currentStatus >= 0 && currentStatus != newStatus) {
                    interests.put(ak.b_2.U(groupId), newStatus)
                    // getJSONObject returned the instance stored in purposes, so the put above
                    // already changed it; putting it back keeps the same key and object.
                    purposes.put("purposeLegitimateInterests", interests)
                    OTLogger.c(3, "OneTrust",
                        "setting LI status of " + groupId + " to " + newStatus + "as per status configured for its subgroups")
                }
            }
        }

        @JvmStatic
        fun recordEntry(type: Int, map: HashMap<String, Any?>, key: String, value: Int, extra: String) {
            og.h_2.q(type, map, key, value, extra)
        }

        /**
         * Fills in default parent-category statuses and saves them. It parses the saved
         * OTT_CONSENT_STATUS JSON, which defaults to {}, the Groups array from groupsData, and the
         * PAllowLI flag. It then picks the preferences that hold the culture domain data, runs
         * setDefaultParentConsent and, when allowed, setDefaultParentLegitimateInterest, and
         * writes the consent JSON back. A JSONException thrown directly in this body is logged
         * through o0_2.u, and nothing is written.
         */
        @JvmStatic
        fun setDefaultParentStatus(groupsData: String, allowLegitimateInterest: Boolean, commonData: JSONObject?, preferences: NamedPreferences, context: Context) {
            val savedStatus = preferences.i().getString("OTT_CONSENT_STATUS", "{}")
            try {
                val consentStatus = JSONObject(savedStatus)
                val groups = JSONObject(groupsData).getJSONArray("Groups")
                // A null commonData turns legitimate interest off. A present object must contain
                // PAllowLI, or getBoolean throws and the whole call ends in the catch.
                val liAllowed = if (commonData != null) commonData.getBoolean("PAllowLI") else false
                val defaultUserPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                val cmpEnabled = ph.g_2.a
                var cmpProfilePreferences: SharedPreferences? = null
                var profilePreferences: SharedPreferences? = null
                var multiProfile = false
                // Chooses the preferences for culture data. When ph.g_2.a is set and the
                // multi-profile flag in the settings is true, a ProfilePreferences with last
                // argument 0 is used. Otherwise the same flag check is repeated, and a true result
                // selects a ProfilePreferences with last argument 1. A false flag leaves
                // multiProfile false and keeps the default user preferences. The settings file
                // name itself also depends on ph.g_2.a.
                run selectProfile@{
                    if (cmpEnabled) {
                        val settings = if (cmpEnabled) {
                            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                        } else {
                            NamedPreferences(0, context, "OTT_DEFAULT_USER")
                        }
                        if (mx.c_2.u(settings.i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                            val profileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTLogger.c(3, "OTCMP", "activeprofileId = " + profileId)
                            cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context,
                                defaultUserPreferences, profileId, 0)
                            multiProfile = true
                            return@selectProfile
                        }
                    }
                    val settings = if (ph.g_2.a) {
                        NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                    } else {
                        NamedPreferences(0, context, "OTT_DEFAULT_USER")
                    }
                    if (mx.c_2.u(settings.i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val profileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context,
                            defaultUserPreferences, profileId, 1)
                        multiProfile = true
                    } else {
                        multiProfile = false
                    }
                }
                val cmpDefaultPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", 0)
                val cmpEnabledAgain = ph.g_2.a
                // When the multi-profile flag is true, opens the active profile's store and calls
                // edit() on it and on cmpDefaultPreferences. The store name is the OT_CMP_USER.
                // prefix with ph.g_2.a set, or the OTT_USER_ prefix otherwise, followed by the
                // name from ProfileManager.o, or n() when that is null.
                run openProfile@{
                    if (cmpEnabledAgain) {
                        val settings = if (cmpEnabledAgain) {
                            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                        } else {
                            NamedPreferences(0, context, "OTT_DEFAULT_USER")
                        }
                        if (mx.c_2.u(settings.i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                            val profileId = cmpDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTLogger.c(3, "OTCMP", "activeprofileId = " + profileId)
                            val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OT_CMP_USER.")
                            val profileHelper = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                            val profileName = profileHelper.o(profileId)
                            val profileStore = context.getSharedPreferences(
                                builder.append(profileName ?: profileHelper.n()).toString(), 0)
                            cmpDefaultPreferences.edit()
                            profileStore.edit()
                            return@openProfile
                        }
                    }
                    val settings = if (ph.g_2.a) {
                        NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                    } else {
                        NamedPreferences(0, context, "OTT_DEFAULT_USER")
                    }
                    if (mx.c_2.u(settings.i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val profileId = cmpDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                        val profileHelper = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                        val profileName = profileHelper.o(profileId)
                        val profileStore = context.getSharedPreferences(
                            builder.append(profileName ?: profileHelper.n()).toString(), 0)
                        cmpDefaultPreferences.edit()
                        profileStore.edit()
                    }
                }
                // Profile preferences are read only when multiProfile is true, and the CMP variant
                // is used while ph.g_2.a is set. An empty or unparsable value gives an empty
                // JSONObject; a parse failure is logged at level 6.
                val cultureDomainData = (if (ph.g_2.a && multiProfile) {
                    cmpProfilePreferences
                } else if (multiProfile) {
                    profilePreferences
                } else {
                    defaultUserPreferences
                })!!.getString("OTT_CULTURE_DOMAIN_DATA", "")
                val cultureData: JSONObject = run parse@{
                    if (!OTInternalUtils.p(cultureDomainData)) {
                        try {
                            return@parse JSONObject(cultureDomainData)
                        } catch (e: JSONException) {
                            OTLogger.c(6, "OneTrust", "error while returning culture domain data, err: " + e.message)
                        }
                    }
                    JSONObject()
                }
                // Defaults are applied only for a non-empty Groups array. Consent runs before
                // legitimate interest, and both read the same cultureData.
                if (groups != null && groups.length() > 0) {
                    setDefaultParentConsent(groups, consentStatus, context, cultureData)
                    // Legitimate-interest defaults need both the caller's allowLegitimateInterest
                    // and PAllowLI from commonData.
                    if (allowLegitimateInterest && liAllowed) {
                        setDefaultParentLegitimateInterest(groups, ak.b_2(context, 3, false), preferences, cultureData)
                    }
                }
                // setDefaultParentConsent changed consentStatus in place, so this write stores
                // those updates. apply() saves asynchronously.
                preferences.i().edit().putString("OTT_CONSENT_STATUS", consentStatus.toString()).apply()
            } catch (e: JSONException) {
                o0_2.u("error while setting default status of parent category,err: ", e, "OneTrust")
            }
        }

        /**
         * Loads the saved OTT_IAB_CONSENTABLE_PURPOSES JSON, or starts from an empty object when
         * OTInternalUtils.p(savedPurposes) is true. For each group with SubGroups, it compares the
         * group's current legitimate-interest status from purposeHelper.b with the status
         * resolveParentStatus derives. resolveParentStatus receives an empty consent object and
         * useLegitimateInterest true, so subgroup statuses also come from purposeHelper. A
         * JSONException anywhere skips the final save and is logged.
         */
        @JvmStatic
        fun setDefaultParentLegitimateInterest(groups: JSONArray, purposeHelper: ak.b_2, preferences: NamedPreferences, cultureData: JSONObject) {
            try {
                val savedPurposes = preferences.i().getString("OTT_IAB_CONSENTABLE_PURPOSES", "")
                var purposes = JSONObject()
                if (!OTInternalUtils.p(savedPurposes)) {
                    purposes = JSONObject(savedPurposes)
                }
                for (index in 0 until groups.length()) {
                    val group = groups.getJSONObject(index)
                    if (group.has("SubGroups")) {
                        // A group without CustomGroupId uses -1 as its id.
                        val groupId = group.optString("CustomGroupId", "-1")
                        val status = purposeHelper.b(ak.b_2.U(groupId), "purposeLegitimateInterests", "active", preferences, false, cultureData)
                        updateParentLegitimateInterest(
                            status,
                            resolveParentStatus(JSONObject(), status, group, true, purposeHelper, preferences, cultureData),
                            groupId,
                            purposes
                        )
                    }
                }
                preferences.i().edit().putString("OTT_IAB_CONSENTABLE_PURPOSES", purposes.toString()).apply()
            } catch (e: JSONException) {
                o0_2.u("error while setting default LI status of parent category,err: ", e, "OneTrust")
            }
        }

        /**
         * Applies subgroup-derived consent to each parent group that has SubGroups and
         * CustomGroupId and whose Status does not contain always. consentStatus is changed in
         * place through updateParentConsent. The try wraps the whole loop, so the first
         * JSONException stops processing of the remaining groups. Changes made for earlier groups
         * stay in consentStatus and are still saved by setDefaultParentStatus.
         */
        @JvmStatic
        fun setDefaultParentConsent(groups: JSONArray, consentStatus: JSONObject, context: Context, cultureData: JSONObject) {
            var index = 0
            try {
                while (index < groups.length()) {
                    val group = groups.getJSONObject(index)
                    if (group.has("SubGroups") && group.has("CustomGroupId") &&
                        !group.getString("Status").contains("always")) {
                        val groupId = group.getString("CustomGroupId")
                        // getInt throws JSONException when the group id has no entry in
                        // consentStatus, which ends the loop through the outer catch.
                        val currentStatus = consentStatus.getInt(groupId)
                        updateParentConsent(
                            consentStatus,
                            groupId,
                            resolveParentStatus(consentStatus, currentStatus, group, false, null, null, cultureData),
                            currentStatus,
                            context
                        )
                    }
                    index++
                }
            } catch (e: JSONException) {
                o0_2.u("error while setting default consent status of parent category,err: ", e, "OneTrust")
            }
        }

        /**
         * When currentStatus is 0 or more and differs from newStatus, writes newStatus into
         * consentStatus and passes consented to sdkHelper.r for every SDK id that sdkHelper.q
         * lists for the group; consented is true only for newStatus 1. If at least one of those
         * calls succeeded, the SDK status map string is read from the selected preferences and
         * passed to sdkHelper.s. A negative or unchanged current status does nothing.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun updateParentConsent(consentStatus: JSONObject, groupId: String, newStatus: Int, currentStatus: Int, context: Context) {
            if (currentStatus >= 0 && currentStatus != newStatus) {
                consentStatus.put(groupId, newStatus)
                OTLogger.c(3, "OneTrust",
                    "setting consent status of " + groupId + " to " + newStatus + "as per status configured for its subgroups")
                OTLogger.c(3, "OTT_CONSENT_STATUS", "Updating SDK status of the parent category.")
                val sdkHelper = s9.i_2(context)
                val consented = newStatus == 1
                val sdkIds = sdkHelper.q(groupId)
                var updated = false
                // A JSONException for one SDK id is logged and the loop moves on. updated records
                // whether any call got through.
                for (index in 0 until sdkIds.length()) {
                    try {
                        sdkHelper.r(sdkIds.get(index).toString(), consented)
                        updated = true
                    } catch (e: JSONException) {
                        o0_2.t("Error while Updating consent of SDK ", e, 6, "SdkListHelper")
                    }
                }
                if (updated) {
                    var statusPreferences: SharedPreferences? = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                    val defaultUserPreferences = statusPreferences!!
                    val cmpEnabled = ph.g_2.a
                    var profilePreferences: SharedPreferences? = null
                    var cmpProfilePreferences: SharedPreferences? = null
                    var multiProfile = false
                    // Same preference selection as in setDefaultParentStatus, with the
                    // multi-profile flag read through o0_2.x with default false. A false flag
                    // leaves cmpProfilePreferences null.
                    run selectProfile@{
                        if (cmpEnabled) {
                            val settings = (if (cmpEnabled) {
                                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                            } else {
                                NamedPreferences(0, context, "OTT_DEFAULT_USER")
                            }).i()
                            if (o0_2.x(false, settings, "OT_ENABLE_MULTI_PROFILE")) {
                                val profileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTLogger.c(3, "OTCMP", "activeprofileId = " + profileId)
                                cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context,
                                    defaultUserPreferences, profileId, 0)
                                multiProfile = true
                                return@selectProfile
                            }
                        }
                        val settings = (if (ph.g_2.a) {
                            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                        } else {
                            NamedPreferences(0, context, "OTT_DEFAULT_USER")
                        }).i()
                        if (!o0_2.x(false, settings, "OT_ENABLE_MULTI_PROFILE")) {
                            multiProfile = false
                            cmpProfilePreferences = null
                        } else {
                            val profileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context,
                                defaultUserPreferences, profileId, 1)
                            cmpProfilePreferences = null
                            multiProfile = true
                        }
                    }
                    val cmpDefaultPreferences = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0)
                    val cmpEnabledAgain = ph.g_2.a
                    // Opens the active profile's store as in setDefaultParentStatus, here through
                    // o0_2.v with the prefix builder and the profile name.
                    run openProfile@{
                        if (cmpEnabledAgain) {
                            val settings = (if (cmpEnabledAgain) {
                                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                            } else {
                                NamedPreferences(0, context, "OTT_DEFAULT_USER")
                            }).i()
                            if (o0_2.x(false, settings, "OT_ENABLE_MULTI_PROFILE")) {
                                val profileId = cmpDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                val builder = r20.i0_2.f("activeprofileId = ", 3, profileId, "OTCMP",
                                    "com.lansano.otpublishers.headless.preference.OT_CMP_USER.")
                                val profileHelper = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                                val profileName = profileHelper.o(profileId)
                                o0_2.v(builder, profileName ?: profileHelper.n(), context, 0, cmpDefaultPreferences)
                                return@openProfile
                            }
                        }
                        val settings = (if (ph.g_2.a) {
                            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                        } else {
                            NamedPreferences(0, context, "OTT_DEFAULT_USER")
                        }).i()
                        if (o0_2.x(false, settings, "OT_ENABLE_MULTI_PROFILE")) {
                            val profileId = cmpDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                            val profileHelper = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                            val profileName = profileHelper.o(profileId)
                            o0_2.v(builder, profileName ?: profileHelper.n(), context, 0, cmpDefaultPreferences)
                        }
                    }
                    // statusPreferences stays on the default user preferences unless multiProfile
                    // is true. With ph.g_2.a set, the CMP profile is used; otherwise the other
                    // profile is used.
                    if (ph.g_2.a && multiProfile) {
                        statusPreferences = cmpProfilePreferences
                    } else if (multiProfile) {
                        statusPreferences = profilePreferences
                    }
                    // An absent map reads as an empty string, which is what sdkHelper.s then
                    // receives.
                    sdkHelper.s(statusPreferences!!.getString("OT_INTERNAL_SDK_STATUS_MAP", ""))
                }
            }
        }

        /**
         * Same shape as scrollBy, except the block is a u0_2 that also receives animationSpec. The
         * result is whatever consumed.d holds once the suspending c call returns.
         */
        @JvmStatic
        suspend fun animateScrollBy(scrollable: k1_2, value: Float, animationSpec: z.j_2): Float {
            val consumed = w_2()
            scrollable.c(i1_2.Default, u0_2(value, animationSpec, consumed, null))
            return consumed.d
        }

        /**
         * Blocks the calling thread until task is done, then returns its value through
         * getTaskResult. The uj.v_2 calls g, f and i run first, with the messages shown. When i()
         * is already true, the result is returned without registering anything.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTask(task: q_2): Any? {
            uj.v_2.g("Must not be called on the main application thread")
            uj.v_2.f()
            uj.v_2.i(task, "Task must not be null")
            if (task.i()) {
                return getTaskResult(task)
            }
            // Otherwise a pk.j_2 latch is registered three times, through d, c and a on executor
            // pk.i_2.b. await() on its e field then blocks; an interrupt surfaces as the declared
            // InterruptedException.
            val latch = pk.j_2(0)
            val executor = pk.i_2.b
            task.d(executor, latch)
            task.c(executor, latch)
            task.a(executor, latch)
            latch.e.await()
            return getTaskResult(task)
        }

        /**
         * Same as awaitTask, but waits at most timeout in unit. A null unit reaches uj.v_2.i with
         * its message, and if that returns, the !! below throws NullPointerException.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskWithTimeout(task: q_2, timeout: Long, unit: TimeUnit?): Any? {
            uj.v_2.g("Must not be called on the main application thread")
            uj.v_2.f()
            uj.v_2.i(task, "Task must not be null")
            uj.v_2.i(unit, "TimeUnit must not be null")
            if (task.i()) {
                return getTaskResult(task)
            }
            val latch = pk.j_2(0)
            val executor = pk.i_2.b
            task.d(executor, latch)
            task.c(executor, latch)
            task.a(executor, latch)
            // await returns false when the time ran out, and TimeoutException is thrown then. The
            // task is not cancelled here.
            if (!latch.e.await(timeout, unit!!)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getTaskResult(task)
        }

        /**
         * Replaces the [VENDOR_NUMBER] placeholder in text with the activeIabVendorsCount value
         * wrapped in <b> tags by a0.j_2.k. This happens only when helper.h0() is true and
         * OTInternalUtils.p(text) is false; otherwise text is returned as given. The counts come
         * from the OT_VENDOR_COUNT_FOR_CATEGORIES JSON, and an empty or unparsable value becomes
         * an empty object, with parse failures logged.
         */
        @JvmStatic
        fun replaceVendorCount(context: Context, text: String?): String? {
            val helper = a1.s2_2(context, 19)
            if (helper.h0() && !OTInternalUtils.p(text)) {
                val countData = (helper.k as NamedPreferences).i().getString("OT_VENDOR_COUNT_FOR_CATEGORIES", "")
                OTLogger.c(3, "IAB2V2Flow", "Getting vendorCountForCategoryString = " + countData)
                val counts: JSONObject = run parse@{
                    if (!OTInternalUtils.p(countData)) {
                        try {
                            return@parse JSONObject(countData)
                        } catch (e: JSONException) {
                            o0_2.t("Error on getting vendor count for categories : ", e, 6, "OTSPUtils")
                        }
                    }
                    JSONObject()
                }
                val activeCount = km.c_2.r("activeIabVendorsCount", counts)
                // An empty count string becomes "0", so the placeholder is replaced by a 0 inside
                // the tags rather than by empty tags.
                val displayCount = if (activeCount.length == 0) "0" else activeCount
                return if (text != null) c50.y_2.f0(text, "[VENDOR_NUMBER]", a0.j_2.k("<b>", displayCount, "</b>"), false) else null
            }
            return text
        }

        /**
         * Hands a pk.o_2 runnable, built from the new q_2 and callable, to executor, and returns
         * the q_2 at once without waiting for the run. A null executor reaches uj.v_2.i, and if
         * that returns, the !! throws NullPointerException.
         */
        @JvmStatic
        fun callOnExecutor(executor: Executor?, callable: Callable<*>): q_2 {
            uj.v_2.i(executor, "Executor must not be null")
            val task = q_2()
            executor!!.execute(pk.o_2(3, task, callable, false))
            return task
        }

        /**
         * Copies all data from source to destination. Copying a channel onto itself is rejected
         * with IllegalArgumentException before anything is read. A source that is also an
         * io.ktor.utils.io.o_2 is handed to destination.j with Long.MAX_VALUE. Any other source
         * goes through copyChannelLimited with the same limit.
         */
        @JvmStatic
        suspend fun copyChannel(source: io.ktor.utils.io.s_2, destination: io.ktor.utils.io.o_2): Any? {
            if (source === destination) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if (source is io.ktor.utils.io.o_2) {
                return destination.j(source, Long.MAX_VALUE)
            }
            return copyChannelLimited(source, destination, Long.MAX_VALUE)
        }

        /**
         * Copies at most limit bytes, one chunk per round through a single buffer, and returns the
         * sum of the read counts. Each round resets the buffer positions, reads with reader.u,
         * writes with writer.P, and calls writer.R while c is still above b. A read of -1 ends the
         * copy. For limit 10000 and buffer capacity f of 4096, the windows are 4096, 4096 and 1808
         * when every read fills its window; then remaining is 0 and the loop stops.
         */
        @JvmStatic
        suspend fun copyChannelLimited(source: io.ktor.utils.io.s_2, destination: io.ktor.utils.io.o_2, limit: Long): Long {
            // The buffer is borrowed from the shared pool and handed back when copying ends
            val buffer = e00.b_2.a.x() as f00.b_2
            // autoFlush is true only when destination.b is false. In that case, after each chunk,
            // writer.m(1) runs whenever reader.n() returns 0.
            val autoFlush = !destination.b
            var copied = 0L
            try {
                while (true) {
                    val remaining = limit - copied
                    if (remaining == 0L) {
                        break
                    }
                    // The window never exceeds the remaining budget, so the last chunk is cut down
                    // and copied never passes limit when reads stay within the window.
                    val size = Math.min(buffer.f.toLong(), remaining).toInt()
                    // Positions b and c go back to d, and e is set to size, before every read.
                    buffer.b = buffer.d
                    buffer.c = buffer.b
                    buffer.e = size
                    val reader = source as io.ktor.utils.io.o_2
                    val read = (reader.u(buffer) as Number).toInt()
                    if (read == -1) {
                        break
                    }
                    val writer = destination as io.ktor.utils.io.o_2
                    writer.P(buffer)
                    if (buffer.c > buffer.b) {
                        writer.R(buffer)
                    }
                    copied += read
                    if (autoFlush && reader.n() == 0) {
                        writer.m(1)
                    }
                }
                return copied
            } catch (cause: Throwable) {
                (destination as io.ktor.utils.io.o_2).i(cause)
                // Before the rethrow, the failure is passed to destination.i.
                throw cause
            } finally {
                buffer.j(e00.b_2.a)
            }
        }

        /**
         * Rebuilds a response from a cached entry. jz.d_2 combines the entry with responseContext,
         * cz.f_2 adds client, request and cached.i, and e() on that gives the returned response.
         */
        @JvmStatic
        fun createCachedResponse(cached: jz.c_2, client: bz.f_2, request: oz.b_2, responseContext: b20.j_2): pz.b_2 {
            val responseData = jz.d_2(cached, responseContext)
            return cz.f_2(client, request, responseData, cached.i).e()
        }
    }

    abstract fun onUpdate(target: nl.t_2, x: Float, y: Float)

    abstract fun getCount(): Int

    abstract fun getUri(): Uri

    abstract fun getBlock(): functions.ComposableInvoker2
}
