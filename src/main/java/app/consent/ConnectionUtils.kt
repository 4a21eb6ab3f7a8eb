/*
 * Collects unrelated static helpers that share one mutable flag, useCmpDefaultUser, which picks
 * between two consent preference files and the profile wrapper built over them. Most preference
 * reads and writes go through getPrefsForDefaultUser or getPrefsForLegacyUser, then
 * resolveProfilePreferences, so they follow the active profile once multi-profile is on.
 * migrateNonCmpData copies legacy data into those files and records its progress through
 * setMigrationStatus, and buildConsentApiInput turns the stored maps into a request body. A second
 * group parses JSON-like layout elements: parseWidget hands each attribute to applyAttributeByKey,
 * which falls back to applyConstraintAttribute for anchors and uses parseDimension for sizes. The
 * rest are composables, a view-tree selector walk, file persistence of an event batch, a SQLite
 * schema reader and small numeric and formatting helpers.
 */
package app.consent

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTConsentUICallback
import com.telvidor.main.R
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import app.tasks5.h0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.consent.PersistedEvents
import app.consent.f_2
import app.consent.j_2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Job

object ConnectionUtils {
    /**
     * Read at every call by getInternalSdkGroupMap, isRtlEnabled, saveUseRtlFlag,
     * isMultiProfileEnabled, resolveProfilePreferences and migrateNonCmpData. When true they use
     * the ".OT_CMP_DEFAULT_USER" file and profile mode 0; when false they use "OTT_DEFAULT_USER"
     * and mode 1. A change therefore applies from the next call on, and values written in one mode
     * are not seen in the other.
     */
    @JvmField
    var useCmpDefaultUser: Boolean = true

    @JvmField
    var firstString: String = ""

    @JvmField
    var secondString: String = ""

    @JvmField
    var sharedInstance: z1.e_2? = null

    /**
     * Returns -1 when no status has been stored. migrateNonCmpData replaces -1 with 2 at its start
     * and ends by raising any value below 5 to 5. The read goes through getPrefsForDefaultUser, so
     * with multi-profile on it may hit the active profile's preferences instead of the base file.
     */
    @JvmStatic
    fun getMigrationStatus(context: Context): Int {
        val sp = getPrefsForDefaultUser(context)
        val a: Int = sp.getInt("OT_CMP_MIGRATION_STATUS", -1)
        return a
    }

