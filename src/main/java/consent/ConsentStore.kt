/*
 * Keeps consent-management state for groups and SDKs as JSON maps, loaded from profile-aware
 * SharedPreferences when the Context constructor runs. Callers stage single choices with the
 * per-group and per-SDK update methods. updateAllConsent then merges either a blanket status or
 * those staged choices into the stored 0/1 maps, writes them back and passes the changed entries
 * to ConsentDispatcher. updateGroupsConsent pushes group decisions straight into the headless SDK
 * and applies each one to that group's SDKs. build reads the same fields under other names,
 * requires five of them to be non-null and assembles a TransportEvent.
 */
package consent

import android.content.Context
import android.content.SharedPreferences
import cmp.ConnectionUtils
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dispatch.ConsentDispatcher
import text.BuilderHelper
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.datatransport.runtime.EncodedPayload

/**
 * Keeps the CMP consent state of groups and SDKs and persists it in the active OneTrust preferences.
 * The same fields also back the values checked and passed on by [build].
 */
class ConsentStore {

    /**
     * Active OneTrust preferences, profile-specific when multi-profile is enabled.
     */
    @JvmField
    var activePreferences: Any? = null

    /**
     * {"sdk-id1": true/false, ...}.
     * Locally changed SDK consent, written to [sdkIds] by [updateAllConsent].
     */
    @JvmField
    var sdkConsentStatuses: Any? = null

    /**
     * {"sdk-id1": 0/1, ...}.
     * Read from "OT_CMP_SDK_IDS".
     */
    @JvmField
    var sdkIds: Any? = null

    /**
     * {"group-id1": 0/1, ...}.
     * Read from "OT_CMP_CONSENT_STATUS_MAP".
     */
    @JvmField
    var consentStatusMap: Any? = null

    /**
     * {"group-id1": 0/1, ...}.
     * Read from "OT_CMP_LI_STATUS_MAP".
     */
    @JvmField
    var legIntStatusMap: Any? = null

    /**
     * Map read from "OT_CMP_ALWAYS_ACTIVE_SDKS". updateSdkConsentStatus ignores any SDK id that is
     * a key here, whatever its value.
     */
    @JvmField
    var alwaysActiveSdks: Any? = null

    /**
     * Map read from "OT_CMP_ALWAYS_ACTIVE_GROUPS". updateGroupConsentStatus ignores any group id
     * that is a key here, whatever its value.
     */
    @JvmField
    var alwaysActiveGroups: Any? = null

    /**
     * {"group-id1": true/false, ...}.
     */
    @JvmField
    var groupConsents: Any? = null

    /**
     * Staged legitimate-interest booleans per group. No method here writes to it. In
     * legitimate-interest mode, updateAllConsent copies each entry into legIntStatusMap as 1 or 0.
     */
    @JvmField
    var groupLegIntStatuses: Any? = null

    /**
     * Holds the Context passed to the second constructor. updateAllConsent and updateGroupsConsent
     * cast it back to Context, while build checks it as transportName.
     */
    @JvmField
    var context: Any? = null

    /**
     * Leaves every field null. The update methods cast fields to JSONObject without null checks,
     * so they need the Context constructor.
     */
    constructor()

    /**
     * Every map starts as an empty JSONObject, so the unchecked casts in the update methods
     * succeed even when nothing was persisted.
     */
    constructor(ctx: Context) {
        groupConsents = JSONObject()
        groupLegIntStatuses = JSONObject()
        consentStatusMap = JSONObject()
        legIntStatusMap = JSONObject()
        alwaysActiveSdks = JSONObject()
        sdkConsentStatuses = JSONObject()
        sdkIds = JSONObject()
        alwaysActiveGroups = JSONObject()
        context = ctx

        // The same lookup is done twice. This stored copy is the one updateAllConsent later edits.
        activePreferences = openProfilePreferences(ctx, "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER")

        val sharedPreferences =
            openProfilePreferences(ctx, "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER")!!

        // The default is "", so a missing key and an empty string both keep the empty map.
        // Malformed stored JSON makes JSONObject throw JSONException out of the constructor.
        val consentStatus = sharedPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", "")
        if (!consentStatus.isNullOrEmpty()) {
            consentStatusMap = JSONObject(consentStatus)
        }
        val legIntStatus = sharedPreferences.getString("OT_CMP_LI_STATUS_MAP", "")
        if (!legIntStatus.isNullOrEmpty()) {
            legIntStatusMap = JSONObject(legIntStatus)
        }
        val sdkIdsValue = sharedPreferences.getString("OT_CMP_SDK_IDS", "")
        if (!sdkIdsValue.isNullOrEmpty()) {
            sdkIds = JSONObject(sdkIdsValue)
        }
        val alwaysActiveGroupsValue = sharedPreferences.getString("OT_CMP_ALWAYS_ACTIVE_GROUPS", "")
        if (!alwaysActiveGroupsValue.isNullOrEmpty()) {
            alwaysActiveGroups = JSONObject(alwaysActiveGroupsValue)
        }
        val alwaysActiveSdksValue = sharedPreferences.getString("OT_CMP_ALWAYS_ACTIVE_SDKS", "")
        if (!alwaysActiveSdksValue.isNullOrEmpty()) {
            alwaysActiveSdks = JSONObject(alwaysActiveSdksValue)
        }
    }

