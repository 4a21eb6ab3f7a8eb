/*
 * Builds the list of SDKs shown for consent. h() first runs profile-preference set-up over the
 * default-user stores. It then loads a groups JSON array, either from the CMP preference store or
 * from the headless SDK's legacy preference-center data, and passes it with the ids in q to
 * GroupSdkCollector.sdksOf. Each returned entry becomes an SdkListItem in the Grant, Deny or
 * NoToggle state, taken from the SDK's consent status, and the list is published to r, narrowed by
 * the k_2 search text when that is set. j() then derives t from r, while i() checks the ids in q,
 * or p when q is empty, against the injected ConsentRepository. Both LiveData writes use setValue,
 * so h() and j() must run on the main thread.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Helper.h_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.PreferencesMigrator
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.SdkListItem
import com.lansano.otpublishers.headless.UI.DataModels.SdkToggleState
import cmp.ConnectionUtils
import dispatch.ConsentRepository
import json.JsonUtils
import livedata.LiveDataUtils
import org.json.JSONArray
import org.json.JSONObject
import preferences.PreferenceUtils
import support.ItemSummary

/**
 * The caller must set d before calling h() on the non-CMP path, because a null d makes h() return
 * before it publishes anything.
 */
class SdkListViewModel(
    application: Application,
    @JvmField val c: ConsentRepository
) : AndroidViewModel(application) {

    /**
     * Headless SDK that supplies the non-CMP groups and every per-SDK consent status; while it is
     * null, h() returns early outside CMP builds, and each item gets status -1 and so NoToggle.
     */
    @JvmField var d: OTPublishersHeadlessSDK? = null
    @JvmField var f: String? = null
    @JvmField var g: String? = null
    @JvmField var h: String? = null
    @JvmField var i = false
    @JvmField var j: String? = null
    @JvmField var e = true
    /**
     * Search text applied by h(): when it is non-empty, only items whose b contains it, ignoring
     * case, are published; the empty default publishes all items.
     */
    @JvmField var k_2: String = ""

    @JvmField val l_2 = ItemSummary(getApplication<Application>())
    @JvmField val m = h_2(getApplication<Application>())

    @JvmField val n: MutableList<SdkListItem> = mutableListOf()
    @JvmField val o: MutableMap<String, Any> = mutableMapOf()

    /**
     * Fallback ids for i(), used when q holds no value or an empty list.
     */
    @JvmField var p: Array<String> = arrayOf()

    /**
     * Ids passed to GroupSdkCollector.sdksOf together with the groups in h(), and the first choice
     * of ids checked by i(); it starts as an empty list rather than unset.
     */
    @JvmField val q = MutableLiveData<List<String>>(emptyList())
    /**
     * Latest list published by h() and read by j(); it starts as an empty list, so reading it
     * before h() finds no items.
     */
    @JvmField val r = MutableLiveData<List<SdkListItem>>(emptyList())
    @JvmField val s: MutableLiveData<Any> = MutableLiveData<Any>()
    /**
     * Set by j(): true when no item in r is in the Deny state, which includes an empty r.
     */
    @JvmField val t: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    // -------------------------------------------------------------------------
    // Consent loading
    // -------------------------------------------------------------------------

    fun h() {
        // The four preference set-up blocks always run first, even when the non-CMP path later
        // returns early for a null d or missing legacy data; in that case r and t keep their
        // previous values.
        val context: Context = getApplication<Application>()

        // copy the default-user preferences into the active profile's store
        val defaultUser = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0
        )
        // In a CMP build the inner factory is always the CMP one, and a passing multi-profile
        // check returns after one migration; otherwise the second half repeats the check with the
        // factory that isCmp picks.
        run migrateDefaultUser@{
            if (ConnectionUtils.isCmp) {
                val factory = if (ConnectionUtils.isCmp)
                    NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                else
                    NamedPreferences(0, context, "OTT_DEFAULT_USER")
                if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                    // A missing OT_ACTIVE_PROFILE_ID is read as the empty string, not null.
                    val activeProfileId = defaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                    // The CMP target file name is the builder returned by o0_2.n with the profile
                    // name appended.
                    val builder = o0_2.n(
                        "activeprofileId = ", 3, activeProfileId, "OTCMP",
                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                    )
                    val profileStore = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                    val profileName = profileStore.o(activeProfileId)
                    // The target store is the prefix plus the name ProfileManager.o gives for the
                    // id, or ProfileManager.n() when o returns null; mode 0 is
                    // Context.MODE_PRIVATE.
                    val profilePrefs = context.getSharedPreferences(
                        builder.append(profileName ?: profileStore.n()).toString(), 0
                    )
                    // Receives the default-user store as its source argument and the active
                    // profile's store as the second argument; the instance itself is not kept.
                    PreferencesMigrator(defaultUser, profilePrefs)
                    return@migrateDefaultUser
                }
            }
            val factory = if (ConnectionUtils.isCmp)
                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
            else
                NamedPreferences(0, context, "OTT_DEFAULT_USER")
            if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId = defaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                // Outside CMP the profile store name is this prefix plus the profile name; a
                // profile named p1, for example, gives
                // com.lansano.otpublishers.headless.preference.OTT_USER_p1.
                val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                val profileStore = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                val profileName = profileStore.o(activeProfileId)
                val profilePrefs = context.getSharedPreferences(
                    builder.append(profileName ?: profileStore.n()).toString(), 0
                )
                PreferencesMigrator(defaultUser, profilePrefs)
            }
        }

        // The concatenation yields the same file name as defaultUser, so these blocks and the
        // migration above work on one store.
        val defaultUserForProfile = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0
        )
        // Each of these blocks returns from its run label after the CMP branch, so only one
        // ProfilePreferences call runs per store: mode 0 in a CMP build and mode 1 otherwise.
        run createDefaultUserProfile@{
            if (ConnectionUtils.isCmp) {
                val factory = if (ConnectionUtils.isCmp)
                    NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                else
                    NamedPreferences(0, context, "OTT_DEFAULT_USER")
                if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                    val activeProfileId = defaultUserForProfile.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                    ProfilePreferences(context, defaultUserForProfile, activeProfileId, 0)
                    return@createDefaultUserProfile
                }
            }
            val factory = if (ConnectionUtils.isCmp)
                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
            else
                NamedPreferences(0, context, "OTT_DEFAULT_USER")
            if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId = defaultUserForProfile.getString("OT_ACTIVE_PROFILE_ID", "")
                ProfilePreferences(context, defaultUserForProfile, activeProfileId, 1)
            }
        }

        // Resolves to com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER, the same
        // file that the CMP groups path below reads as cmpUserPrefs.
        val cmpDefaultUser = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", 0
        )
        // Same selection as the block above, applied to the store read as cmpDefaultUser.
        run createCmpUserProfile@{
            if (ConnectionUtils.isCmp) {
                val factory = if (ConnectionUtils.isCmp)
                    NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                else
                    NamedPreferences(0, context, "OTT_DEFAULT_USER")
                if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                    val activeProfileId = cmpDefaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                    ProfilePreferences(context, cmpDefaultUser, activeProfileId, 0)
                    return@createCmpUserProfile
                }
            }
            val factory = if (ConnectionUtils.isCmp)
                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
            else
                NamedPreferences(0, context, "OTT_DEFAULT_USER")
            if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId = cmpDefaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                ProfilePreferences(context, cmpDefaultUser, activeProfileId, 1)
            }
        }

        // This literal equals the concatenated name used for defaultUser, so this migration runs
        // against that same store again, after the two ProfilePreferences blocks.
        val legacyDefaultUser = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
        )
        run migrateLegacyDefaultUser@{
            if (ConnectionUtils.isCmp) {
                val factory = if (ConnectionUtils.isCmp)
                    NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                else
                    NamedPreferences(0, context, "OTT_DEFAULT_USER")
                if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                    val activeProfileId = legacyDefaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                    val builder = o0_2.n(
                        "activeprofileId = ", 3, activeProfileId, "OTCMP",
                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                    )
                    val profileStore = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                    val profileName = profileStore.o(activeProfileId)
                    val profilePrefs = context.getSharedPreferences(
                        builder.append(profileName ?: profileStore.n()).toString(), 0
                    )
                    PreferencesMigrator(legacyDefaultUser, profilePrefs)
                    return@migrateLegacyDefaultUser
                }
            }
            val factory = if (ConnectionUtils.isCmp)
                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
            else
                NamedPreferences(0, context, "OTT_DEFAULT_USER")
            if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId = legacyDefaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                val profileStore = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                val profileName = profileStore.o(activeProfileId)
                val profilePrefs = context.getSharedPreferences(
                    builder.append(profileName ?: profileStore.n()).toString(), 0
                )
                PreferencesMigrator(legacyDefaultUser, profilePrefs)
            }
        }

        JSONArray()
        var groups: JSONArray
        // CMP builds read groups from preferences; other builds take them from the SDK's legacy
        // preference-center data.
        if (ConnectionUtils.isCmp) {
            val appContext: Context = getApplication<Application>()
            JSONObject()
            JSONObject()
            val cmpUserPrefs = appContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
            )
            var cmpProfilePrefs: SharedPreferences? = null
            var sdkProfilePrefs: SharedPreferences? = null
            var hasProfile = false
            // Chooses the profile store: the CMP branch keeps a mode 0 ProfilePreferences in
            // cmpProfilePrefs, the fallthrough keeps a mode 1 one in sdkProfilePrefs, and either
            // one sets hasProfile; when the check fails, both stay null.
            run resolveProfile@{
                if (ConnectionUtils.isCmp) {
                    val factory = if (ConnectionUtils.isCmp)
                        NamedPreferences(0, appContext, ".OT_CMP_DEFAULT_USER")
                    else
                        NamedPreferences(0, appContext, "OTT_DEFAULT_USER")
                    if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                        val activeProfileId = cmpUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                        cmpProfilePrefs = ProfilePreferences(appContext, cmpUserPrefs, activeProfileId, 0)
                        hasProfile = true
                        return@resolveProfile
                    }
                }
                val factory = if (ConnectionUtils.isCmp)
                    NamedPreferences(0, appContext, ".OT_CMP_DEFAULT_USER")
                else
                    NamedPreferences(0, appContext, "OTT_DEFAULT_USER")
                if (o0_2.x(false, factory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                    val activeProfileId = cmpUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                    sdkProfilePrefs = ProfilePreferences(appContext, cmpUserPrefs, activeProfileId, 1)
                    hasProfile = true
                }
            }

            // initialize preferences based on MultiProfile and cmp flags
            val activePrefs: SharedPreferences? = when {
                ConnectionUtils.isCmp && hasProfile -> cmpProfilePrefs
                hasProfile -> sdkProfilePrefs
                else -> cmpUserPrefs
            }

            // The status map and the LI status map are both read from the chosen store, and
            // getStatusMap receives that store for both of its parameters.
            val statusMap = PreferenceUtils.getStatusMap(activePrefs, activePrefs)
            // The non-null assertion relies on every branch above yielding a store; the
            // default-user branch always does, and the profile branches take whatever
            // ProfilePreferences returns.
            val liStatusMap = activePrefs!!.getString("OT_CMP_LI_STATUS_MAP", null)
            // Null or empty strings are skipped; a non-empty value that is not valid JSON makes
            // the JSONObject constructor throw JSONException out of h().
            if (statusMap != null && statusMap.length != 0) {
                JSONObject(statusMap)
            }
            if (liStatusMap != null && liStatusMap.length != 0) {
                JSONObject(liStatusMap)
            }
            // Groups default to an empty array when OT_CMP_PC_GROUPS is missing or empty;
            // malformed text throws JSONException from the JSONArray constructor.
            groups = JSONArray()
            val groupsJson = activePrefs.getString("OT_CMP_PC_GROUPS", "")
            if (groupsJson != null && groupsJson.length != 0) {
                groups = JSONArray(groupsJson)
            }
        } else {
            // A null SDK or null legacy data returns before r is set or j() runs.
            val sdk = d ?: return
            val legacyData = sdk.legacyPreferenceCenterData ?: return
            val emptyGroups = JSONArray()
            // getJSONArray throws when Groups is missing or is not an array, and the catch falls
            // back to an empty array.
            groups = try {
                legacyData.getJSONArray("Groups")
            } catch (e: Exception) {
                emptyGroups
            }
        }

        // The collector receives the current ids in q together with the groups, and the JSONArray
        // it returns is walked entry by entry below.
        val sdks = com.lansano.otpublishers.headless.Internal.Helper.GroupSdkCollector.sdksOf(LiveDataUtils.requireValue(q), groups)
        // Bound once so that each entry's status comes from getConsentStatus, which gives -1 while
        // d is null.
        val consentStatusOf: (String) -> Int = ::getConsentStatus
        val sdkItems = ArrayList<SdkListItem>()
        val length = sdks.length()
        for (index in 0 until length) {
            val item = sdks.getJSONObject(index)
            // An entry's id is read with "-1" passed as the fallback value.
            val sdkId = JsonUtils.optString(item, "SdkId", "-1")
            val status = consentStatusOf(sdkId)
            val name = JsonUtils.optString(item, "Name", "")
            var description: String? = null
            // getString throws for a missing key, so description then stays null.
            try {
                description = item.getString("Description")
            } catch (e: Exception) {
            }
            // For example, status 1 gives Grant, 0 gives Deny, and -1 (no SDK) or any other value
            // gives NoToggle.
            val toggleState = when (status) {
                0 -> SdkToggleState.Deny
                1 -> SdkToggleState.Grant
                else -> SdkToggleState.NoToggle
            }
            sdkItems.add(SdkListItem(sdkId, name, description, toggleState))
        }

        var items: List<SdkListItem> = sdkItems
        // For example, a k_2 of "SDK" keeps an item whose b is "my sdk" and drops one whose b is
        // "Ads".
        if (k_2.length > 0) {
            items = sdkItems.filterTo(ArrayList()) { it.b.contains(k_2, ignoreCase = true) }
        }
        r.value = items
        // Runs after r is set, so t is computed from the list just published.
        j()
    }

    // Consent status of a single SDK: 1 granted, 0 denied, anything else has no toggle.
    private fun getConsentStatus(sdkId: String): Int =
        d?.getConsentStatusForSDKId(sdkId) ?: -1

    /**
     * True when at least one id is not consented according to c; the ids come from q when it holds
     * a non-empty list and from p otherwise, and the result is false when both are empty.
     */
    fun i(): Boolean {
        val ids = q.value?.takeIf { it.isNotEmpty() }
            ?: p.toList()
        return ids.any { !c.isConsented(it) }
    }

    fun j() {
        // none on an empty list returns true, so an empty r sets t to true.
        t.value = LiveDataUtils.requireValue(r).none { item -> item.d == SdkToggleState.Deny }
    }

}