    /**
     * min is tested before max. With min <= max the result always lies in [min, max], e.g.
     * clampFloat(5f, 0f, 3f) = 3f and clampFloat(-1f, 0f, 3f) = 0f. NaN fails both comparisons and
     * comes back unchanged.
     */
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    /**
     * Uses the same order of tests as clampFloat, e.g. clampInt(12, 0, 10) = 10 and clampInt(7, 0,
     * 10) = 7.
     */
    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * When either argument reports isEmpty() the other one is returned as is, with no new object
     * built. Only when both have content does b30.i_2 receive them, first before second.
     */
    @JvmStatic
    fun mergeSequences(first: b30.h_2, second: b30.h_2): b30.h_2 = when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> b30.i_2(arrayOf(first, second))
    }

    /**
     * Reads four components of p through e3.a_2 and packs them again with c_2.c. axisIdx == 1
     * passes them in the order k, i, j, h, which is exactly packRect(p). Any other value passes j,
     * h, k, i, so the two modes swap the first pair with the second.
     */
    @JvmStatic
    fun rotateBits(axisIdx: Int, p: Long): Long {
        val hx = if (axisIdx == 1) e3.a_2.k(p) else e3.a_2.j(p)
        val hy = if (axisIdx == 1) e3.a_2.i(p) else e3.a_2.h(p)
        val tx = if (axisIdx == 1) e3.a_2.j(p) else e3.a_2.k(p)
        val ty = if (axisIdx == 1) e3.a_2.h(p) else e3.a_2.i(p)
        return com.bumptech.glide.c_2.c(hx, hy, tx, ty)
    }

    /**
     * The first packed value is always 0. The third is j(d) only when bit 4 of containedBy is set,
     * so containedBy = 5 keeps it while containedBy = 3 gives 0 there.
     */
    @JvmStatic
    fun bitsOf(containedBy: Int, d: Long): Long = com.bumptech.glide.c_2.c(
        0,
        e3.a_2.i(d),
        if (containedBy and 4 != 0) e3.a_2.j(d) else 0,
        e3.a_2.h(d)
    )

    @JvmStatic
    fun toStateFlow(database: androidx.room.j0_2, d: String, transform: Function0<*>): j3.k =
        zh.r_2.I(com.brightcove.player.playback.b_2(database, d, transform, 4))

    /**
     * Each mode reads its own key, OT_CMP_INTERNAL_SDK_GROUP_MAP from the CMP file or
     * OTT_INTERNAL_SDK_GROUP_MAP from the legacy file, so a value saved under one flag setting is
     * not found under the other.
     */
    @JvmStatic
    fun getInternalSdkGroupMap(context: Context): String {
        if (useCmpDefaultUser) {
            val g = getPrefsForDefaultUser(context)
            return g.getString("OT_CMP_INTERNAL_SDK_GROUP_MAP", "").toString()
        }
        val g: SharedPreferences = getPrefsForLegacyUser(context)
        return g.getString("OTT_INTERNAL_SDK_GROUP_MAP", "").toString()
    }

    /**
     * Opens the private file named by the package-style prefix plus ".OT_CMP_DEFAULT_USER".
     * resolveProfilePreferences may then swap in a profile wrapper, so every caller that uses this
     * method reads and writes through the same resolved preferences.
     */
    private fun getPrefsForDefaultUser(context: Context): SharedPreferences {
        val prefs = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        return resolveProfilePreferences(context, prefs)
    }

    /**
     * The prefix and OTT_DEFAULT_USER are joined with no dot between them. migrateNonCmpData opens
     * its legacy source file under this same name directly.
     */
    private fun getPrefsForLegacyUser(context: Context): SharedPreferences {
        val prefs = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        return resolveProfilePreferences(context, prefs)
    }

    // With multi-profile enabled the active profile's preferences replace the given default ones
    private fun resolveProfilePreferences(context: Context, defaultPrefs: SharedPreferences): SharedPreferences {
        // The branches run in order. With the CMP flag on and multi-profile enabled, the wrapper
        // is built in mode 0. The second branch can only match when the flag is off, and it uses
        // mode 1. In both cases the active profile id is read from the given default preferences,
        // not from a profile file; without multi-profile the default preferences come back
        // untouched.
        if (useCmpDefaultUser && isMultiProfileEnabled(context)) {
            val activeProfileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
            return com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, defaultPrefs, activeProfileId, 0)
        }
        if (isMultiProfileEnabled(context)) {
            val activeProfileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
            return com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, defaultPrefs, activeProfileId, 1)
        }
        return defaultPrefs
    }

    /**
     * The flag is kept as a string; migrateNonCmpData writes it with putString. o0_2.x gets
     * Boolean.FALSE as the fallback for a missing key. The NamedPreferences file is picked by the
     * same useCmpDefaultUser switch as elsewhere.
     */
    private fun isMultiProfileEnabled(context: Context): Boolean {
        val preferences = (if (useCmpDefaultUser) {
            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
        } else {
            NamedPreferences(0, context, "OTT_DEFAULT_USER")
        }).i()
        return o0_2.x(java.lang.Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE")
    }

    // Bit-level first estimate, refined by two Newton steps
    @JvmStatic
    fun cubeRoot(x: Float): Float {
        var i32 = java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL
        i32 /= 3
        var f = java.lang.Float.intBitsToFloat(i32.toInt() + 709952852)
        // Each of these two lines is one Newton step for f³ = x, written as f − (f − x/f²)/3. For
        // example, x = 8 with estimate 2.1 gives 2.1 − (2.1 − 1.814)/3 ≈ 2.005, and the second
        // step comes closer still to 2.
        f -= (f - x / (f * f)) * 0.33333334f
        f -= (f - x / (f * f)) * 0.33333334f
        return f
    }

    /**
     * Walks the view tree depth-first against a selector path. path[level] must match currentView
     * before the walk moves on to visible children at level + 1. A full match of the last step
     * also collects every visible descendant through the past-the-end branch. Each hit is paired
     * with a label that grows by ".index" per step, e.g. mapKey "m" with index 0 labels the view
     * "m.0", and its visible child 2 becomes "m.0.2".
     */
    @JvmStatic
    fun findMatchingViews(
        currentView: View?,
        path: List<th.c_2>,
        level: Int,
        index: Int,
        mapKey: String
    ): ArrayList<sh.e_2> {
        val selector2 = "$mapKey.$index"
        val result = ArrayList<sh.e_2>()
        if (currentView == null) return result

        // Past the end of the path, the view and, by recursion, all its visible descendants are
        // added, because level only grows from here and every deeper call lands in this same
        // branch.
        if (level >= path.size) {
            result.add(sh.e_2(currentView, selector2))
            if (currentView is ViewGroup) {
                val children = getVisibleChildren(currentView)
                children.forEachIndexed { i, view ->
                    result.addAll(findMatchingViews(view, path, level + 1, i, selector2))
                }
            }
            return result
        }

        val viewNode = path[level]
        val className = viewNode.a

        // A ".." step goes up to the parent and tries the next step on every visible sibling,
        // currentView included, each numbered by its position among the parent's visible children.
        // If the parent is not a ViewGroup, the branch yields nothing.
        if (className == "..") {
            val parent = currentView.parent
            if (parent is ViewGroup) {
                val siblings = getVisibleChildren(parent)
                siblings.forEachIndexed { i, view ->
                    result.addAll(findMatchingViews(view, path, level + 1, i, selector2))
                }
            }
            return result
        } else if (className == ".") {
            result.add(sh.e_2(currentView, selector2))
            return result
        }

        // When viewNode.b is not -1, the view's position among its parent's visible children must
        // equal it; -1 accepts any position.
        if (viewNode.b != -1 && index != viewNode.b) {
            return result
        }

        // An exact canonical-name match passes. Otherwise only names matching .*android\..* get a
        // second try, where the last dotted segment is compared with the simple class name. So
        // "android.widget.TextView" also accepts a view class simply named TextView from another
        // package, while any other mismatched name ends the branch.
        if (currentView.javaClass.canonicalName != className) {
            val pkgRegex = Regex(".*android\\..*")
            if (pkgRegex.matches(className)) {
                val parts = viewNode.a.split(".")
                if (parts.isNotEmpty()) {
                    val simpleClassName = parts[parts.size - 1]
                    if (currentView.javaClass.simpleName != simpleClassName) {
                        return result
                    }
                } else {
                    return result
                }
            } else {
                return result
            }
        }

        // Each bit set in viewNode.h adds one check. Bit 1 compares c with the view id, bit 2
        // compares d with th.e_2.i, bit 8 compares f with the content description, bit 16 compares
        // g with th.e_2.g, and bit 4 compares e with the tag. The checks run in the order 1, 2, 8,
        // 16, 4, and the first failure returns the empty result.
        val flags = viewNode.h
        if (flags and 1 > 0 && viewNode.c != currentView.id) {
            return result
        }

        // Every text check accepts either the raw value or the value passed through h0_2.M and
        // then h0_2.e, so a pattern stored in either form matches.
        if (flags and 2 > 0) {
            val pattern = viewNode.d
            val id = th.e_2.i(currentView)
            val rawEsc = h0_2.M(id)
            val escaped = h0_2.e(rawEsc)

            if (pattern != id && pattern != escaped) return result
        }

        if (flags and 8 > 0) {
            val pattern = viewNode.f
            val id = currentView.contentDescription?.toString() ?: ""
            val rawEsc = h0_2.M(id)
            val escaped = h0_2.e(rawEsc)
            if (pattern != id && pattern != escaped) return result
        }

        if (flags and 0x10 > 0) {
            val pattern = viewNode.g
            val id = th.e_2.g(currentView)
            val rawEsc = h0_2.M(id)
            val escaped = h0_2.e(rawEsc)
            if (pattern != id && pattern != escaped) return result
        }

        if (flags and 4 > 0) {
            val pattern = viewNode.e
            val id = currentView.tag?.toString() ?: ""
            val rawEsc = h0_2.M(id)
            val escaped = h0_2.e(rawEsc)
            if (pattern != id && pattern != escaped) return result
        }

        // Only the last step records the view itself. Earlier steps just lead the walk deeper, so
        // a three-step path reports views that match at level 2, and the recursion below then adds
        // their visible descendants.
        if (level == path.size - 1) {
            result.add(sh.e_2(currentView, selector2))
        }

        if (currentView is ViewGroup) {
            val children = getVisibleChildren(currentView)
            children.forEachIndexed { i, view ->
                result.addAll(findMatchingViews(view, path, level + 1, i, selector2))
            }
        }
        return result
    }

    /**
     * Keeps only children whose visibility is exactly VISIBLE, in child order. The positions used
     * by findMatchingViews therefore count only visible views: children [visible, gone, visible]
     * get positions 0 and 1.
     */
    @JvmStatic
    fun getVisibleChildren(viewGroup: ViewGroup): ArrayList<View> {
        val children = ArrayList<View>()
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                children.add(child)
            }
        }
        return children
    }

    /**
     * Returns null when u20.x1_2.c finds nothing. Otherwise reading the Lazy's value runs its
     * initializer on first access, and the result is cast to Field, so a value of another type
     * throws ClassCastException.
     */
    @JvmStatic
    fun getBackingField(propertyDescriptor: r20.w_2): Field? {
        val property = u20.x1_2.c(propertyDescriptor)
        if (property != null) {
            return (property.K as Lazy<Any?>).value as Field
        }
        return null
    }

    /**
     * Returns null if u20.x1_2.a gives null, if j() or b() gives null, or if the element is
     * anything other than a java.lang.reflect.Method.
     */
    @JvmStatic
    fun getJavaMethod(functionDescriptor: r20.g_2): Method? {
        val descriptor = u20.x1_2.a(functionDescriptor)
        val element = descriptor?.j()?.b()

        return if (element is Method) {
            element
        } else {
            null
        }
    }

    /**
     * Returns false when the key was never written. The read goes through profile resolution like
     * the other default-user reads.
     */
    @JvmStatic
    fun isOfflineDataEnabled(context: Context): Boolean {
        val prefs = getPrefsForDefaultUser(context)
        return prefs.getBoolean("OTT_LOAD_OFFLINE_DATA", false)
    }

    /**
     * When the stored flag says a fetch is required (the default when unset), the method returns
     * true without looking at the cache. Otherwise the cached consent and legitimate-interest maps
     * and the panel data must parse: malformed JSON throws JSONException out of this method
     * instead of returning false. The result is false only when uj.j_2.v returns true for the
     * parsed panel data.
     */
    @JvmStatic
    fun isConsentDataValid(context: Context): Boolean {
        val prefs = getPrefsForDefaultUser(context)
        val pcDataFetchRequired = prefs.getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", true)
        if (!pcDataFetchRequired) {
            JSONObject()
            JSONObject()
            val cmpPreferences = getPrefsForDefaultUser(context)
            val consentStatusStr = n60.k.v(cmpPreferences, cmpPreferences)
            val liStatusStr = cmpPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
            // Both maps must still parse as JSON
            if (!consentStatusStr.isNullOrEmpty()) {
                JSONObject(consentStatusStr)
            }
            if (!liStatusStr.isNullOrEmpty()) {
                JSONObject(liStatusStr)
            }
            val pcData = cmpPreferences.getString("OT_CMP_PC_DATA", "")
            if (!uj.j_2.v(if (!pcData.isNullOrEmpty()) JSONObject(pcData) else JSONObject())) {
                return false
            }
        }
        return true
    }

    /**
     * Maps a single-bit flag to its bit position, 1→0, 2→1 … 256→8, i.e. index = log2(type). Zero,
     * combined bits such as 3, and values above 256 throw IllegalArgumentException with the type
     * appended to the message.
     */
    @JvmStatic
    fun typeToIndex(type: Int): Int = when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        else -> throw IllegalArgumentException(kr.k.j(type, "type needs to be >= FIRST and <= LAST, type="))
    }

    @JvmStatic
    fun isGetterMissing(field: a30.m0_2) = field.getter == null

    // Bytes above 0xBF (signed -65) are not UTF-8 continuation bytes
    @JvmStatic
    fun isNotContinuationByte(value: Byte): Boolean = value > -65

    /**
     * Only the stored value 101 gives true. The fallback 102 for a missing key, and any other
     * value, give false. buildConsentApiInput uses this to choose the OS label.
     */
    @JvmStatic
    fun isTvUiMode(context: Context): Boolean {
        val prefs = getPrefsForDefaultUser(context)
        val uiModeType = prefs.getInt("OT_UI_MODE_TYPE", 102)
        return uiModeType == 101
    }

    /**
     * Copies legacy consent data into the CMP preference files in a fixed order. It switches
     * multi-profile on, records status 2 if none was set, copies the shared fields into the base
     * CMP file, then for each listed profile with a positive last-consent time builds a consent
     * string and copies the stored consent strings into that profile's preferences, and finally
     * raises the status to 5. A missing or empty profile id list returns right after status 2,
     * leaving the status there; malformed id JSON throws JSONException.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun migrateNonCmpData(context: Context) {
        OTLogger.c(4, "OTCMP", "Migrating Non cmp data to CMP data")

        val multiProfile = if (useCmpDefaultUser) {
            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
        } else {
            NamedPreferences(0, context, "OTT_DEFAULT_USER")
        }

        // Multi-profile is switched on before the status calls and the per-profile branch below,
        // so those paths can already see it enabled and resolve to profile preferences.
        val multiProfilesPref = multiProfile.i()
        val isAlreadyEnabled = o0_2.x(
            java.lang.Boolean.FALSE,
            multiProfilesPref,
            "OT_ENABLE_MULTI_PROFILE"
        )
        if (!isAlreadyEnabled) {
            OTLogger.c(3, "multiProfileEnabled", "migrateActiveUserData flow ,calling enableMultiProfile.")
            OTLogger.c(3, "multiProfileEnabled", "enableMultiProfile called.")
            // Stored as the string "true", matching the string form read by isMultiProfileEnabled
            // and the per-profile checks.
            multiProfile.i().edit().putString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.TRUE.toString()).apply()
        }

        // Only an unset status (-1) is replaced; any stored value, including one left by an
        // earlier run, stays as it is.
        if (getMigrationStatus(context) == -1) {
            setMigrationStatus(context, 2)
        }
        // Both files are opened directly, without resolveProfilePreferences, so the shared fields
        // are copied between the two base files even though multi-profile is now on.
        val legacyPrefs: SharedPreferences =
            context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
        val cmpPrefs: SharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )

        val legacyIdListStr: String? = legacyPrefs.getString("OT_MULTI_PROFILE_ID_MAP", null)
        // OTInternalUtils.p decides whether the stored id list counts as absent. If it does, or
        // the parsed array has no entries, nothing more is migrated.
        if (OTInternalUtils.p(legacyIdListStr)) return
        val profileIds = JSONArray(legacyIdListStr)
        if (profileIds.length() == 0) return

        // Copy base fields
        val cmpEditor = cmpPrefs.edit()
        // Keys missing from the legacy file are written with null or the stated fallback; on
        // Android, putString with a null value removes the key from the CMP file.
        cmpEditor.putString("OT_MULTI_PROFILE_ID_MAP", legacyIdListStr)
        cmpEditor.putString(
            "OT_MULTI_PROFILE_PROFILE_ID_FILE_MAP",
            legacyPrefs.getString("OT_MULTI_PROFILE_PROFILE_ID_FILE_MAP", null)
        )
        // The domain, region, country, API version and blob location are kept in locals because
        // each profile's consent string in the loop is built from them.
        val otDomain = legacyPrefs.getString("OTT_DOMAIN", "")
        cmpEditor.putString("OTT_DOMAIN", otDomain)
        cmpEditor.putString("OTT_LANG_CODE", legacyPrefs.getString("OTT_LANG_CODE", null))
        val activeProfileId = legacyPrefs.getString("OT_ACTIVE_PROFILE_ID", null)
        cmpEditor.putString("OT_ACTIVE_PROFILE_ID", activeProfileId)
        cmpEditor.putString(
            "OT_GENERIC_PROFILE_IDENTIFIER",
            legacyPrefs.getString("OT_GENERIC_PROFILE_IDENTIFIER", "")
        )
        val otRegion = legacyPrefs.getString("OTT_REGION_CODE", "")
        cmpEditor.putString("OTT_REGION_CODE", otRegion)
        val otCountryCode = legacyPrefs.getString("OTT_COUNTRY_CODE", "")
        cmpEditor.putString("OTT_COUNTRY_CODE", otCountryCode)
        val otSdkVer = legacyPrefs.getString("OTT_SDK_API_VERSION", "")
        cmpEditor.putString("OTT_SDK_API_VERSION", otSdkVer)
        val otBlobLocation = legacyPrefs.getString("OTT_BLOBLOCATION", "")
        cmpEditor.putString("OTT_BLOBLOCATION", otBlobLocation)
        cmpEditor.putBoolean(
            "OT_MULTI_PROFILE_CONSENT_ENABLED",
            legacyPrefs.getBoolean("OT_MULTI_PROFILE_CONSENT_ENABLED", false)
        )
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so the per-profile reads below already see them.
        cmpEditor.apply()

        val formattedData = legacyPrefs.getString("OTT_FORMATTED_DATA_TO_RETURN", "")

        // Process each profile ID
        for (i in 0 until profileIds.length()) {
            // Each profile has its own try, so a failing id is logged and the loop goes on with
            // the next one instead of aborting the migration.
            try {
                val transformedId = profileIds.getString(i)
                val profileManager = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                // The user id from o, or from n() when o returns null, completes the name of the
                // legacy per-user file OTT_USER_<id> read below.
                var userId = profileManager.o(transformedId)
                if (userId == null) userId = profileManager.n()

                val userPrefs: SharedPreferences =
                    context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OTT_USER_$userId",
                        Context.MODE_PRIVATE
                    )
                val cmpDefaultPrefs: SharedPreferences =
                    context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                var profilePrefs: SharedPreferences? = null
                var multiProfilePrfs: SharedPreferences? = null
                var isMultiProfileEnabled = false

                // This is the same two-way choice as resolveProfilePreferences, but for the listed
                // id instead of the active one: mode 0 under the CMP flag, mode 1 otherwise. Each
                // applies only when OTInternalUtils.p rejects the id and the stored multi-profile
                // string passes mx.c_2.u.
                if (useCmpDefaultUser && !OTInternalUtils.p(transformedId) && mx.c_2.u(
                        (if (useCmpDefaultUser) {
                            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                        } else {
                            NamedPreferences(0, context, "OTT_DEFAULT_USER")
                        }).i().getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString())
                    )
                ) {
                    profilePrefs = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                        context, cmpDefaultPrefs, transformedId, 0
                    )
                    isMultiProfileEnabled = true
                } else if (!OTInternalUtils.p(transformedId) && mx.c_2.u(
                        (if (useCmpDefaultUser) {
                            NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                        } else {
                            NamedPreferences(0, context, "OTT_DEFAULT_USER")
                        }).i().getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString())
                    )
                ) {
                    multiProfilePrfs = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                        context, cmpDefaultPrefs, transformedId, 1
                    )
                    isMultiProfileEnabled = true
                }

                // When neither branch matched, data goes to the base CMP file. When one did, the
                // variable picked here is the one that branch assigned, so the !! does not throw.
                val preferences: SharedPreferences = (if (useCmpDefaultUser && isMultiProfileEnabled)
                    profilePrefs
                else if (isMultiProfileEnabled) multiProfilePrfs else cmpDefaultPrefs)!!
                // Profiles whose last-consent value is blank, missing (fallback "0") or not above
                // 0 are skipped and get nothing written. A non-numeric value makes toLong throw,
                // and the catch below logs it.
                val lastConsentStr = userPrefs.getString("OTT_LAST_GIVEN_CONSENT", "0")

                if (OTInternalUtils.p(lastConsentStr) || lastConsentStr == null || lastConsentStr.toLong() <= 0L) {
                    continue
                }
                val ed = preferences.edit()
                // OTInternalUtils.b also receives the editor, so any writes it makes join the
                // consent string in the same batch and land together at ed.apply().
                val sdkParams: OTSdkParams = OTInternalUtils.b(userPrefs, ed, otRegion, otCountryCode, otSdkVer)
                val lastConsent = lastConsentStr.toLong()
                val consentString = n60.k.u(
                    context,
                    userPrefs,
                    transformedId,
                    otBlobLocation,
                    otDomain,
                    formattedData,
                    sdkParams,
                    lastConsent
                )
                ed.putString("OT_CMP_OT_CONSENT_STR", consentString)

                // For the active profile the four consent strings come from the app's default
                // shared preferences, for any other profile from its legacy per-user file.
                // copyStringPref skips empty values, so existing target values are not cleared.
                val isDefaultUser = transformedId.equals(activeProfileId, ignoreCase = true)
                if (isDefaultUser) {
                    val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    copyStringPref(defaultPrefs, ed, "IABTCF_TCString")
                    copyStringPref(defaultPrefs, ed, "IABGPP_2_String")
                    copyStringPref(defaultPrefs, ed, "IABTCF_AddtlConsent")
                    copyStringPref(defaultPrefs, ed, "IABGPP_HDR_GppString")
                } else {
                    copyStringPref(userPrefs, ed, "IABTCF_TCString")
                    copyStringPref(userPrefs, ed, "IABGPP_2_String")
                    copyStringPref(userPrefs, ed, "IABTCF_AddtlConsent")
                    copyStringPref(userPrefs, ed, "IABGPP_HDR_GppString")
                }
                ed.apply()
            } catch (e: Exception) {
                o0_2.s("Error on cmp migration profile flow : ", e.message, "OTCMP")
            }
        }

        // Update status to final
        if (getMigrationStatus(context) < 5) {
            // Any status already at 5 or above is left unchanged.
            setMigrationStatus(context, 5)
        }
    }

    /**
     * Computed as a·(1−t) + b·t, so t = 0 gives a and t = 1 gives b. t outside [0, 1]
     * extrapolates, e.g. lerpFloat(0f, 10f, 1.5f) = 15f.
     */
    @JvmStatic
    fun lerpFloat(a: Float, b: Float, t: Float): Float {
        return (a * (1.0f - t)) + (b * t)
    }

    /**
     * Builds a chain from an element whose slot 1 holds an array of widget names, each passed to
     * chain.q in order. An optional slot 2 object supplies attributes: each key other than "style"
     * goes to applyConstraintAttribute with the chain as the reference, and "style" sets the chain
     * style. Orientation 0 fetches state.e(1) as q3.h_2, any other value state.e(2) as q3.i_2, and
     * a result of another type throws ClassCastException.
     */
    @JvmStatic
    @Throws(o3.g_2::class)
    fun applyFlowChain(
        orientation: Int,
        state: k3.o_2,
        layoutVariables: ot.a_2,
        element: o3.a_2
    ) {
        val chain: q3.c_2 = if (orientation == 0) {
            state.e(1) as q3.h_2
        } else {
            state.e(2) as q3.i_2
        }
        val refs = element.m(1)
        if (refs is o3.a_2) {
            val refArray: o3.b_2 = refs
            // When the name array is empty or slot 1 is not an o3.a_2, nothing is added and the
            // slot 2 attributes are skipped too.
            if (refArray.p.size >= 1) {
                for (i in 0 until refArray.p.size) {
                    chain.q(refArray.u(i))
                }
                if (element.p.size > 2) {
                    val params = element.m(2)
                    if (params is o3.f_2) {
                        for (key in params.y() as ArrayList<String>) {
                            if (key != "style") {
                                applyConstraintAttribute(key, state, params, layoutVariables, chain)
                                continue
                            }
                            val styleValue = params.n(key)
                            val style: String
                            // The style is either a plain string or an array such as ["packed",
                            // 0.3]. With two or more entries, the name comes from entry 0 and
                            // entry 1 is read with o into n0.
                            if (styleValue is o3.a_2 && (styleValue as o3.b_2).p.size > 1) {
                                val styleArray: o3.b_2 = styleValue
                                style = styleArray.u(0)
                                chain.n0 = styleArray.o(1)
                            } else {
                                style = styleValue.d()
                            }
                            // Any name other than "packed" or "spread_inside", unknown ones
                            // included, ends as SPREAD.
                            chain.t0 = when (style) {
                                "packed" -> p3.i_2.PACKED
                                "spread_inside" -> p3.i_2.SPREAD_INSIDE
                                else -> p3.i_2.SPREAD
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one anchor key to a reference. The value is either an array [target, targetAnchor,
     * margin?, marginGone?] or a plain target name, and "parent" maps to the reference stored
     * under key 0. The array form sets reference.j0 to a code and stores the target in the field
     * for that side pair, then applies both margins, each resolved through layoutVariables and
     * converted through state.a.l. The plain form connects the same side on both widgets with no
     * margin.
     */
    @JvmStatic
    @Throws(o3.g_2::class)
    fun applyConstraintAttribute(
        constraintName: String,
        state: k3.o_2,
        element: o3.f_2,
        layoutVariables: ot.a_2,
        reference: p3.b_2
    ) {
        val parentKey: Int = 0
        // A local copy, so the horizontal branch can rewrite it without changing state.b.
        var isLtr = state.b
        val value = element.t(constraintName)
        val anchor: o3.b_2? = if (value is o3.a_2) value else null
        if (anchor != null && anchor.p.size > 1) {
            val targetName = anchor.u(0)
            val targetAnchorElement = anchor.s(1)
            // Every array-form key except "circular" needs a string in slot 1; a non-string there
            // leaves targetAnchor null, and the !! below then throws NullPointerException.
            val targetAnchor: String? = if (targetAnchorElement is o3.h_2) targetAnchorElement.d() else null
            var circularDistance = 0.0f
            val margin = if (anchor.p.size > 2) {
                val v = layoutVariables.v(anchor.s(2))
                state.a.l(v)
            } else {
                0.0f
            }
            val marginGone = if (anchor.p.size > 3) {
                val v = layoutVariables.v(anchor.s(3))
                state.a.l(v)
            } else {
                0.0f
            }
            // The target reference is looked up from state by the target name, except that
            // "parent" always uses key 0.
            val target = if (targetName == "parent") state.b(parentKey) else state.b(targetName)
            var horizontal = false
            var startSide = true
            // Vertical keys (baseline, bottom, top) and circular are applied right away.
            // Horizontal keys (start, end, left, right) only set startSide and horizontal here,
            // and are resolved after this when using the layout direction.
            when (constraintName) {
                "baseline" -> when (targetAnchor!!) {
                    "baseline" -> {
                        state.a(reference.a)
                        state.a(target.a)
                        reference.j0 = 15
                        reference.X = target
                    }
                    "bottom" -> {
                        state.a(reference.a)
                        reference.j0 = 17
                        reference.Z = target
                    }
                    "top" -> {
                        state.a(reference.a)
                        reference.j0 = 16
                        reference.Y = target
                    }
                }
                "circular" -> {
                    // The angle in slot 1 is used as given, while the distance in slot 2 is
                    // converted through state.a.l and stays 0 when absent. Slot 2 also feeds
                    // margin, which is applied below as for other keys.
                    val angle = layoutVariables.v(anchor.m(1))
                    if (anchor.p.size > 2) {
                        val v = layoutVariables.v(anchor.s(2))
                        circularDistance = state.a.l(v)
                    }
                    reference.a0 = reference.j(target)
                    reference.b0 = angle
                    reference.c0 = circularDistance
                    reference.j0 = 20
                }
                "bottom" -> when (targetAnchor!!) {
                    "baseline" -> {
                        state.a(target.a)
                        reference.j0 = 14
                        reference.W = target
                    }
                    "bottom" -> reference.e(target)
                    "top" -> {
                        reference.j0 = 12
                        reference.U = target
                    }
                }
                "end" -> {
                    startSide = !isLtr
                    horizontal = true
                }
                "top" -> when (targetAnchor!!) {
                    "baseline" -> {
                        state.a(target.a)
                        reference.j0 = 11
                        reference.T = target
                    }
                    "bottom" -> {
                        reference.j0 = 10
                        reference.S = target
                    }
                    "top" -> reference.p(target)
                }
                "left" -> horizontal = true
                "right" -> {
                    horizontal = true
                    startSide = false
                }
                "start" -> {
                    startSide = isLtr
                    horizontal = true
                }
            }
            // Here startSide means "own left edge". After the when below, isLtr means "target's
            // left edge": end flips the layout direction, right forces false, start keeps it, and
            // anything else, left included, forces true. The four pairs give codes 1 (left to
            // left), 2 (left to right), 3 (right to left) and 4 (right to right). For example, in
            // a right-to-left layout "start": ["parent", "start"] gives startSide false and isLtr
            // false, hence code 4.
            if (horizontal) {
                when (targetAnchor!!) {
                    "end" -> isLtr = !isLtr
                    "right" -> isLtr = false
                    "start" -> {}
                    else -> isLtr = true
                }
                if (startSide) {
                    if (isLtr) {
                        reference.j0 = 1
                        reference.J = target
                    } else {
                        reference.j0 = 2
                        reference.K = target
                    }
                } else if (isLtr) {
                    reference.j0 = 3
                    reference.L = target
                } else {
                    reference.j0 = 4
                    reference.M = target
                }
            }
            // Both margins are applied for every array-form key, vertical and circular ones
            // included, and default to 0 when their slots are absent.
            reference.l(margin).n(marginGone)
            return
        }
        // Reached only when the value is not an array with at least two entries. A null name from
        // element.w applies nothing, and left, right and circular have no plain form in this
        // block. For start and end, the layout direction picks code 1 or 4, matching the array
        // form with the same side on both widgets.
        val targetName = element.w(constraintName)
        if (targetName != null) {
            val target = if (targetName == "parent") state.b(parentKey) else state.b(targetName)
            when (constraintName) {
                "baseline" -> {
                    state.a(reference.a)
                    state.a(target.a)
                    reference.j0 = 15
                    reference.X = target
                }
                "bottom" -> reference.e(target)
                "end" -> if (isLtr) {
                    reference.j0 = 4
                    reference.M = target
                } else {
                    reference.j0 = 1
                    reference.J = target
                }
                "top" -> reference.p(target)
                "start" -> if (isLtr) {
                    reference.j0 = 1
                    reference.J = target
                } else {
                    reference.j0 = 4
                    reference.M = target
                }
            }
        }
    }

    /**
     * Accepts three shapes. A string spec goes to parseDimensionValue, and a number becomes a
     * fixed size via converter.l then state.c. An object may give value, min and max: e.g.
     * {"value": "70%", "min": 10} yields the percent dimension with a set to the converted 10. Any
     * other shape, null included, gives the fixed zero dimension.
     */
    @JvmStatic
    @Throws(o3.g_2::class)
    fun parseDimension(element: o3.f_2, key: String, state: k3.o_2, converter: a6.w_2): p3.f_2 {
        val value = element.n(key)
        var dimension = p3.f_2.b(0)
        if (value is o3.h_2) {
            return parseDimensionValue(value.d())
        }
        if (value is o3.e_2) {
            return p3.f_2.b(state.c(converter.l(element.p(key))))
        }
        if (value is o3.f_2) {
            val container: o3.b_2 = value
            val valueString = container.w("value")
            if (valueString != null) {
                dimension = parseDimensionValue(valueString)
            }
            // A numeric min is stored in a only when its converted value is at least 0. A string
            // min sets a to -2.
            val minElement = container.t("min")
            if (minElement != null) {
                if (minElement is o3.e_2) {
                    val min = state.c(converter.l(minElement.e()))
                    if (min >= 0) {
                        dimension.a = min
                    }
                } else if (minElement is o3.h_2) {
                    dimension.a = -2
                }
            }
            val maxElement = container.t("max")
            if (maxElement != null) {
                if (maxElement is o3.e_2) {
                    val max = state.c(converter.l(maxElement.e()))
                    if (max >= 0) {
                        dimension.b = max
                        return dimension
                    }
                } else if (maxElement is o3.h_2 && dimension.g) {
                    // A string max only counts when g is set, which parseDimensionValue does for
                    // percent and ratio specs. It switches f to the constant used for "wrap" and b
                    // to Int.MAX_VALUE, while a numeric max of 0 or more is stored in b and
                    // returned at once.
                    dimension.f = p3.f_2.i
                    dimension.b = Int.MAX_VALUE
                }
            }
        }
        return dimension
    }

    /** Parse a dimension (width/height) constraint like "wrap", "parent", "70%", "16:9", etc. */
    @JvmStatic
    fun parseDimensionValue(spec: String): p3.f_2 {
        // A fresh fixed zero dimension is the result for any spec not handled below.
        val dimension = p3.f_2.b(0)

        val WRAP = p3.f_2.i
        val SPREAD = p3.f_2.j
        when (spec) {
            "parent" -> {
                // 'parent' means match parent
                return p3.f_2(p3.f_2.k)
            }

            "spread" -> {
                return p3.f_2.c(SPREAD)
            }

            "wrap" -> {
                // 'wrap' means wrap content
                return p3.f_2(WRAP)
            }

            "preferWrap" -> {
                // 'preferWrap' means prefer wrap content
                return p3.f_2.c(WRAP)
            }

            else -> {
                // percentages like "70%"
                if (spec.endsWith("%")) { // e.g. "70%" -> 0.7f
                    // The text before the first % is parsed as a float and divided by 100, so
                    // "150%" gives 1.5. A non-numeric prefix such as "x%" throws
                    // NumberFormatException.
                    val fraction = spec.substring(0, spec.indexOf('%')).toFloat() / 100
                    val value = p3.f_2(p3.f_2.l)
                    value.c = fraction
                    value.g = true
                    value.b = 0
                    return value
                } else if ((spec.contains(":"))) { // ratio like "16:9"
                    // The spec is stored unparsed in e, so any string containing a colon takes
                    // this path with f set to the spread constant.
                    val value = p3.f_2(p3.f_2.m)
                    value.e = spec
                    value.f = SPREAD
                    value.g = true
                    return value
                }
            }
        }
        // anything else keeps the fixed zero dimension
        return dimension
    }

    /**
     * Sets up a guideline rather than weights. It registers key through state.d (0 for orientation
     * 0, 1 otherwise), scans the element's attributes for a position, then writes either a
     * fraction into f or a pixel offset into d or e, with the unused fields reset. When several
     * position keys are present, each overwrites position and fromStart, so the last one read
     * decides the side.
     */
    @JvmStatic
    @Throws(o3.g_2::class)
    fun parseWeights(orientation: Int, state: k3.o_2, key: String, element: o3.f_2) {
        val keys = element.y()
        val reference = state.b(key)
        if (orientation == 0) {
            state.d(0, key)
        } else {
            state.d(1, key)
        }
        // Equals state.b || orientation == 0, so orientation 0 always counts as left-to-right and
        // only other orientations follow state.b.
        val isLtr = !(!state.b && orientation != 0)
        // A reference whose c is not q3.g_2 throws ClassCastException here.
        val guideline = reference.c as q3.g_2
        var isPercent = false
        var fromStart = true
        var position = 0.0f
        for (attribute in keys as ArrayList<String>) {
            when (attribute) {
                "percent" -> {
                    // A plain number is a fraction from the start. An array [side, fraction] picks
                    // the edge: "end" and "start" follow isLtr, "left" and "right" are absolute,
                    // and an unknown side keeps the earlier fromStart. An array with fewer than
                    // two entries changes neither value but still marks the guideline as percent.
                    val value = element.t(attribute)
                    val array: o3.b_2? = if (value is o3.a_2) value else null
                    if (array == null) {
                        position = element.p(attribute)
                        isPercent = true
                        fromStart = true
                    } else {
                        if (array.p.size > 1) {
                            val side = array.u(0)
                            position = array.o(1)
                            when (side) {
                                "end" -> fromStart = !isLtr
                                "left" -> fromStart = true
                                "right" -> fromStart = false
                                "start" -> fromStart = isLtr
                            }
                        }
                        isPercent = true
                    }
                }
                "end" -> {
                    val p = element.p(attribute)
                    position = state.a.l(p)
                    fromStart = !isLtr
                }
                "left" -> {
                    val p = element.p(attribute)
                    position = state.a.l(p)
                    fromStart = true
                }
                "right" -> {
                    val p = element.p(attribute)
                    position = state.a.l(p)
                    fromStart = false
                }
                "start" -> {
                    val p = element.p(attribute)
                    position = state.a.l(p)
                    fromStart = isLtr
                }
            }
        }
        // A percent from the end is stored as its complement, e.g. {"percent": ["end", 0.3]} with
        // isLtr true gives f = 0.7. A pixel offset goes to d from the start or to e from the end,
        // converted by guideline.a.c, with the other one set to -1 and f reset to 0.
        if (isPercent) {
            if (fromStart) {
                guideline.d = -1
                guideline.e = -1
                guideline.f = position
                return
            }
            guideline.d = -1
            guideline.e = -1
            guideline.f = 1.0f - position
            return
        }
        if (fromStart) {
            guideline.d = guideline.a.c(position)
            guideline.e = -1
            guideline.f = 0.0f
            return
        }
        guideline.d = -1
        guideline.e = guideline.a.c(position)
        guideline.f = 0.0f
    }

    /**
     * Composable that gets the player view model from the nearest owner and remembers a
     * MutableState slot, starting at null, shared by the external-effects runner and the host's
     * update callback. It passes the view model's effects to EffectHost with a handler wrapping
     * externalAction, runs a videoId-keyed call with the view model, and renders
     * BrightcoveVideoHost from the collected state. Each remembered value follows one pattern: the
     * value from q.G() is rebuilt and stored with q.a0 only when it is the Empty marker or its
     * inputs changed, and otherwise it is reused.
     */
    @JvmStatic
    fun BrightcoveVideoScreen(
        modifier: Modifier,
        videoId: String?,
        externalAction: Function1<*, *>,
        externalEffects: i50.j_2,
        composer: Composer,
        changed: Int
    ) {
        val q = composer as app.dispatch.ComposerImpl
        q.S(39767326)
        q.R(1890788296)
        // If l5.b_2.a(q) returns null, composition fails with IllegalStateException, so this must
        // be composed under a view model store owner.
        val owner = l5.b_2.a(q)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = rh.b_2.R(owner, q)
        q.R(1729797275)
        // Owners that are androidx.lifecycle.k supply their own default creation extras; any other
        // owner gets k5.a_2.b.
        val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
        val created = j_2.X(BrightcoveVideoPlayerViewModel::class.java, owner, factory, extras, q)
        q.p(false)
        q.p(false)
        val viewModel = created as BrightcoveVideoPlayerViewModel
        q.Q(1860733008)
        var playerHolder = q.G()
        val empty = runtime.ComposerCompanion.Empty
        // Created once with a null value and kept across recompositions; both the effect started
        // on the next line and the onUpdate handler below capture this same state.
        if (playerHolder === empty) {
            playerHolder = app.dispatch.ComposerUtils.mutableStateOf(null, a1.x0_2.q)
            q.a0(playerHolder)
        }
        val playerState = playerHolder as MutableState
        q.p(false)
        app.dispatch.ComposerUtils.f(q, Unit, a0.b_2(externalEffects, playerState, null, 9))
        val effects = viewModel.i
        q.Q(1860749511)
        // The bits 0x380 of changed belong to the third parameter, externalAction. Slot 0x100
        // forces a rebuild, slots 0x080 and 0x180 never rebuild, and other slot values, 0
        // included, ask q.f(externalAction) whether it changed.
        val actionChanged = ((changed and 0x380) xor 0x180) > 256 && q.f(externalAction) || (changed and 0x180) == 256
        var actionHandler = q.G()
        if (actionChanged || actionHandler === empty) {
            actionHandler = bx.u_2(0, externalAction)
            q.a0(actionHandler)
        }
        val onEffect = actionHandler as functions.ComposableInvoker2
        q.p(false)
        // The defaults value 2 makes EffectHost key its effect on Unit instead of the null key
        // passed here.
        EffectHost(effects, null, onEffect, q, 8, 2)
        app.dispatch.ComposerUtils.f(q, videoId, androidx.lifecycle.r_2(viewModel, videoId, null, 1))
        val state = app.dispatch.ComposerUtils.w(viewModel.j(), q, 8).value as bx.z_2
        val setAction = ax.i_2(
            1, viewModel, BrightcoveVideoPlayerViewModel::class.java, "setAction",
            "setAction(Lcom/telvidor/main/base/ui/viewmodel/Action;)Lkotlinx/coroutines/Job;", 8, 2
        )
        q.Q(1860772546)
        var updateHandler = q.G()
        if (updateHandler === empty) {
            updateHandler = bx.v_2(playerState, 0)
            q.a0(updateHandler)
        }
        val onUpdate = updateHandler as Function1<*, *>
        q.p(false)
        // Only the modifier's three bits, changed and 0xe, are passed through from changed; the
        // remaining bits are a fixed pattern.
        BrightcoveVideoHost(modifier, state, setAction, onUpdate, q, (changed and 0xe) or 0xc40)
        // When q.r() returns a scope, its d is set to an ar.b_2 that captures the same arguments;
        // the host and other composables here do the same with their own arguments.
        val scope = q.r()
        if (scope != null) {
            scope.d = ar.b_2(modifier, videoId, externalAction, externalEffects, viewModel, changed)
        }
    }

    /**
     * Fetches the reference under key and gives it wrap-content width and height only if none is
     * set yet, then applies every attribute in the order y() lists them. An explicit "width" or
     * "height" attribute therefore replaces the default.
     */
    @JvmStatic
    @Throws(o3.g_2::class)
    fun parseWidget(state: k3.o_2, layoutVariables: ot.a_2, key: String, element: o3.f_2) {
        val reference = state.b(key)
        val width = reference.d0
        val wrap = p3.f_2.i
        if (width == null) {
            reference.d0 = p3.f_2(wrap)
        }
        if (reference.e0 == null) {
            reference.e0 = p3.f_2(wrap)
        }
        for (attribute in element.y() as ArrayList<String>) {
            applyAttributeByKey(attribute, state, element, layoutVariables, reference)
        }
    }

    /**
     * Bit 2 of defaults means key was not supplied, so the effect is keyed on Unit. The effect
     * body is an mz.c_2 built from effectFlow and content, and the recompose scope captures the
     * resolved key.
     */
    @JvmStatic
    fun EffectHost(
        effectFlow: i50.j_2,
        key: Any?,
        content: functions.ComposableInvoker2,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val q = composer as app.dispatch.ComposerImpl
        q.S(1223966459)
        val effectKey = if (defaults and 2 != 0) Unit else key
        app.dispatch.ComposerUtils.f(q, effectKey, mz.c_2(effectFlow, content, null, 10))
        val scope = q.r()
        if (scope != null) {
            scope.d = `is`.l(effectFlow, effectKey, content, changed, defaults, 2)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readTableInfo(database: o8.a_2, tableName: String): m8.e_2 {
        val columns: Map<String, m8.a_2> = database.V("PRAGMA table_info(`$tableName`)").use { cursor ->
            if (cursor.columnCount <= 0) {
                // A cursor with no columns yields an empty column map instead of failing on the
                // getColumnIndex calls.
                emptyMap()
            } else {
                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val pkIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                buildMap {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(nameIndex)
                        val type = cursor.getString(typeIndex)
                        val notNull = cursor.getInt(notNullIndex) != 0
                        // In SQLite's table_info, pk is 0 for columns outside the primary key and
                        // otherwise the column's 1-based position within it, while dflt_value may
                        // be null.
                        val primaryKeyPosition = cursor.getInt(pkIndex)
                        val defaultValue = cursor.getString(defaultValueIndex)
                        put(name, m8.a_2(primaryKeyPosition, 2, name, type, defaultValue, notNull))
                    }
                }
            }
        }
        val foreignKeys: Set<m8.b_2> = database.V("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
            val idIndex = cursor.getColumnIndex("id")
            val seqIndex = cursor.getColumnIndex("seq")
            val tableIndex = cursor.getColumnIndex("table")
            val onDeleteIndex = cursor.getColumnIndex("on_delete")
            val onUpdateIndex = cursor.getColumnIndex("on_update")
            // The cursor is moved back to before the first row after j_2.Q(cursor) has been taken,
            // so the loop below starts again from row one.
            val ordered: List<m8.c_2> = j_2.Q(cursor)
            cursor.moveToPosition(-1)
            buildSet {
                while (cursor.moveToNext()) {
                    // foreign_key_list returns one row per column pair, and only the row with seq
                    // 0 creates an entry. Its column lists are gathered from ordered by matching d
                    // to the key id, so a two-column key with rows seq 0 and seq 1 becomes a
                    // single entry listing both columns.
                    if (cursor.getInt(seqIndex) != 0) {
                        continue
                    }
                    val id = cursor.getInt(idIndex)
                    val myColumns = ArrayList<String>()
                    val refColumns = ArrayList<String>()
                    ordered.filter { it.d == id }.forEach {
                        myColumns.add(it.k)
                        refColumns.add(it.n)
                    }
                    add(
                        m8.b_2(
                            cursor.getString(tableIndex),
                            cursor.getString(onDeleteIndex),
                            myColumns,
                            cursor.getString(onUpdateIndex),
                            refColumns
                        )
                    )
                }
            }
        }
        val indices: Set<m8.d_2>? = database.V("PRAGMA index_list(`$tableName`)").use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            val originIndex = cursor.getColumnIndex("origin")
            val uniqueIndex = cursor.getColumnIndex("unique")
            // If any of the three needed columns is missing, the index set is null rather than
            // empty.
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                return@use null
            }
            buildSet {
                while (cursor.moveToNext()) {
                    // In SQLite, origin "c" marks indices made by CREATE INDEX; those made by
                    // UNIQUE or PRIMARY KEY constraints ("u", "pk") are left out.
                    if ("c" != cursor.getString(originIndex)) {
                        continue
                    }
                    val name = cursor.getString(nameIndex)
                    val unique = cursor.getInt(uniqueIndex) == 1
                    // an unreadable index makes the whole index set unknown
                    val index = j_2.R(database, name, unique) ?: return@use null
                    add(index)
                }
            }
        }
        return m8.e_2(tableName, columns, foreignKeys, indices)
    }

    /**
     * Composable pager wrapper that merges the caller's change bits for pagerState, modifier and
     * userScrollEnabled with fixed bits for the other parameters, and then forwards everything to
     * oi.a_2.d. When the default branch runs, the passed contentPadding, pageSpacing, pageSize,
     * alignment, flingBehavior, nestedScrollConnection and snapPosition are all replaced. The
     * fling and nested-scroll objects there are remembered and rebuilt only when their inputs
     * change.
     */
    @JvmStatic
    fun LayoutHelper(
        pagerState: PagerState,
        modifier: Modifier,
        contentPadding: PaddingValues,
        pageSize: i0.i_2,
        pageSpacing: Float,
        alignment: m1.c_2,
        flingBehavior: c0.g_2,
        userScrollEnabled: Boolean,
        nestedScrollConnection: e2.a_2,
        snapPosition: c0.SnapPosition,
        content: composable.ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        val q = composer as app.dispatch.ComposerImpl
        q.S(1870896258)
        // The bits 0x6 of changed belong to pagerState. When the caller left them at 0, q.f picks
        // 4 for changed or 2 for unchanged; modifier uses 32 or 16 in the bits 0x30, and
        // userScrollEnabled uses 0x4000000 or 0x2000000.
        var dirty = if (changed and 6 == 0) {
            changed or (if (q.f(pagerState)) 4 else 2)
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (q.f(modifier)) 32 else 16)
        }
        var dirtyDefaults = 0x1b6d80 or dirty
        if (changed and 0xc00000 == 0) {
            dirtyDefaults = 0x5b6d80 or dirty
        }
        val dirtyAll = 0x30000000 or (if (changed and 0x6000000 == 0) {
            dirtyDefaults or (if (q.g(userScrollEnabled)) 67108864 else 33554432)
        } else {
            dirtyDefaults
        })
        var spacing = pageSpacing
        val padding: PaddingValues
        val size: i0.i_2
        val align: m1.c_2
        val fling: c0.g_2
        val nested: e2.a_2
        val snap: c0.SnapPosition
        // When the masked dirty bits equal 0x12492492 and q.x() is true, only q.K() runs and the
        // passed values are kept, so the scope at the end captures what the caller gave.
        if ((0x12492493 and dirtyAll) == 306783378 && q.x()) {
            q.K()
            padding = contentPadding
            size = pageSize
            align = alignment
            fling = flingBehavior
            nested = nestedScrollConnection
            snap = snapPosition
        } else {
            q.M()
            val dirtyResolved: Int
            // Bit 1 of changed together with a false q.w() keeps the caller's values. In both
            // branches the mask 0xfe3fffff clears bits 22–24 of the dirty word.
            if (changed and 1 != 0 && !q.w()) {
                q.K()
                dirtyResolved = dirtyAll and 0xfe3fffff.toInt()
                padding = contentPadding
                size = pageSize
                align = alignment
                fling = flingBehavior
                nested = nestedScrollConnection
                snap = snapPosition
            } else {
                // Defaults are zero padding, zero spacing (replacing pageSpacing), alignment
                // ui.Alignments.centerVertically, size i0.i_2.a and snap c0.BuiltInSnapPosition.START. Fling and nested
                // connection are built from pagerState.
                val zero = 0f
                val defaultPadding = e0.g1_2(zero, zero, zero, zero)
                spacing = 0f
                align = ui.Alignments.centerVertically
                val stateDirty = (dirtyAll and 0xe) or 0x30000
                val snapLayoutInfo = i0.v_2()
                val decaySpec = y.o0_2.a(q)
                val snapSpec = z.d_2.q(1, 1f)
                val density = q.k(m2.d1_2.f) as e3.b_2
                val layoutDirection = q.k(m2.d1_2.l) as e3.j_2
                // The fling object is rebuilt when pagerState, the decay spec, the snap spec, the
                // snap layout info, the density or the layout direction changes, and otherwise the
                // remembered one is reused.
                val flingInputsChanged = (((stateDirty and 0xe) xor 6) > 4 && q.f(pagerState) || (stateDirty and 6) == 4) or
                    q.f(decaySpec) or q.f(snapSpec) or q.f(snapLayoutInfo)
                val flingChanged = q.f(density) or flingInputsChanged or q.f(layoutDirection)
                var flingHolder = q.G()
                val empty = runtime.ComposerCompanion.Empty
                if (flingChanged || flingHolder === empty) {
                    val pageProvider = a0.y_2(5, pagerState, layoutDirection)
                    val snapLayout = c0.b_2(pagerState, pageProvider, snapLayoutInfo)
                    flingHolder = c0.g_2(snapLayout, decaySpec, snapSpec)
                    q.a0(flingHolder)
                }
                fling = flingHolder as c0.g_2
                dirtyResolved = dirtyAll and 0xfe3fffff.toInt()
                val connectionDirty = (dirtyAll and 0xe) or 0x1b0
                val connectionChanged = ((connectionDirty and 0xe) xor 6) > 4 && q.f(pagerState) || (connectionDirty and 6) == 4
                var connectionHolder = q.G()
                if (connectionChanged || connectionHolder === empty) {
                    connectionHolder = i0.a_2(pagerState)
                    q.a0(connectionHolder)
                }
                val connection = connectionHolder as i0.a_2
                val defaultSnap = c0.BuiltInSnapPosition.START
                size = i0.i_2.a
                snap = defaultSnap
                padding = defaultPadding
                nested = connection
            }
            q.q()
            // The outgoing flag words place dirtyResolved's bit groups at the positions of
            // oi.a_2.d's parameter order and add fixed bits for the defaulted arguments.
            val shifted = dirtyResolved shl 9
            oi.a_2.d(
                modifier, pagerState, padding, fling, userScrollEnabled, spacing, size, nested, align, snap, content, q,
                ((dirtyResolved shr 3) and 0xe) or 0x6000 or ((dirtyResolved shl 3) and 0x70) or (dirtyResolved and 0x380) or
                    ((dirtyResolved shr 18) and 0x1c00) or ((dirtyResolved shr 6) and 0x380000) or (0x1c00000 and shifted) or
                    (shifted and 0xe000000) or (0x70000000 and (dirtyResolved shl 18)),
                ((dirtyResolved shr 9) and 0x1c00) or 0x361b0
            )
        }
        val scope = q.r()
        if (scope != null) {
            scope.d = i0.m_2(
                pagerState, modifier, padding, size, spacing, align, fling, userScrollEnabled, nested, snap, content, changed
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun readPersistedEvents(): PersistedEvents {
        val context = oh.r_2.a()
        var stream: ObjectInputStream? = null
        var persistedEvents: PersistedEvents? = null
        try {
            val storedEventsStream = context.openFileInput("AppEventsLogger.persistedevents")
            stream = f_2(BufferedInputStream(storedEventsStream))
            persistedEvents = stream.readObject() as PersistedEvents
        } catch (e: FileNotFoundException) {
            // This is expected if the file was not found. Don't log it here.
        } catch (e: Exception) {
            Log.w("ph.g", "Got unexpected exception while reading events: ", e)
        } finally {
            // Runs on success and failure alike; stream is still null here when opening the file
            // failed.
            h0_2.d(stream)

            // The file is deleted whether or not it could be read
            try {
                context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (e: Exception) {
                Log.w("ph.g", "Got unexpected exception when removing events file: ", e)
            }
        }
        // A stored null also ends here as an empty batch, because casting null to PersistedEvents
        // throws inside the try.
        return persistedEvents ?: PersistedEvents()
    }

    /**
     * Composable that keeps one remembered h0.h0_2 per key and pinnedItemList and writes the
     * current index into it on each composition. When the parent read from localPinnable differs
     * from the stored one, it records the new parent. If item.d.l() is positive, it also calls b()
     * on the old pinned parent and a() on the new one and stores the new one as pinned. It then
     * registers h0.i0_2 for disposal of the item and provides the item through localPinnable to
     * content.
     */
    @JvmStatic
    fun ObserveState(
        key: Any?,
        index: Int,
        pinnedItemList: h0.j0_2,
        content: composable.ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        val q = composer as app.dispatch.ComposerImpl
        q.S(-2079116560)
        var dirty = if (changed and 6 == 0) {
            (if (q.h(key)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (q.d(index)) 32 else 16)
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or (if (q.h(pinnedItemList)) 256 else 128)
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or (if (q.h(content)) 2048 else 1024)
        }
        // The bits 0x6, 0x30, 0x180 and 0xc00 hold the change state of key, index, pinnedItemList
        // and content; comparing the masked bits with 1170 lets q.x() decide whether the whole
        // body is left out.
        if ((dirty and 0x493) == 1170 && q.x()) {
            q.K()
        } else {
            val itemChanged = q.f(key) or q.f(pinnedItemList)
            var itemHolder = q.G()
            val empty = runtime.ComposerCompanion.Empty
            if (itemChanged || itemHolder === empty) {
                itemHolder = h0.h0_2(key, pinnedItemList)
                q.a0(itemHolder)
            }
            val item = itemHolder as h0.h0_2
            val indexState = item.c
            val pinnedParentState = item.e
            val parentState = item.f
            indexState.m(index)
            val localPinnable = j2.q0.a
            var parent = q.k(localPinnable) as h0.h0_2?
            val snapshot = k1.p_2.c()
            // The parent bookkeeping runs between k1.p_2.d and k1.p_2.f on the current snapshot,
            // and the finally restores the previous state even if the update throws.
            val readObserver = snapshot?.f()
            val previous = k1.p_2.d(snapshot)
            try {
                if (parent !== parentState.value as h0.h0_2?) {
                    parentState.value = parent
                    if (item.d.l() > 0) {
                        val pinnedParent = pinnedParentState.value as h0.h0_2?
                        pinnedParent?.b()
                        if (parent != null) {
                            parent.a()
                        } else {
                            parent = null
                        }
                        pinnedParentState.value = parent
                    }
                }
            } finally {
                k1.p_2.f(snapshot, previous, readObserver)
            }
            // The disposal handler is rebuilt only when the item object changes, and otherwise the
            // remembered handler is reused.
            val disposeChanged = q.f(item)
            var disposeHolder = q.G()
            if (disposeChanged || disposeHolder === empty) {
                disposeHolder = h0.i0_2(0, item)
                q.a0(disposeHolder)
            }
            app.dispatch.ComposerUtils.d(item, disposeHolder as Function1<*, *>, q)
            app.dispatch.ComposerUtils.a(localPinnable.a(item), content, q, ((dirty shr 6) and 0x70) or 8)
        }
        val scope = q.r()
        if (scope != null) {
            scope.d = h0.z_2(key, index, pinnedItemList, content, changed)
        }
    }

    /**
     * Writes the batch to the events file, replacing earlier contents, since MODE_PRIVATE output
     * truncates. On any Throwable it logs and deletes the file so that readPersistedEvents finds
     * no half-written data. A null argument is written as a serialized null, which
     * readPersistedEvents turns into an empty batch.
     */
    @JvmStatic
    fun writePersistedEvents(persistedEvents: PersistedEvents?) {
        val context = oh.r_2.a()
        var oos: ObjectOutputStream? = null
        try {
            oos = ObjectOutputStream(
                BufferedOutputStream(
                    context.openFileOutput("AppEventsLogger.persistedevents", Context.MODE_PRIVATE)
                )
            )
            oos.writeObject(persistedEvents)
        } catch (e: Throwable) {
            Log.w("ph.g", "Got unexpected exception while persisting events: ", e)
            // A failure while deleting is ignored so that the original error, already logged,
            // stays the only report.
            try {
                context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (t: Exception) {
                // ignore
            }
        } finally {
            h0_2.d(oos)
        }
    }

    /**
     * Draws content only when state.c is an xo.c_2: its a is cast to jw.e_2 and passed to
     * g60.b_2.k with action and a handler from bx.u_2(4, action), rebuilt only when action
     * changes. Any other state draws nothing here but still registers the recompose scope.
     */
    @JvmStatic
    fun HandleAction(
        state: xv.o_2,
        action: Function1<*, *>,
        composer: Composer,
        changed: Int
    ) {
        val q = composer as app.dispatch.ComposerImpl
        q.S(1569045268)
        val content = state.c
        if (content is xo.c_2) {
            val data = content.a as jw.e_2
            q.Q(2022153588)
            val actionChanged = q.f(action)
            var handler = q.G()
            if (actionChanged || handler === runtime.ComposerCompanion.Empty) {
                handler = bx.u_2(4, action)
                q.a0(handler)
            }
            val onEvent = handler as functions.ComposableInvoker2
            q.p(false)
            g60.b_2.k(data, action, onEvent, q, 64)
        }
        val scope = q.r()
        if (scope != null) {
            scope.d = uv.g_2(state, action, changed, 11)
        }
    }

    /**
     * Stores the owner as a tag on the decor view under the view-tree back-pressed dispatcher id;
     * passing null clears the tag.
     */
    @JvmStatic
    fun setBackPressedDispatcherOwner(decorView: View, owner: d.h0_2?) {
        decorView.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
    }

    /**
     * Composable that builds three handlers from setAction with bx.w_2 modes 0, 1 and 2, each
     * remembered and rebuilt only when setAction changes. Mode 0 goes to a Unit-keyed
     * ComposerUtils.d call, mode 1 to mx.c_2.e, and mode 2 serves as the view factory for the view
     * interop call. The update lambda unnamed.f_2 captures state and onUpdate.
     */
    @JvmStatic
    fun BrightcoveVideoHost(
        modifier: Modifier,
        state: bx.z_2,
        setAction: ax.i_2,
        onUpdate: Function1<*, *>,
        composer: Composer,
        changed: Int
    ) {
        val q = composer as app.dispatch.ComposerImpl
        q.S(1611213075)
        q.Q(-528400912)
        // The bits 0x380 hold setAction, the third parameter. The value is worked out once and
        // reused by all three rebuild checks: slot 0x100 forces a rebuild, 0x080 and 0x180 never
        // rebuild, and other values ask q.f(setAction).
        val actionDirty = (changed and 0x380) xor 0x180
        val startChanged = actionDirty > 256 && q.f(setAction) || (changed and 0x180) == 256
        var startHandler = q.G()
        val empty = runtime.ComposerCompanion.Empty
        if (startChanged || startHandler === empty) {
            startHandler = bx.w_2(setAction, 0)
            q.a0(startHandler)
        }
        val onStart = startHandler as Function1<*, *>
        q.p(false)
        app.dispatch.ComposerUtils.d(Unit, onStart, q)
        q.Q(-528396591)
        val lifecycleChanged = actionDirty > 256 && q.f(setAction) || (changed and 0x180) == 256
        var lifecycleHandler = q.G()
        if (lifecycleChanged || lifecycleHandler === empty) {
            lifecycleHandler = bx.w_2(setAction, 1)
            q.a0(lifecycleHandler)
        }
        val onLifecycle = lifecycleHandler as Function1<*, *>
        q.p(false)
        mx.c_2.e(null, onLifecycle, q, 6)
        q.Q(-528389170)
        val factoryChanged = actionDirty > 256 && q.f(setAction) || (changed and 0x180) == 256
        var factoryHandler = q.G()
        if (factoryChanged || factoryHandler === empty) {
            factoryHandler = bx.w_2(setAction, 2)
            q.a0(factoryHandler)
        }
        val viewFactory = factoryHandler as Function1<*, *>
        q.p(false)
        // (changed shl 3) and 0x70 moves the modifier's bits from 0xe to the second-parameter
        // position of this call.
        androidx.compose.ui.viewinterop.a_2.a(
            viewFactory, modifier, unnamed.f_2(2, state, onUpdate), q,
            (changed shl 3) and 0x70, 0
        )
        val scope = q.r()
        if (scope != null) {
            scope.d = ar.b_2(modifier, state, setAction, onUpdate, changed, 2)
        }
    }

    /**
     * Each bit of defaultsMask resets one argument: bit 1 makes castFlag false, bit 2 makes
     * firstFlag false, and bit 4 drops excludedTrack. For example, mask 6 with includeCast true
     * gives castFlag true, firstFlag false and no track set.
     */
    @JvmStatic
    fun buildDefaultOptions(
        source: q40.u0_2,
        includeCast: Boolean,
        excludedTrack: n30.h0_2?,
        defaultsMask: Int
    ): o30.a_2 {
        val castFlag = if (defaultsMask and 1 != 0) false else includeCast
        val firstFlag = defaultsMask and 2 == 0
        var track = excludedTrack
        if (defaultsMask and 4 != 0) {
            track = null
        }
        // A non-null track becomes a one-element set, and no track is passed as null rather than
        // as an empty set.
        val tracks = if (track != null) setOf(track) else null
        return o30.a_2(source, firstFlag, castFlag, tracks, 34)
    }

    /**
     * Returns 0 at once when m.e is true and m.a() is 0. Otherwise it scans m.b from the end for
     * the last i whose entry has m == false while the entry before it has m == true. Index 0 can
     * never match, since getOrNull(-1) is null, and no match gives 0. For example, flags [true,
     * true, false, false] give 2.
     */
    @JvmStatic
    fun findTransitionIndex(m: ue.h_2): Int {
        if (m.e && m.a() == 0) return 0
        for (i in (m.b.size - 1) downTo 0) {
            val cur = m.b.getOrNull(i) as ue.d_2?
            val prev = m.b.getOrNull(i - 1) as ue.d_2?
            if ((if (cur != null) cur.m == false else false) && (if (prev != null) prev.m == true else false)) return i
        }
        return 0
    }

    /**
     * Packs the four components in the order k, i, j, h, the same order rotateBits uses when
     * axisIdx is 1.
     */
    @JvmStatic
    fun packRect(p: Long): Long =
        com.bumptech.glide.c_2.c(e3.a_2.k(p), e3.a_2.i(p), e3.a_2.j(p), e3.a_2.h(p))

    /**
     * Splits seconds into whole average months and leftover whole days, builds singular or plural
     * text for each, and joins the month text, a space and the day text through fo.a_2.f. A
     * duration of 0 or less gives "0 " plus the days label.
     */
    @JvmStatic
    fun formatDuration(
        durationSeconds: Long,
        vendorDetailData: com.lansano.otpublishers.headless.cmp.ui.datamodels.c_2
    ): String {
        val monthLabel = vendorDetailData.m
        val monthsLabel = vendorDetailData.n
        val daysLabel = vendorDetailData.l_2

        if (durationSeconds <= 0L) return a0.j_2.j("0 ", daysLabel)

        // average month length in seconds
        val secondsPerMonth = 2629746L
        // Integer division truncates both parts: 60 days = 5184000 s gives 1 month (2629746 s) and
        // a remainder of 2554254 s, which is 29 days, so "1 <month>" and "29 <days>".
        val monthsOnly = (durationSeconds / secondsPerMonth).toInt()
        val daysOnly = (durationSeconds % secondsPerMonth).toInt() / 86400

        var dayString = ""
        var monthString = if (monthsOnly != 0) {
            if (monthsOnly != 1) "$monthsOnly $monthsLabel" else "$monthsOnly $monthLabel"
        } else {
            ""
        }

        if (daysOnly != 0) {
            if (daysOnly != 1) {
                // The remainder is under one average month, so daysOnly is 0–30. Exactly 30 is
                // shown as one more month with no day text: 2592000 s gives 0 months and 30 days,
                // so the result uses "1 <month>".
                if (daysOnly < 30) {
                    dayString = "$daysOnly $daysLabel"
                }
                // Exactly 30 leftover days keeps the day text empty; it only raises the month
                // count.
                if (30 == daysOnly) {
                    val newMonths = monthsOnly + 1
                    monthString = if (newMonths == 1) "$newMonths $monthLabel" else "$newMonths $monthsLabel"
                }
            } else {
                dayString = "$daysOnly ${vendorDetailData.k}"
            }
        } else if (monthString.isEmpty()) {
            // Reached when no whole day remains and no month text was built, e.g. 3600 s gives "0
            // " plus the days label.
            dayString = a0.j_2.j("0 ", daysLabel)
        }

        return fo.a_2.f(monthString, " ", dayString)
    }

    /**
     * digits is always 1, so the value is scaled by 10, cut with toInt, raised by one when the
     * cut-off part is at least 0.5, and scaled back. For example, 2.46 gives about 24.6, then 25,
     * then "2.5". The result is printed through Float.toString, so a whole number prints as "3.0".
     */
    @JvmStatic
    fun formatFloatRounded(value: Float): String {
        if (value.isNaN()) return "NaN"
        if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"
        val digits = maxOf(1, 0)
        val factor = Math.pow(10.0, digits.toDouble()).toFloat()
        val scaled = value * factor
        val truncated = scaled.toInt()
        val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
        return if (digits > 0) rounded.toString() else rounded.toInt().toString()
    }

    /**
     * Builds the consent request body as a JSON string. It holds the mapped interactionType, a
     * UserAgent text, the full consent block only when includeFullConsent is set, and the stored
     * custom data elements minus two keys. Stored maps that are not valid JSON make
     * parseJsonOrEmpty throw JSONException out of this method.
     */
    @JvmStatic
    fun buildConsentApiInput(
        context: Context,
        action: String,
        includeFullConsent: Boolean
    ): String {
        // Both close actions map to BANNER_CLOSE, and both continue-without-accepting actions map
        // to BANNER_CONTINUE_WITHOUT_ACCEPTING, whichever screen sent them.
        val interactionType = when (action) {
            "SDKList - Reject All" -> "SDK_LIST_REJECT_ALL"
            "Google Ads - Confirm" -> "GOOGLE_ADS_CONFIRM"
            "PREFERENCE_CENTER_CLOSE" -> "BANNER_CLOSE"
            "Google Ads - OptOut" -> "GOOGLE_ADS_OPTOUT"
            "Banner - Continue Without Accepting" -> "BANNER_CONTINUE_WITHOUT_ACCEPTING"
            "Preference Center - Reject All" -> "PREFERENCE_CENTER_REJECT_ALL"
            "VendorList - Confirm" -> "VENDOR_LIST_CONFIRM"
            "VendorList - Allow All" -> "VENDOR_LIST_ALLOW_ALL"
            "Banner - Close" -> "BANNER_CLOSE"
            "VendorList - Reject All" -> "VENDOR_LIST_REJECT_ALL"
            "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING" -> "BANNER_CONTINUE_WITHOUT_ACCEPTING"
            "SDKList - Allow All" -> "SDK_LIST_ALLOW_ALL"
            "SYNC_PROFILE" -> "SYNC_PROFILE"
            "Banner - Reject All" -> "BANNER_REJECT_ALL"
            "Preference Center - Confirm" -> "PREFERENCE_CENTER_CONFIRM"
            "Banner - Allow All" -> "BANNER_ALLOW_ALL"
            "Preference Center - Allow All" -> "PREFERENCE_CENTER_ALLOW_ALL"
            "SDKList - Confirm" -> "SDK_LIST_CONFIRM"
            else -> ""
        }

        val reqData = JSONObject().apply { put("interactionType", interactionType) }

        // Collect App info
        val appInfo = try {
            // The app label and versionName are joined by "/"; any failure, such as an unknown
            // package name, is logged and replaced by the fixed fallback text.
            context.applicationInfo.loadLabel(context.packageManager).toString() + "/" +
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            o0_2.s("Error getting app name and version: ", e.message, "OTCMP")
            "Unknown App/1.0.0"
        }
        // UserAgent has the form "<label>/<version> <Android or Android TV>/<SDK_INT> <first word
        // of http.agent>", with "Unknown" when the property is unset.
        val osInfo = (if (isTvUiMode(context)) "Android TV" else "Android") + "/" + Build.VERSION.SDK_INT
        val httpAgent = System.getProperty("http.agent")
        val agentPrefix = (httpAgent ?: "Unknown").split(' ').firstOrNull()
        reqData.put("UserAgent", appInfo + " " + osInfo + " " + (agentPrefix ?: "Unknown"))

        // Full consent block only when requested
        if (includeFullConsent) {
            val preferences = getPrefsForDefaultUser(context)
            val consentObj = JSONObject()
            val consentMap = parseJsonOrEmpty(preferences.getString("OT_CMP_CONSENT_STATUS_MAP", ""))
            val legitimateInterestMap = parseJsonOrEmpty(preferences.getString("OT_CMP_LI_STATUS_MAP", ""))

            val purposeStatus = JSONArray()
            // Each consent group becomes one entry, with status true only for the value 1 and a
            // liStatus added when the legitimate-interest map has the same id. For example,
            // consent {"A": 1} and interest {"A": 0, "B": 1} give [{groupId A, status true,
            // liStatus false}, {groupId B, liStatus true}].
            for (i in 0 until consentMap.length()) {
                val key = consentMap.names()?.get(i)
                val statusObj = JSONObject()
                val status = consentMap.optInt(key.toString()) == 1
                JSONObject().put("groupId", key.toString())
                statusObj.put("groupId", key)
                statusObj.put("status", status)
                if (legitimateInterestMap.has(key.toString())) {
                    statusObj.put("liStatus", legitimateInterestMap.optInt(key.toString()) == 1)
                }
                if (statusObj.length() > 0) purposeStatus.put(statusObj)
            }
            // Groups already covered by the consent map leave obj empty, so the length check skips
            // them and only interest-only groups are added here.
            for (i in 0 until legitimateInterestMap.length()) {
                val obj = JSONObject()
                val key = legitimateInterestMap.names()?.get(i)?.toString()
                if (!consentMap.has(key)) {
                    val liStatus = legitimateInterestMap.optInt(key) == 1
                    obj.put("groupId", key)
                    obj.put("liStatus", liStatus)
                }
                if (obj.length() > 0) purposeStatus.put(obj)
            }
            consentObj.put("purposesStatus", purposeStatus)

            // An SDK entry has status true only for the value 1. Each array is added to the
            // consent object only when it has at least one entry, and the same holds for the
            // vendor arrays below.
            val sdkIds = parseJsonOrEmpty(preferences.getString("OT_CMP_SDK_IDS", ""))
            val sdkStatus = JSONArray()
            for (i in 0 until sdkIds.length()) {
                val key = sdkIds.names()?.get(i)
                val status = sdkIds.optInt(key?.toString()) == 1
                sdkStatus.put(JSONObject().apply {
                    put("sdkId", key)
                    put("status", status)
                })
            }
            if (sdkStatus.length() > 0) consentObj.put("sdkStatus", sdkStatus)

            val iabVendors = parseJsonOrEmpty(preferences.getString("OT_CMP_ACTIVE_VL", ""))
            val iabArray = JSONArray()
            for (i in 0 until iabVendors.length()) {
                val key = iabVendors.names()?.get(i)
                // getJSONObject and getInt throw JSONException when a vendor entry is not an
                // object or lacks consentStatus or legIntStatus, and that fails the whole call.
                val vendor = iabVendors.getJSONObject(key.toString())
                iabArray.put(JSONObject().apply {
                    put("vId", key)
                    put("status", vendor.getInt("consentStatus") == 1)
                    put("liStatus", vendor.getInt("legIntStatus") == 1)
                })
            }
            if (iabArray.length() > 0) consentObj.put("iabVendorsStatus", iabArray)

            val googleVendors = parseJsonOrEmpty(preferences.getString("OT_CMP_ACTIVE_GOOGLE_VL", ""))
            val googleArray = JSONArray()
            for (i in 0 until googleVendors.length()) {
                val key = googleVendors.names()?.get(i)
                val vendor = googleVendors.getJSONObject(key.toString())
                googleArray.put(JSONObject().apply {
                    put("vId", key)
                    put("status", vendor.getInt("consentStatus") == 1)
                    // Vendors from this map always send liStatus false, since only their
                    // consentStatus is read.
                    put("liStatus", false)
                })
            }
            if (googleArray.length() > 0) consentObj.put("googleVendorsStatus", googleArray)

            val generalVendors = parseJsonOrEmpty(preferences.getString("OT_CMP_ACTIVE_GENERAL_VL", ""))
            val genArray = JSONArray()
            for (i in 0 until generalVendors.length()) {
                val key = generalVendors.names()?.get(i)
                val vendor = generalVendors.getJSONObject(key.toString())
                genArray.put(JSONObject().apply {
                    put("vId", key)
                    // General vendors count as consented for any toggleStatus of 1 or more, unlike
                    // the other maps, which need exactly 1.
                    put("status", vendor.getInt("toggleStatus") >= 1)
                    put("liStatus", false)
                })
            }
            if (genArray.length() > 0) consentObj.put("generalVendorsStatus", genArray)

            reqData.put("consent", consentObj)
        }

        // Custom Data Elements cleanup
        val consentPreferences = getPrefsForDefaultUser(context)
        // InteractionType and Country are removed from a copy parsed from storage, not from the
        // stored string. Malformed JSON is logged and the block is left out, and an object left
        // empty after removal is also left out.
        val customElements = consentPreferences.getString("OT_DS_DATA_ELEMENT_OBJECT", "")
        val customDataElements = if (!customElements.isNullOrEmpty()) {
            try {
                JSONObject(customElements).apply {
                    if (has("InteractionType")) remove("InteractionType")
                    if (has("Country")) remove("Country")
                }
            } catch (e: JSONException) {
                o0_2.s("Error parsing customDataElements JSON: ", e.message, "OTCMP")
                null
            }
        } else null
        if (customDataElements != null && customDataElements.length() > 0) {
            reqData.put("customDataElements", customDataElements)
        }

        OTLogger.c(3, "OTCMP", "getConsentApiInputData: $reqData")
        return reqData.toString()
    }

    /**
     * Only "dev" or "qa", in any letter case, rewrite the domain. Every ".io" is replaced with
     * ".dev", ignoring case, e.g. "api.example.io" with "QA" becomes "api.example.dev", and any
     * other version leaves the domain unchanged.
     */
    @JvmStatic
    fun adjustDomainForEnv(sdkApiVersion: String, domainUrl: String): String {
        return if (!sdkApiVersion.isEmpty() && (sdkApiVersion.equals("dev", ignoreCase = true)
                || sdkApiVersion.equals("qa", ignoreCase = true))
        ) {
            domainUrl.replace(".io", ".dev", ignoreCase = true)
        } else {
            domainUrl
        }
    }

    /**
     * A missing "Groups" key, or a value that is not an array, gives a new empty array, so callers
     * can loop without a null check.
     */
    @JvmStatic
    fun getGroupsArray(purposes: JSONObject): JSONArray {
        return purposes.optJSONArray("Groups") ?: JSONArray()
    }

    /**
     * A null or zero-length response gives a new empty object. Any other text must be a JSON
     * object or JSONException is thrown, so "[]" throws.
     */
    @Throws(JSONException::class)
    @JvmStatic
    fun parseJsonOrEmpty(response: String?): JSONObject {
        val validResponse = if (response != null && response.length > 0) response else null
        return validResponse?.let { JSONObject(it) } ?: JSONObject()
    }

    /**
     * Splits the elapsed milliseconds into whole seconds and the millisecond remainder, e.g. start
     * 1000 and end 3450 give 2 and 450, printed as "2.450 s". Types 10, 11 and 12 choose a
     * specific label, and any other type keeps the all-calls label.
     */
    @JvmStatic
    fun logFetchTime(type: Int, start: Long, end: Long) {
        val delta = end - start
        val seconds = TimeUnit.MILLISECONDS.toSeconds(delta)
        val millis = delta % 1000
        var tag = "Time taken for OT SDK CMP all network calls: "
        when (type) {
            10 -> tag = "Time taken for Banner data fetch: "
            11 -> tag = "Time taken for PC data fetch: "
            12 -> tag = "Time taken for Vendor data fetch: "
        }
        val timeTaken = String.format("%s %d.%03d s", tag, seconds, millis)
        OTLogger.c(3, "OTCMP", timeTaken)
    }

    /**
     * Writes to the same resolved preferences getMigrationStatus reads, and in-process reads see
     * the new value at once, since apply() updates memory before the background disk write.
     */
    @JvmStatic
    fun setMigrationStatus(context: Context, status: Int) {
        val preferences = getPrefsForDefaultUser(context)
        preferences.edit().putInt("OT_CMP_MIGRATION_STATUS", status).apply()
    }

    /**
     * Saves nothing unless bannerData has a "general" key and uj.j_2.v returns false for both
     * bannerData and that object. A missing useRTL saves false, the optBoolean default. CMP mode
     * writes OT_CMP_USE_RTL and legacy mode writes OT_USE_RTL through kr.k.r, the same keys
     * isRtlEnabled reads.
     */
    @JvmStatic
    fun saveUseRtlFlag(context: Context, bannerData: JSONObject?) {
        if (!uj.j_2.v(bannerData) && bannerData!!.has("general")) {
            val generalObj: JSONObject? = bannerData.optJSONObject("general")
            if (!uj.j_2.v(generalObj)) {
                val useRTL = generalObj!!.optBoolean("useRTL")
                if (useCmpDefaultUser) {
                    val cmpPrefs = getPrefsForDefaultUser(context)
                    cmpPrefs.edit().putBoolean("OT_CMP_USE_RTL", useRTL).apply()
                    OTLogger.c(3, "OTCMP", "setRTLFlag: $useRTL")
                } else {
                    val legacyPrefs = getPrefsForLegacyUser(context)
                    kr.k.r(legacyPrefs, "OT_USE_RTL", useRTL)
                }
                s9.f_2.m(3, "saveUseRTLFlag: ", "OTTemplateUtils", useRTL)
            }
        }
    }

    /**
     * Shows an alert at once with a fixed title, with params.f, g and h set to the message, the
     * button text and a b_2 wrapper around dismissListener, which may be null.
     */
    @JvmStatic
    fun showNoDataDialog(context: Context, dismissListener: wk.f_2?) {
        val builder = j.g_2(context).setTitle("No Data Found")
        val params = builder.a
        params.f = "Unable to render UI as data was not fetched successfully. Please try after some time."
        val onDismiss = com.lansano.otpublishers.headless.cmp.b_2(dismissListener, 0)
        params.g = "Dismiss"
        params.h = onDismiss
        builder.create().show()
    }

    /**
     * Writes OT_CMP_OFFLINE_DATA_FLAG through kr.k.r into the resolved default-user preferences.
     */
    @JvmStatic
    fun setOfflineDataFlag(context: Context, value: Boolean) {
        val cmpPref = getPrefsForDefaultUser(context)
        kr.k.r(cmpPref, "OT_CMP_OFFLINE_DATA_FLAG", value)
    }

    /**
     * Only non-empty values are copied, so a missing or empty source key leaves the target key as
     * it was instead of clearing it.
     */
    @JvmStatic
    fun copyStringPref(from: SharedPreferences, to: SharedPreferences.Editor, key: String) {
        val value = from.getString(key, "")
        if (value != null && value.isNotEmpty()) {
            to.putString(key, value)
        }
    }

    /**
     * Reads the age-gate data from kh.z1_2, where a JSONException is logged and treated as no
     * data. Nothing happens while OTInternalUtils.i(context, "OT_AGE_GATE") is true. The fragment
     * is shown only when the data's b equals "true"; otherwise an error-level message is logged.
     */
    @JvmStatic
    fun showAgeGate(
        context: androidx.fragment.app.q0,
        otConfiguration: OTConfiguration?,
        ageGateCallback: OTConsentUICallback?
    ) {
        var ageGateData: com.lansano.otpublishers.headless.UI.UIProperty.f_2?
        try {
            ageGateData = kh.z1_2(context).m()
        } catch (e: JSONException) {
            o0_2.t("Error in getting age gate data :", e, 6, "OneTrust")
            ageGateData = null
        }
        val showingAgeGate = OTInternalUtils.i(context, "OT_AGE_GATE")
        if (showingAgeGate) return
        if (ageGateData != null && !OTInternalUtils.p(ageGateData.b) && "true" == ageGateData.b) {
            val ageGateFragment = com.lansano.otpublishers.headless.UI.fragment.h_2()
            val bundle = Bundle()
            bundle.putString("FRAGMENT_TAG", "OT_AGE_GATE")
            ageGateFragment.a0 = otConfiguration
            ageGateFragment.d0 = ageGateCallback
            ageGateFragment.arguments = bundle
            try {
                // If the fragment manager rejects the show with IllegalStateException, an
                // androidx.lifecycle.g_2 holding the fragment and activity is added to the
                // activity's lifecycle instead.
                ageGateFragment.n(context.supportFragmentManager, "OT_AGE_GATE")
            } catch (e: IllegalStateException) {
                OTLogger.c(3, "OneTrust", "Activity in illegal state to add a AG fragment $e")
                context.lifecycle.a(androidx.lifecycle.g_2(3, ageGateFragment, context))
            }
            OTLogger.c(4, "OneTrust", "Showing Age-Gate Consent UI")
            return
        }
        OTLogger.c(
            6,
            "OneTrust",
            "To display an Age Gate Prompt, you need to enable Age Gate Prompt from Admin UI and republish the SDK"
        )
    }

    /**
     * Flattens top-level groups and their SubGroups into one object mapping CustomGroupId to Type,
     * then saves it under OT_GROUP_ID_OBJECT. For example, [{CustomGroupId A, Type X, SubGroups
     * [{CustomGroupId B, Type Y}]}] gives {"A": "X", "B": "Y"}. A repeated id keeps the Type read
     * last, and a JSONException is logged with nothing saved.
     */
    @JvmStatic
    fun saveGroupIds(groupArray: JSONArray, preferenceManager: SharedPreferences) {
        try {
            val groups = JSONObject()
            for (i in 0 until groupArray.length()) {
                groups.put(
                    groupArray.optJSONObject(i).optString("CustomGroupId"),
                    groupArray.optJSONObject(i).optString("Type")
                )
                // Only one level of SubGroups is read; a SubGroups value that is not an array is
                // skipped.
                if (groupArray.optJSONObject(i).has("SubGroups")) {
                    val sgArray: JSONArray? = groupArray.optJSONObject(i).optJSONArray("SubGroups")
                    if (sgArray != null) {
                        for (k in 0 until sgArray.length()) {
                            groups.put(
                                sgArray.optJSONObject(k).optString("CustomGroupId"),
                                sgArray.optJSONObject(k).optString("Type")
                            )
                        }
                    }
                }
            }

            OTLogger.c(3, "OTTemplateUtils", "Groups configured: $groups")
            preferenceManager.edit().putString("OT_GROUP_ID_OBJECT", groups.toString()).apply()
        } catch (e: JSONException) {
            bi.e_2.p("Error while saving groups in template,err: ", e, 6, "OTTemplateUtils")
        }
    }

    @JvmStatic
    fun isTcStringDefault(context: Context): Boolean {
        val preferences = getPrefsForLegacyUser(context)
        // When OTInternalUtils.p accepts OTInternalUtils.l(context), this returns true without
        // reading the stored flag.
        if (OTInternalUtils.p(OTInternalUtils.l(context))) {
            return true
        }
        // Otherwise the flag stored in the legacy-user file decides, false when unset.
        return preferences.getBoolean("OT_SAVED_TC_STRING_TYPE_DEFAULT", false)
    }

    /**
     * Runs requestData through engine and returns the deferred's s() result. The work runs on a
     * job made from the request's job requestData.e, in a context built from engine.r, that job
     * and ez.h_2.a.
     */
    @JvmStatic
    suspend fun awaitInitialization(engine: fz.h_2, requestData: oz.e_2): Any? {
        val parentJob = requestData.e
        val callJob = f50.l1_2(parentJob)
        val callContext = engine.r.t0(callJob).t0(ez.h_2.a)
        // Cancelling the caller's job also cancels the call job
        val callerJob = coroutineContext.Z(f50.h1_2.d) as Job?
        if (callerJob != null) {
            val onCancel = f50.g0_2.t(callerJob, ez.k(callJob, 0), 2)
            callJob.k0(ez.j_2(onCancel, 0))
        }
        // The block a0.b_2(engine, requestData, …) is started with f50.g0_2.f in callContext,
        // extended with an ez.i_2 built from that same context.
        val deferred = f50.g0_2.f(engine, callContext.t0(ez.i_2(callContext)), a0.b_2(engine, requestData, null, 15), 2)
        return deferred.s()
    }

    @JvmStatic
    fun setSpanUnique(sb: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // Drop spans of the same kind that already cover exactly this range
        for (s in sb.getSpans(start, end, span::class.java)) {
            // Only spans of the same class with exactly this start, end and
            // SPAN_EXCLUSIVE_EXCLUSIVE are removed. Spans of that class covering other ranges,
            // such as 0..6 when setting 0..5, or carrying other flags, stay in place.
            if (
                sb.getSpanStart(s) == start &&
                sb.getSpanEnd(s) == end &&
                sb.getSpanFlags(s) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                sb.removeSpan(s)
            }
        }
        sb.setSpan(
            span,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Dispatches one widget attribute. Rotation, pivot, scale, alpha, bias and weight values are
     * resolved through layoutVariables; translations are also converted through state.a.l. Width
     * and height go through parseDimension, motion fills a new n3.b_2, and any key not listed,
     * anchors like top or start included, goes to applyConstraintAttribute.
     */
    @JvmStatic
    @Throws(o3.g_2::class)
    fun applyAttributeByKey(
        attribute: String,
        state: k3.o_2,
        element: o3.f_2,
        layoutVariables: ot.a_2,
        reference: p3.b_2
    ) {
        val parentKey: Int = 0
        when (attribute) {
            "centerVertically" -> {
                val targetName = element.v(attribute)
                // Calls p and e on the same target, the same calls applyConstraintAttribute makes
                // for plain top and bottom.
                val target = if (targetName == "parent") state.b(parentKey) else state.b(targetName)
                reference.p(target)
                reference.e(target)
            }
            "center" -> {
                val targetName = element.v(attribute)
                val target = if (targetName == "parent") state.b(parentKey) else state.b(targetName)
                // "center" makes all four calls; o and i are the pair that "centerHorizontally"
                // also uses.
                reference.o(target)
                reference.i(target)
                reference.p(target)
                reference.e(target)
            }
            "custom" -> {
                // Numbers are stored in i0, created on first use. Strings starting with # are read
                // as hex colours, with FF put in front of six-digit values: "#336699" becomes
                // 0xFF336699, stored as the Int -13408615 in h0. Other strings are ignored, and
                // non-hex digits after # throw NumberFormatException.
                val value = element.t(attribute)
                val custom: o3.b_2? = if (value is o3.f_2) value else null
                if (custom != null) {
                    for (name in custom.y() as ArrayList<String>) {
                        val customValue = custom.n(name)
                        if (customValue is o3.e_2) {
                            val number = customValue.e()
                            if (reference.i0 == null) {
                                reference.i0 = HashMap()
                            }
                            reference.i0.put(name, number)
                            continue
                        }
                        if (customValue is o3.h_2) {
                            val text = customValue.d()
                            val color: Long
                            if (text.startsWith("#")) {
                                var hex = text.substring(1)
                                if (hex.length == 6) {
                                    hex = "FF" + hex
                                }
                                color = hex.toLong(16)
                            } else {
                                color = -1L
                            }
                            if (color != -1L) {
                                reference.h0.put(name, color.toInt())
                            }
                        }
                    }
                }
            }
            "rotationX" -> reference.z_3 = layoutVariables.v(element.n(attribute))
            "rotationY" -> reference.A = layoutVariables.v(element.n(attribute))
            "rotationZ" -> reference.B = layoutVariables.v(element.n(attribute))
            "translationX" -> {
                val v = layoutVariables.v(element.n(attribute))
                reference.C = state.a.l(v)
            }
            "translationY" -> {
                val v = layoutVariables.v(element.n(attribute))
                reference.D = state.a.l(v)
            }
            "translationZ" -> {
                val v = layoutVariables.v(element.n(attribute))
                reference.E = state.a.l(v)
            }
            "height" -> reference.e0 = parseDimension(element, attribute, state, state.a)
            "motion" -> {
                // Only an object value is read. Each known key is stored in a fresh bundle through
                // a, b or c under a fixed integer id, and unknown keys are ignored. quantize takes
                // either [steps, name?, value?], filled from the left, or a single number.
                val value = element.n(attribute)
                if (value is o3.f_2) {
                    val motion: o3.b_2 = value
                    val bundle = n3.b_2()
                    bundle.a = IntArray(10)
                    bundle.b = IntArray(10)
                    bundle.c = 0
                    bundle.d = IntArray(10)
                    bundle.e = FloatArray(10)
                    bundle.f = 0
                    bundle.g = IntArray(5)
                    bundle.h = arrayOfNulls<String>(5)
                    bundle.i = 0
                    for (name in motion.y() as ArrayList<String>) {
                        when (name) {
                            "stagger" -> bundle.a(600, motion.p(name))
                            "easing" -> bundle.c(603, motion.v(name))
                            "quantize" -> {
                                val quantize = motion.n(name)
                                if (quantize is o3.a_2) {
                                    val values: o3.b_2 = quantize
                                    val size = values.p.size
                                    // Each later entry is stored only when all earlier ones exist,
                                    // e.g. a one-entry array stores just the steps.
                                    if (size > 0) {
                                        bundle.b(610, values.q(0))
                                        if (size > 1) {
                                            bundle.c(611, values.u(1))
                                            if (size > 2) {
                                                bundle.a(602, values.o(2))
                                            }
                                        }
                                    }
                                } else {
                                    val number: o3.c_2? = motion.n(name)
                                    if (number == null) {
                                        throw o3.g_2(
                                            fo.a_2.k("no int found for key <", name, ">, found [")
                                                .append(number!!.g()).append("] : ").append(number).toString(),
                                            motion
                                        )
                                    }
                                    bundle.b(610, number.f())
                                }
                            }
                            "pathArc" -> {
                                val arc = motion.v(name)
                                // The stored value is the name's position in this list, e.g.
                                // "flip" gives 3. An unknown name is printed to standard error and
                                // nothing is stored.
                                val modes = arrayOf("none", "startVertical", "startHorizontal", "flip", "below", "above")
                                var mode = 0
                                while (true) {
                                    if (mode >= 6) {
                                        mode = -1
                                        break
                                    }
                                    if (modes[mode] == arc) {
                                        break
                                    }
                                    mode++
                                }
                                if (mode == -1) {
                                    System.err.println("0 pathArc = '$arc'")
                                } else {
                                    bundle.b(607, mode)
                                }
                            }
                            "relativeTo" -> bundle.c(605, motion.v(name))
                        }
                    }
                }
            }
            "pivotX" -> reference.x = layoutVariables.v(element.n(attribute))
            "pivotY" -> reference.y = layoutVariables.v(element.n(attribute))
            "scaleX" -> reference.G = layoutVariables.v(element.n(attribute))
            "scaleY" -> reference.H = layoutVariables.v(element.n(attribute))
            "hRtlBias" -> {
                // When state.b is false the bias is mirrored, e.g. 0.2 becomes 0.8; otherwise it
                // is stored as given.
                val bias = layoutVariables.v(element.n(attribute))
                reference.h = if (!state.b) 1.0f - bias else bias
            }
            "vWeight" -> reference.g = layoutVariables.v(element.n(attribute))
            "alpha" -> reference.F = layoutVariables.v(element.n(attribute))
            "hBias" -> reference.h = layoutVariables.v(element.n(attribute))
            "vBias" -> reference.i = layoutVariables.v(element.n(attribute))
            "width" -> reference.d0 = parseDimension(element, attribute, state, state.a)
            "hWeight" -> reference.f = layoutVariables.v(element.n(attribute))
            "centerHorizontally" -> {
                val targetName = element.v(attribute)
                val target = if (targetName == "parent") state.b(parentKey) else state.b(targetName)
                reference.o(target)
                reference.i(target)
            }
            "visibility" -> {
                when (element.v(attribute)) {
                    "invisible" -> {
                        // The values 4, 8 and 0 equal View.INVISIBLE, GONE and VISIBLE.
                        // "invisible" also zeroes F, the field "alpha" writes, so of the two keys
                        // the one applied later wins. Unknown strings change nothing.
                        reference.I = 4
                        reference.F = 0.0f
                    }
                    "gone" -> reference.I = 8
                    "visible" -> reference.I = 0
                }
            }
            else -> applyConstraintAttribute(attribute, state, element, layoutVariables, reference)
        }
    }

    /**
     * Returns the stored date as epoch milliseconds, or 0 when the key is missing or empty or the
     * text does not parse.
     */
    @JvmStatic
    fun getLastConsentedDate(context: Context): Long {
        val cmpPreferences = getPrefsForDefaultUser(context)
        val lastConsentedDateStr = cmpPreferences.getString("OT_CMP_LAST_CONSENTED_DATE", "")
        if (lastConsentedDateStr != null) {
            try {
                if (lastConsentedDateStr.isNotEmpty()) {
                    // The pattern has a literal 'Z' and no time zone is set, so the text is read
                    // in the device's default zone.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    val consentedDate = format.parse(lastConsentedDateStr) as Date
                    return consentedDate.time
                }
            } catch (e: Exception) {
                // an unreadable date counts as no consent date
            }
        }
        return 0L
    }

    /**
     * Reads OT_CMP_USE_RTL or OT_USE_RTL depending on the mode, the keys saveUseRtlFlag writes,
     * and gives false when the key is unset.
     */
    @JvmStatic
    fun isRtlEnabled(context: Context): Boolean {
        if (useCmpDefaultUser) {
            val cmpPrefs = getPrefsForDefaultUser(context)
            return cmpPrefs.getBoolean("OT_CMP_USE_RTL", false)
        }
        val g: SharedPreferences = getPrefsForLegacyUser(context)
        return g.getBoolean("OT_USE_RTL", false)
    }
}