    /**
     * isCmp selects which named preferences hold the "OT_ENABLE_MULTI_PROFILE" flag. The read
     * falls back to false.
     */
    private fun isMultiProfileEnabled(ctx: Context, isCmp: Boolean): Boolean {
        val otPreferences = (if (isCmp) NamedPreferences(0, ctx, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, ctx, "OTT_DEFAULT_USER")).i()
        return o0_2.x(false, otPreferences, "OT_ENABLE_MULTI_PROFILE")
    }

    /**
     * Opens the given preferences and, with multi-profile enabled, wraps them for the active profile.
     */
    private fun openProfilePreferences(ctx: Context, preferencesName: String): SharedPreferences? {
        // There are three outcomes. With CMP and multi-profile, the result wraps the preferences
        // for OT_ACTIVE_PROFILE_ID with mode 0. With multi-profile alone, the wrapper uses mode 1.
        // Otherwise the plain private preferences are returned. A missing profile id is passed on
        // as "".
        val defaultPreferences = ctx.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val isCmp = ConnectionUtils.isCmpEnabled
        var cmpPreferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        var usesProfile = false
        if (isCmp && isMultiProfileEnabled(ctx, isCmp)) {
            val oTProfileSyncProfileActiveProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.c(3, "OTCMP", "activeprofileId = $oTProfileSyncProfileActiveProfileId")
            cmpPreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                ctx,
                defaultPreferences,
                oTProfileSyncProfileActiveProfileId,
                0
            )
            usesProfile = true
        } else if (isMultiProfileEnabled(ctx, ConnectionUtils.isCmpEnabled)) {
            val oTProfileSyncProfileActiveProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                ctx,
                defaultPreferences,
                oTProfileSyncProfileActiveProfileId,
                1
            )
            usesProfile = true
        }
        // isCmpEnabled is read again here, so the branch returned matches the flag's current
        // value, not the one captured in isCmp.
        return if (ConnectionUtils.isCmpEnabled && usesProfile) {
            cmpPreferences
        } else if (usesProfile) {
            profilePreferences
        } else {
            defaultPreferences
        }
    }

    /**
     * Stages the choice only. Nothing is saved until updateAllConsent runs with
     * isOnlyLegitInterest true. For example, with sdkIds {"s1":0} and no always-active entries,
     * ("s1", true) stages {"s1":true}, and ("s9", true) is dropped silently.
     */
    fun updateSdkConsentStatus(sdkId: String, status: Boolean) {
        val sdkConsentStatuses = this.sdkConsentStatuses as JSONObject
        if ((sdkIds as JSONObject).has(sdkId) && !(alwaysActiveSdks as JSONObject).has(sdkId)) {
            sdkConsentStatuses.put(sdkId, status)
            OTLogger.c(3, "OTCMP", "updateSDKConsentStatus: $status for $sdkId , $sdkConsentStatuses")
        }
    }

    /**
     * Same rule for groups. The id must be a key of consentStatusMap and not a key of
     * alwaysActiveGroups, otherwise the call does nothing.
     */
    fun updateGroupConsentStatus(groupId: String, status: Boolean) {
        val groupConsents = this.groupConsents as JSONObject
        if ((consentStatusMap as JSONObject).has(groupId) && !(alwaysActiveGroups as JSONObject).has(groupId)) {
            groupConsents.put(groupId, status)
            OTLogger.c(3, "OTCMP", "updateConsentStatus: $status for $groupId , $groupConsents")
        }
    }

    /**
     * Work is done on the field objects themselves, so the stored maps change in place before they
     * are written out.
     */
    fun updateAllConsent(status: Int, isOnlyLegitInterest: Boolean) {
        val tempLocalSdkConsents = sdkConsentStatuses as JSONObject
        val tempLegInts = groupLegIntStatuses as JSONObject
        val tempConsents = groupConsents as JSONObject
        val legIntStatusMap = this.legIntStatusMap as JSONObject
        val sdkIds = this.sdkIds as JSONObject
        val consentStatusMap = this.consentStatusMap as JSONObject
        val changedGroups = JSONObject()
        val changedSdks = JSONObject()

        // Blanket mode sets every existing group, legitimate-interest and SDK key to status, and
        // does not consult the always-active maps. For example, consentStatusMap {"C1":0,"C2":1}
        // with status 1 becomes {"C1":1,"C2":1}, and changedGroups is {"C1":1}.
        if(!isOnlyLegitInterest){
            val keyIterator = consentStatusMap.keys()
            while (keyIterator.hasNext()){
                val key = keyIterator.next()
                // getInt throws JSONException if a stored value is not numeric. Only keys whose
                // value differs are reported as changed.
                if(consentStatusMap.has(key) && consentStatusMap.getInt(key)!=status ){
                    changedGroups.put(key,status)
                }
                consentStatusMap.put(key,status)
            }

            // Legitimate-interest entries are overwritten but never reported to the dispatcher.
            val leKeyIterator = legIntStatusMap.keys()
            while (leKeyIterator.hasNext()){
                leKeyIterator.next().let { legIntStatusMap.put(it,status) }
            }
            val sdkKeyIterator = sdkIds.keys()
            while (sdkKeyIterator.hasNext()) {
                val key = sdkKeyIterator.next()
                if(sdkIds.has(key) && sdkIds.getInt(key)!=status ){
                    changedSdks.put(key,status)
                }
                sdkIds.put(key,status)
            }
        }else{
            // Staged mode converts each staged boolean to 1 or 0. A staged key that is absent from
            // the stored map is added but not reported, because of the has() check.
            val keyIterator = tempConsents.keys()
            while (keyIterator.hasNext()){
                val key = keyIterator.next()
                val value = tempConsents.optBoolean(key, false)
                val intValue = if (value) 1 else 0
                if(consentStatusMap.has(key) && consentStatusMap.getInt(key)!=intValue ) {
                    changedGroups.put(key,intValue)
                }
                consentStatusMap.put(key,intValue)
            }

            // Every staged legitimate-interest value replaces its stored entry without any change
            // tracking.
            val leKeyIterator = tempLegInts.keys()
            while (leKeyIterator.hasNext()){
                val key = leKeyIterator.next()
                legIntStatusMap.put(key,if (tempLegInts.optBoolean(key, false)) 1 else 0)
            }

            val sdkKeyIterator = tempLocalSdkConsents.keys()
            while (sdkKeyIterator.hasNext()) {
                val key = sdkKeyIterator.next()
                val value = tempLocalSdkConsents.optBoolean(key, false)
                val intValue = if (value) 1 else 0
                if(sdkIds.has(key) && sdkIds.getInt(key)!=intValue ){
                    changedSdks.put(key,intValue)
                }
                sdkIds.put(key,intValue)
            }
        }

        (activePreferences as SharedPreferences?)?.edit()
            ?.putString("OT_CMP_CONSENT_STATUS_MAP", consentStatusMap.toString())
            ?.putString("OT_CMP_LI_STATUS_MAP", legIntStatusMap.toString())
            ?.putString("OT_CMP_SDK_IDS", sdkIds.toString())
            ?.apply()
        // Dispatch runs after apply() is queued and happens even when both change maps are empty.
        ConsentDispatcher(context as Context, 5, false).also {
            it.dispatchGroupChanges(changedGroups)
            it.dispatchSdkChanges(changedSdks)
        }
    }

    /**
     * Stores the pair in the map held by sdkIds. A null sdkIds raises IllegalStateException naming
     * autoMetadata.
     */
    fun putAutoMetadata(encodedAutoMetadataKey: String, encodedAutoMetadataValue: String) {
        @Suppress("UNCHECKED_CAST")
        val autoMetadata = sdkIds as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        autoMetadata[encodedAutoMetadataKey] = encodedAutoMetadataValue
    }

    @Throws(JSONException::class)
    fun updateGroupsConsent(
        groups: JSONArray,
        isConsented: Boolean,
        forLegInt: Boolean,
        oneTrust: OTPublishersHeadlessSDK
    ) {
        // getString throws JSONException for a group without "groupId", which the method declares.
        for (i in 0 until groups.length()) {
            val group = groups.getJSONObject(i)
            // optInt yields 0 for absent fields. A group without either status field therefore
            // counts as not always active.
            val isGroupAlwaysActive = group.optInt("consentToggleStatus") == 2 || group.optInt("consentStatus") <=-1
            val groupId = group.getString("groupId")
            // The consent path skips always-active groups. The legitimate-interest path below does
            // not use that flag.
            if(!forLegInt){
                if(!isGroupAlwaysActive){
                    oneTrust.updatePurposeConsent(groupId, isConsented)
                    val ctx = context as Context
                    JSONObject()

                    val defaultPreferences = ctx.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    val isCmp = ConnectionUtils.isCmpEnabled
                    if (isCmp && isMultiProfileEnabled(ctx, isCmp)) {
                        val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        val profileName = o0_2.n(
                            "activeprofileId = ", 3, activeProfileId, "OTCMP",
                            "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                        )
                        val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(ctx)
                        val profileKey = profiles.o(activeProfileId) ?: profiles.n()
                        o0_2.v(profileName, profileKey, ctx, 0, defaultPreferences)
                    } else if (isMultiProfileEnabled(ctx, ConnectionUtils.isCmpEnabled)) {
                        val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        val profileName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                        val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(ctx)
                        val profileKey = profiles.o(activeProfileId) ?: profiles.n()
                        o0_2.v(profileName, profileKey, ctx, 0, defaultPreferences)
                    }
                    openProfilePreferences(ctx, "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER")
                    openProfilePreferences(ctx, "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER")

                    // The group-to-SDK mapping arrives as a JSON string keyed by group id. A parse
                    // error is logged and leaves sdksOfGroup empty, so no SDK gets updated.
                    val sdkIds = ConnectionUtils.getGroupSdksJson(ctx)
                    var sdksOfGroup = JSONArray()

                    if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(sdkIds)) {
                        try {
                            val allSdksJSONObj = JSONObject(sdkIds)
                            if (allSdksJSONObj.has(groupId)) {
                                val sdksArrayStr = allSdksJSONObj.get(groupId).toString()
                                sdksOfGroup = JSONArray(sdksArrayStr)
                            }
                        } catch (e: JSONException) {
                            o0_2.t("Error while fetching Sdks by group : ", e, 6, "SdkListHelper")
                        }
                    }
                    OTLogger.c(4, "OneTrust", "SDKs of group : $groupId is $sdksOfGroup")
                    var i = 0
                    // Each SDK of the group receives the same isConsented value as the group. A
                    // JSONException for one entry is logged and the loop continues with the next.
                    while (i < sdksOfGroup.length()) {
                        try {
                            oneTrust.updateSDKConsentStatus(sdksOfGroup[i].toString(), isConsented)
                        } catch (e: JSONException) {
                            o0_2.s("Error in setting group sdk status ", e.message, "OneTrust")
                        }
                        i++
                    }
                }
            }else {
                // Legitimate interest is updated only when the stored local value is zero or more.
                if (oneTrust.getPurposeLegitInterestLocal(groupId) >= 0) {
                    oneTrust.updatePurposeLegitInterest(groupId, isConsented)
                }
            }
        }
    }

    /**
     * Names are collected for every null required field before failing, so one exception lists
     * them all.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): TransportEvent {
        var missing = ""
        if ((context as String?) == null) {
            missing += " transportName"
        }
        if ((legIntStatusMap as EncodedPayload?) == null) {
            missing += " encodedPayload"
        }
        if ((alwaysActiveSdks as Long?) == null) {
            missing = BuilderHelper.append(missing, " eventMillis")
        }
        if ((sdkConsentStatuses as Long?) == null) {
            missing = BuilderHelper.append(missing, " uptimeMillis")
        }
        if ((sdkIds as HashMap<String, String>?) == null) {
            missing = BuilderHelper.append(missing, " autoMetadata")
        }
        // missing starts empty and each entry adds a leading space. For example, only context
        // being null gives "Missing required properties: transportName".
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The five checked fields are passed as non-null values. The other five are passed through
        // nullable casts and may be null.
        return TransportEvent(
            context as String, groupLegIntStatuses as Int?, legIntStatusMap as EncodedPayload,
            alwaysActiveSdks as Long, sdkConsentStatuses as Long, sdkIds as HashMap<String, String>,
            consentStatusMap as Int?, groupConsents as String?, alwaysActiveGroups as ByteArray?,
            activePreferences as ByteArray?
        )
    }
}
