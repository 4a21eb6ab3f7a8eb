/*
 * Keeps two untyped slots, payload and state, whose contents depend on which constructor set type,
 * and each concrete method casts them to the shape it needs. Type 7 holds text with name-value
 * parameters, and type 6 holds a context plus a wrapper map that is built lazily. The (type,
 * marker) constructor holds a two-int range, and register and unregister keep a receiver in
 * payload and a parent in state. Calling a method on an instance whose constructor did not fill
 * the slots it reads throws on the cast. Subclasses supply the abstract members; register obtains
 * its filter from createFilter.
 */
package app.menu

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import app.menu.c_2
import app.menu.j_2
import com.skydoves.balloon.BalloonAnimation
import j.z_2
import o.s_2
import sz.l
import sz.m_2
import w.g0_2

abstract class MenuHeaderField {
    /** Selects which of the behaviours of this class an instance uses. */
    val type: Int

    var payload: Any? = null

    var state: Any? = null

    constructor(name: String?, items: List<*>?, values: List<*>?) {
        type = 1
        payload = items
        state = values
    }

    constructor(items: List<*>?, details: dq.a_2?) {
        type = 3
        payload = items
        state = details
    }

    constructor(content: String, parameters: List<l>) {
        type = 7
        payload = content
        state = parameters
    }

    constructor(context: Context?) {
        type = 6
        payload = context
    }

    /**
     * Fills state with numItems new j_2 instances; zero or a negative count leaves the list empty.
     */
    constructor(numItems: Int) {
        type = 0
        val els = ArrayList<j_2>()
        state = els
        for (i in 0 until numItems) {
            els.add(j_2())
        }
    }

    /**
     * Any type except 5 gets a two-slot array for updateRange; with type 5 state stays null, so
     * updateRange needs another type.
     */
    constructor(type: Int, marker: Byte) {
        this.type = type
        if (type != 5) {
            state = IntArray(2)
        }
    }

    constructor(parent: z_2?) {
        type = 2
        state = parent
    }

    abstract fun prepare()

    /**
     * Removes the receiver held in payload, if any, from the parent's K; payload is cleared even
     * when that call throws IllegalArgumentException, so a second call does nothing.
     */
    fun unregister() {
        val receiver = payload as BalloonAnimation?
        if (receiver != null) {
            try {
                (state as z_2).K.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered; nothing to undo.
            }
            payload = null
        }
    }

    abstract fun createFilter(): IntentFilter

    abstract fun computeOffsets(index: Int): IntArray

    abstract fun count(): Int

    fun getDetails(): dq.a_2 {
        return state as dq.a_2
    }

    /**
     * Only d4.a_2 items are wrapped. The map in state is created on first use and keeps one s_2
     * per item, so the same item always gets the same wrapper. payload must hold a Context, and
     * the context constructor leaves state null for this map.
     */
    fun wrapMenuItem(item: MenuItem?): MenuItem? {
        if (item is d4.a_2) {
            if (state as g0_2<d4.a_2, MenuItem>? == null) {
                state = g0_2<d4.a_2, MenuItem>(0)
            }

            var wrapper = (state as g0_2<d4.a_2, MenuItem>).get(item) as MenuItem?

            if (wrapper == null) {
                wrapper = s_2(payload as Context, item)
                (state as g0_2<d4.a_2, MenuItem>).put(item, wrapper)
            }

            return wrapper
        } else {
            return item
        }
    }

    /**
     * Negative or equal bounds return null and leave the array untouched. Otherwise the shared
     * array is overwritten and returned, so an earlier result changes too: (3, 7) gives [3, 7],
     * (7, 3) gives [7, 3], and (5, 5) gives null.
     */
    fun updateRange(start: Int, end: Int): IntArray? {
        if (start < 0 || end < 0 || start == end) {
            return null
        }

        val range = state as IntArray
        range[0] = start
        range[1] = end
        return range
    }

