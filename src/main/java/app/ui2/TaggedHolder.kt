/*
 * One class plays many unrelated roles: scroll and fling connection, consent-fetch callback,
 * toolbar menu callback, int visitor, URL parameter wrapper, flag-set builder, looper checker,
 * text-direction check, JSON writer and task runner. Each instance serves only the role its
 * constructor set up, and each method casts value to the type its role needs, so calling a method
 * of another role throws ClassCastException. flag is the one shared boolean whose meaning changes
 * by role: re-entrancy guard, first-item marker, built marker, IntentService marker, default
 * direction or enable switch. type is read only by the Int constructor and by toString.
 */
package app.ui2

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import appbar.ToolbarBar
import codec.ParameterCodec
import collect.IntContainer
import collect.IntVisitor
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import cmp.ConnectionUtils
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvConsentFragment
import common.FlagSet
import escape.JsonEscapes
import http.ParametersBuilder
import http.UrlEncoding
import json.JsonStringWriter
import nestedscroll.ScrollConnection
import tasks.HandlerCallbacks
import tasks.Task
import text.DirectionAlgorithm
import util.Assertions
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.compose.ui.unit.Velocity
import io.ktor.util.StringValues

/**
 * Shared holder: what [value] and [flag] stand for depends on [type].
 */
class TaggedHolder : ScrollConnection, OTCallback, MenuPresenter.Callback, IntVisitor, ParametersBuilder,
    io.realm.internal.a_2 {
    @JvmField
    var value: Any? = null
    @JvmField
    var flag: Boolean = false
    /**
     * Besides the Int constructor, only toString reads this; the ParametersBuilder constructor
     * sets 11 and the DirectionAlgorithm constructor sets 2.
     */
    @JvmField
    var type: Int = 0

    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    constructor(type: Int, flag: Boolean) {
        this.type = type
        this.flag = flag
    }

    constructor(value: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.value = value
        this.flag = flag
    }

    constructor(value: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.value = value
        this.flag = flag
    }

    /**
     * Type 9 prepares a SparseBooleanArray for addFlag and buildFlags. Type 13 captures the
     * calling thread's looper, which is null on a thread without one, for checkLooperThread. Any
     * other type gets a main-looper Handler for runOrPost.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            9 -> {
                this.value = SparseBooleanArray()
            }
            13 -> {
                this.value = Looper.myLooper()
                val currentThreadName = Thread.currentThread().name
                // Android names IntentService worker threads with this prefix, so the name alone
                // marks such a thread; checkLooperThread later refuses it.
                this.flag = currentThreadName != null && currentThreadName.startsWith("IntentService[")
            }
            else -> {
                val mainLooper = Looper.getMainLooper()
                this.value = Handler(mainLooper, HandlerCallbacks(0))
            }
        }
    }

    constructor(value: ParametersBuilder) {
        this.type = 11
        this.value = value
        // The wrapped builder's case sensitivity is captured once here and later reported by
        // caseInsensitiveName.
        this.flag = value.caseInsensitiveName()
    }

    /**
     * The flag is the default answer checkDirection returns when the algorithm is null or the text
     * has no strong character.
     */
    constructor(value: DirectionAlgorithm?, flag: Boolean) : this(2, value) {
        this.flag = flag
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // With flag off, none of the post-fling velocity is claimed.
        if (!flag) {
            return Velocity(0L)
        }
        val logic = value as ScrollingLogic
        // The velocity reported as consumed is what is available minus the velocity
        // doFlingAnimation returns.
        return available - logic.doFlingAnimation(available)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val safeValue = value as ToolbarBar
        // flag is a re-entrancy guard, so a call made while this one is still running returns at
        // once instead of closing the menu twice.
        if (flag) {
            return
        }
        flag = true
        val actionMenuView: ActionMenuView? = safeValue.decorToolbar.toolbar.menuView
        if (actionMenuView != null) {
            // Its presenter hides the overflow menu and dismisses a shown sub-menu popup.
            actionMenuView.dismissPopupMenus()
        }
        safeValue.windowCallback.onPanelClosed(108, menu)
        // The guard is cleared only after the window callback returns, so callbacks reached from
        // there are covered too.
        flag = false
    }

    override fun visit(container: IntContainer, value: Int) {
        val builder = this.value as StringBuilder
        // flag marks that the next number is the first, so it gets no separator; with flag true at
        // the start, visiting 3, 5 and 7 leaves "3, 5, 7", while starting with flag false gives ",
        // 3, 5, 7".
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    fun addFlag(flagIndex: Int) {
        // Fails once buildFlags has run, because the array has already been handed to a FlagSet.
        Assertions.checkState(!flag)
        (value as SparseBooleanArray).append(flagIndex, true)
    }

    override fun clear() {
        (value as ParametersBuilder).clear()
    }

    override fun contains(name: String): Boolean {
        // Callers pass raw names; the name is encoded the same way set and addAll store it, so
        // lookups match.
        return (value as ParametersBuilder).contains(UrlEncoding.encodeParameter(name, false))
    }

    fun buildFlags(): FlagSet {
        // Setting flag makes a second buildFlags call, or any later addFlag, fail checkState.
        Assertions.checkState(!flag)
        flag = true
        return FlagSet(value as SparseBooleanArray)
    }

    fun checkLooperThread(s: String?) {
        // Only type-13 instances hold a Looper here. The check fails when the creating thread had
        // no looper, and otherwise when it was an IntentService thread.
        val looper = value as Looper?
        if (looper == null) {
            throw IllegalStateException(
                if (s != null) "$s Realm cannot be automatically updated on a thread without a looper." else ""
            )
        }
        if (flag) {
            throw IllegalStateException(
                if (s != null) "$s Realm cannot be automatically updated on an IntentService thread." else ""
            )
        }
    }

    fun isFlag(): Boolean {
        return flag
    }

    override fun keys(): Set<*> {
        // The whole wrapped builder is decoded into StringValues first, so the entries hold
        // decoded names and values.
        return (ParameterCodec.decodeParameters(value as ParametersBuilder) as StringValues).entries()
    }

    fun raiseFlag() {
        flag = true
    }

    fun checkDirection(count: Int, charSequence: CharSequence?): Boolean {
        // count may not be negative or exceed the text length; "abc" with count 4 throws
        // IllegalArgumentException.
        if (charSequence == null || count < 0 || charSequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        val safeValue = value as DirectionAlgorithm?
        if (safeValue == null) {
            // The algorithm object is only checked for null; its own methods are never called
            // here.
            return isFlag()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var result = 2
        var index = 0
        while (index < count && result == 2) {
            // Java directionality codes: 0 is strong left-to-right, 1 and 2 are strong
            // right-to-left, 14 and 15 are left-to-right embedding and override, 16 and 17 are
            // right-to-left ones. The loop stops at the first of these within count.
            val direction = Character.getDirectionality(charSequence[index]).toInt()
            result = if (direction != 0) {
                if (direction == 1 || direction == 2) {
                    0
                } else {
                    when (direction) {
                        14, 15 -> 1
                        16, 17 -> 0
                        else -> 2
                    }
                }
            } else {
                1
            }
            index++
        }
        // True means right-to-left. "abc" yields false from its first character, and a count of 0
        // or text with only neutral characters falls back to flag.
        return if (result == 0) {
            true
        } else if (result == 1) {
            false
        } else {
            isFlag()
        }
    }

    override fun isEmpty(): Boolean {
        return (value as ParametersBuilder).isEmpty()
    }

    fun clearFlag() {
        flag = false
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (value as ToolbarBar).windowCallback.onMenuOpened(108, menu)
        // The submenu opening is forwarded to the window callback, and the open is always reported
        // as handled.
        return true
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        if (flag) {
            val logic = value as ScrollingLogic
            // Leftover delta is applied only when enabled and no other scroll is running. It is
            // converted to the axis value and reversed if needed, dispatched raw, and the consumed
            // amount is converted back to an offset.
            if (!logic.scrollableState.isScrollInProgress) {
                return logic.toAxisOffset(
                    logic.reverseIfNeeded(
                        logic.scrollableState.dispatchRawDelta(logic.reverseIfNeeded(logic.toAxisValue(available)))
                    )
                )
            }
        }
        // Any other case claims none of the leftover scroll.
        return 0L
    }

    override fun caseInsensitiveName(): Boolean {
        return flag
    }

    override fun addAll(name: String, values: Iterable<String>) {
        val builder = value as ParametersBuilder
        val encodedName = UrlEncoding.encodeParameter(name, false)
        // The name is encoded with false and each value with true, matching set and getValues.
        val encodedValues = values.map { UrlEncoding.encodeParameter(it, true) }
        builder.addAll(encodedName, encodedValues)
    }

    fun resetFlag() {
        flag = false
    }

    /**
     * writeByte, writeInt, writeShort and writeLong all append the number's decimal text unquoted,
     * and writeRaw appends its string as is.
     */
    fun writeByte(b: Byte) {
        (value as JsonStringWriter).write(b.toString())
    }

    override fun names(): Set<String> {
        // The result is a set, so two stored names that decode to the same text collapse into one
        // entry.
        return (value as ParametersBuilder).names()
            .map { UrlEncoding.decodeComponent(it, 0, 0, 15) }
            .toSet()
    }

    fun append(c: Char) {
        val writer = value as JsonStringWriter
        // One slot is reserved before writing at size and then size is advanced past the
        // character.
        writer.ensureCapacity(writer.size, 1)
        writer.array[writer.size++] = c
    }

    override fun onFailure(response: OTResponse) {
        (value as TvConsentFragment).bannerFragment?.progressBar?.visibility = View.GONE
        // On failure the banner's spinner is hidden and the error is only logged; no preference
        // changes.
        OTLogger.g("OTCMP", "Failed to fetch PC Data : $response")
    }

    /**
     * If the fragment still has a context, the "PC data fetch required" mark is cleared in the
     * chosen store, so the data is not fetched again. The progress bar is then hidden, and flag
     * decides which screen to show.
     */
    override fun onSuccess(otSuccessResponse: OTResponse) {
        val safeValue = value as TvConsentFragment
        val context = safeValue.context
        if (context != null) {
            val defaultPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                0
            )
            val cmpEnabled = ConnectionUtils.isCmpEnabled
            var shouldUpdateProfile = false
            var cmpProfilePreferences: SharedPreferences? = null
            var profilePreferences: SharedPreferences? = null

            // With CMP on, the active profile's store comes from ProfilePreferences with mode 0.
            // Otherwise it comes with mode 1. Both happen only when multi-profile is enabled.
            if (cmpEnabled && o0_2.x(
                    false,
                    (if (cmpEnabled) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                // A missing active profile id becomes an empty string before the profile store is
                // opened.
                val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                cmpProfilePreferences = ProfilePreferences(context, defaultPreferences, activeProfileId, 0)
                shouldUpdateProfile = true
            } else if (o0_2.x(
                    false,
                    (if (ConnectionUtils.isCmpEnabled) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = ProfilePreferences(context, defaultPreferences, activeProfileId, 1)
                shouldUpdateProfile = true
            }

            // The default-user store is used unless a multi-profile branch above ran, in which
            // case that branch's profile store replaces it.
            var sharedPreferences: SharedPreferences? = defaultPreferences
            if (ConnectionUtils.isCmpEnabled && shouldUpdateProfile) {
                sharedPreferences = cmpProfilePreferences
            } else if (shouldUpdateProfile) {
                sharedPreferences = profilePreferences
            }
            val editor = sharedPreferences!!.edit()
            editor.putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            // apply commits asynchronously, so the screen change below does not wait for the
            // write.
            editor.apply()
        }

        safeValue.bannerFragment?.progressBar?.visibility = View.GONE

        // flag selects between dispatching display reason 210 and then showing the preference centre
        // with its button focused, or showing the vendor list.
        if (flag) {
            val otUIDisplayReason = OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210))
            val b = ConsentEvent(5, 0)
            b.reason = otUIDisplayReason
            safeValue.eventTracker?.dispatchEvent(b, safeValue.eventListener)
            safeValue.showPreferenceCenter()
            safeValue.setFocusedButton(1)
            return
        }
        safeValue.showVendorList(null, false, false)
    }

    fun writeInt(i: Int) {
        (value as JsonStringWriter).write(i.toString())
    }

    override fun getValues(name: String): List<String>? {
        val rawValues = (value as ParametersBuilder).getValues(UrlEncoding.encodeParameter(name, false))
        if (rawValues != null) {
            return rawValues.map { UrlEncoding.decodeComponent(it, 0, 0, 11) }
        }
        return null
    }

    fun writeLong(j: Long) {
        (value as JsonStringWriter).write(j.toString())
    }

    fun writeRaw(str: String) {
        (value as JsonStringWriter).write(str)
    }

    fun writeShort(s: Short) {
        (value as JsonStringWriter).write(s.toString())
    }

    override fun toString(): String {
        return when (type) {
            // A type-8 instance prints FALL_THROUGH when flag is set and otherwise its value's
            // text, which is "null" for a null value.
            8 -> if (flag) "FALL_THROUGH" else value.toString()
            else -> super.toString()
        }
    }

    fun writeJsonString(str: String) {
        // Fast path: room is reserved for the text plus two quotes, the opening quote and all
        // characters are copied at once, and the copy is then scanned. If nothing needs escaping,
        // only the closing quote is added; writing "ab" at size s fills s to s+3 and leaves size
        // s+4.
        val safeValue = value as JsonStringWriter
        val length = str.length + 2
        safeValue.ensureCapacity(safeValue.size, length)
        val buffer = safeValue.array
        val quoteIndex = safeValue.size
        val startIndex = quoteIndex + 1
        buffer[quoteIndex] = '"'
        val charCount = str.length
        str.toCharArray(buffer, startIndex, 0, charCount)
        val endIndex = charCount + startIndex

        for (index in startIndex until endIndex) {
            val indexChar = buffer[index]
            val markers = JsonEscapes.ESCAPE_MARKERS
            // Characters whose code is beyond the marker table are never escaped and are copied as
            // is.
            if (indexChar.code < markers.size && markers[indexChar.code].toInt() != 0) {
                // Something needs escaping: rewrite from this character on
                var position = index
                // Rewriting starts at the first marked character's offset in str, so the
                // characters copied before it stay in place and only the tail is written again.
                for (i in index - startIndex until str.length) {
                    // Room for two characters is reserved every step, which covers the
                    // backslash-plus-character form.
                    safeValue.ensureCapacity(position, 2)
                    val ch = str[i]
                    val escapeMarkers = JsonEscapes.ESCAPE_MARKERS
                    if (ch.code < escapeMarkers.size) {
                        val escapes = escapeMarkers[ch.code]
                        if (escapes.toInt() != 0) {
                            // Marker 1 means the full escape text comes from ESCAPE_STRINGS. Any
                            // other non-zero marker is itself the character written after the
                            // backslash.
                            if (escapes.toInt() == 1) {
                                val escaped = JsonEscapes.ESCAPE_STRINGS[ch.code]!!
                                safeValue.ensureCapacity(position, escaped.length)
                                escaped.toCharArray(safeValue.array, position, 0, escaped.length)
                                position += escaped.length
                                safeValue.size = position
                                continue
                            }
                            val array = safeValue.array
                            array[position] = '\\'
                            array[position + 1] = escapes.toInt().toChar()
                            position += 2
                            safeValue.size = position
                            continue
                        }
                    }
                    // Plain characters do not advance size; size is settled when the closing quote
                    // is written.
                    safeValue.array[position] = ch
                    position++
                }
                safeValue.ensureCapacity(position, 1)
                safeValue.array[position] = '"'
                safeValue.size = position + 1
                return
            }
        }
        buffer[endIndex] = '"'
        safeValue.size = endIndex + 1
    }

    override fun set(name: String, value: String) {
        (this.value as ParametersBuilder).set(
            UrlEncoding.encodeParameter(name, false),
            UrlEncoding.encodeParameter(value, true)
        )
    }

    fun runOrPost(task: Task, z: Boolean) {
        // Runs the task inline on the caller's thread unless one is already running or z forces
        // posting, in which case it is sent as message 1 to the main-looper handler. Because the
        // lock is reentrant, a runOrPost call made from inside task.run sees flag set and posts
        // instead of recursing.
        synchronized(this) {
            if (flag || z) {
                (value as Handler).obtainMessage(1, task).sendToTarget()
            } else {
                flag = true
                task.run()
                flag = false
            }
        }
    }

    fun onStop() {
    }

    fun onStart() {
    }
}
