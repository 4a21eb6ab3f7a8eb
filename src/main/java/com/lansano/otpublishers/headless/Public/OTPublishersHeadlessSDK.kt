package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import org.json.JSONObject

/**
 * Entry point of the consent kit: the stored choice per purpose group, its legitimate interest and
 * per SDK, with the changes made on the screens held locally until [saveConsent] stores them.
 * The choice lives in the CMP default user's preferences, under the keys that ConsentStore reads:
 * OT_CMP_CONSENT_STATUS_MAP and OT_CMP_LI_STATUS_MAP ({"groupId": 0/1}), OT_CMP_SDK_IDS
 * ({"sdkId": 0/1}) and OT_CMP_INTERNAL_SDK_GROUP_MAP ({"groupId": ["sdkId", ...]}).
 */
class OTPublishersHeadlessSDK(context: Context) {

    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
    )
    private val localConsents = JSONObject()
    private val localLegitInterests = JSONObject()
    private val localSdkConsents = JSONObject()

    private fun stored(key: String): JSONObject =
        preferences.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) } ?: JSONObject()

    private fun statusOf(local: JSONObject, key: String, id: String): Int = when {
        local.has(id) -> local.getInt(id)
        else -> stored(key).optInt(id, -1)
    }

    /** 1 consented, 0 not, -1 for an SDK the consent data does not name. */
    fun getConsentStatusForSDKId(sdkId: String): Int = stored(SDK_IDS).optInt(sdkId, -1)

    fun getPurposeConsentLocal(groupId: String): Int = statusOf(localConsents, CONSENT_STATUS_MAP, groupId)

    fun getPurposeLegitInterestLocal(groupId: String): Int = statusOf(localLegitInterests, LI_STATUS_MAP, groupId)

    fun updatePurposeConsent(groupId: String, consented: Boolean) {
        localConsents.put(groupId, if (consented) 1 else 0)
    }

    fun updatePurposeLegitInterest(groupId: String, consented: Boolean) {
        localLegitInterests.put(groupId, if (consented) 1 else 0)
    }

    fun updateSDKConsentStatus(sdkId: String, consented: Boolean) {
        localSdkConsents.put(sdkId, if (consented) 1 else 0)
    }

    fun updateAllSDKConsentStatus(consented: Boolean) {
        stored(SDK_IDS).keys().forEach { updateSDKConsentStatus(it, consented) }
    }

    /**
     * Stores the choice. An interaction whose name ends in "Allow All" or "Accept All" consents to
     * every group, legitimate interest and SDK, one ending in "Reject All" withdraws them all; any
     * other (a confirm) stores the local changes, and the SDKs of a changed group follow it.
     */
    fun saveConsent(interactionType: String) {
        val all = when {
            interactionType.endsWith("Allow All", true) || interactionType.endsWith("Accept All", true) -> 1
            interactionType.endsWith("Reject All", true) -> 0
            else -> null
        }
        val consents = stored(CONSENT_STATUS_MAP)
        val legitInterests = stored(LI_STATUS_MAP)
        val sdks = stored(SDK_IDS)
        if (all != null) {
            listOf(consents, legitInterests, sdks).forEach { map -> map.keys().forEach { map.put(it, all) } }
        } else {
            val groupSdks = stored(SDK_GROUP_MAP)
            localConsents.keys().forEach { groupId ->
                val status = localConsents.getInt(groupId)
                consents.put(groupId, status)
                groupSdks.optJSONArray(groupId)?.let { ids ->
                    for (i in 0 until ids.length()) sdks.put(ids.getString(i), status)
                }
            }
            localLegitInterests.keys().forEach { legitInterests.put(it, localLegitInterests.getInt(it)) }
            localSdkConsents.keys().forEach { sdks.put(it, localSdkConsents.getInt(it)) }
        }
        preferences.edit()
            .putString(CONSENT_STATUS_MAP, consents.toString())
            .putString(LI_STATUS_MAP, legitInterests.toString())
            .putString(SDK_IDS, sdks.toString())
            .apply()
        listOf(localConsents, localLegitInterests, localSdkConsents).forEach { local ->
            local.keys().asSequence().toList().forEach { local.remove(it) }
        }
        OTLogger.c(3, "OTCMP", "saveConsent: $interactionType, $consents")
    }

    private companion object {
        const val CONSENT_STATUS_MAP = "OT_CMP_CONSENT_STATUS_MAP"
        const val LI_STATUS_MAP = "OT_CMP_LI_STATUS_MAP"
        const val SDK_IDS = "OT_CMP_SDK_IDS"
        const val SDK_GROUP_MAP = "OT_CMP_INTERNAL_SDK_GROUP_MAP"
    }
}