    fun getText(): String {
        // A null payload is reported as an uninitialized text property.
        return payload as String? ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    val items: List<*>
        get() = payload as List<*>

    abstract fun onStart()

    abstract fun onPause()

    /**
     * Names compare case-insensitively and the first match wins: with charset=a then CHARSET=b,
     * findParameter("Charset") returns a. No match gives null.
     */
    fun findParameter(name: String): String? {
        val parameters = state as List<l>
        for (i in 0..parameters.lastIndex) {
            val p = parameters[i]
            if (p.a.equals(name, ignoreCase = true)) {
                return p.b
            }
        }

        return null
    }

    abstract fun computePrecedingOffsets(index: Int): IntArray

    abstract fun bind(holder: c_2)

    abstract fun onCreate()

    /**
     * Unregistering first keeps this instance from registering a second receiver on top of the
     * first. When the filter has no actions the method stops after that step, leaving nothing
     * registered.
     */
    fun register() {
        unregister()
        val filter = createFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (payload as BalloonAnimation? == null) {
            payload = BalloonAnimation(3, this)
        }
        (state as z_2).K.registerReceiver(payload as BalloonAnimation, filter)
    }

    abstract fun onDestroy()

    /**
     * For type 7 this prints the text and then "; name=value" for each parameter, e.g. text/plain;
     * charset=utf-8 when no character of utf-8 is in m_2.a.
     */
    override fun toString(): String {
        if (type != 7) {
            return super.toString()
        } else {
            var text = payload as String
            val parameters = state as List<l>
            if (parameters.isNotEmpty()) {
                val length = text.length
                var paramsTextLength = 0
                for (p in parameters) {
                    paramsTextLength += p.a.length + p.b.length + 3
                }

                // Capacity counts each name and value plus three characters for "; " and "=".
                // Added quotes and escapes can exceed it, and the builder then grows.
                val builder = StringBuilder(length + paramsTextLength)
                builder.append(text)
                for (i in 0..parameters.lastIndex) {
                    val p = parameters[i]
                    builder.append("; ")
                    builder.append(p.a)
                    builder.append("=")
                    val value = p.b

                    // A value already wrapped in quotes is kept, unless one of its inner quotes is unescaped.
                    var alreadyQuoted = false
                    if (value.length >= 2 && value.first() == '"' && value.last() == '"') {
                        alreadyQuoted = true
                        // Walks the inner quotes from index 1, and reaching the closing quote
                        // keeps the value as quoted. A quote preceded by an even number of
                        // backslashes ends the scan as unescaped: the six characters quote, a,
                        // backslash, quote, b, quote stay quoted, but the five characters quote,
                        // a, quote, b, quote do not.
                        var index = 1
                        do {
                            index = value.indexOf('"', index)
                            if (index == value.lastIndex) {
                                break
                            }
                            var slashes = 0
                            var j = index - 1
                            while (value[j] == '\\') {
                                slashes++
                                j--
                            }
                            if (slashes % 2 == 0) {
                                alreadyQuoted = false
                                break
                            }
                            index++
                        } while (index < value.length)
                    }

                    // An empty value always becomes a pair of quotes. A value already quoted is
                    // kept as is; otherwise it is quoted only when some character is in m_2.a,
                    // with backslash, newline, carriage return, tab and quote escaped.
                    val needsQuotes = value.isEmpty() || !alreadyQuoted && value.any { m_2.a.contains(it) }
                    if (needsQuotes) {
                        val quoted = buildString {
                            append("\"")
                            for (ch in value) {
                                when (ch) {
                                    '\\' -> append("\\\\")
                                    '\n' -> append("\\n")
                                    '\r' -> append("\\r")
                                    '\t' -> append("\\t")
                                    '"' -> append("\\\"")
                                    else -> append(ch)
                                }
                            }
                            append("\"")
                        }
                        builder.append(quoted)
                    } else {
                        builder.append(value)
                    }
                }
                text = builder.toString()
            }

            return text
        }
    }

    abstract fun onResume()
}
