package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import bottomsheet.BaseConsentFragment
import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UCPurposesFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/**
 * Entry point of the consent kit: the stored choice per purpose group, its legitimate interest and
 * per SDK, with the changes made on the screens held locally until [saveConsent] stores them.
 * The choice lives in the CMP default user's preferences, under the keys that ConsentStore reads:
 * OT_CMP_CONSENT_STATUS_MAP and OT_CMP_LI_STATUS_MAP ({"groupId": 0/1}), OT_CMP_SDK_IDS
 * ({"sdkId": 0/1}) and OT_CMP_INTERNAL_SDK_GROUP_MAP ({"groupId": ["sdkId", ...]}); groups and SDKs named in
 * OT_CMP_ALWAYS_ACTIVE_GROUPS / OT_CMP_ALWAYS_ACTIVE_SDKS are not toggled.
 */
class OTPublishersHeadlessSDK(context: Context) {

    private val appContext: Context = context.applicationContext

    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
    )
    /** The universal-consent purposes' choices, which the UC purposes screen changes. */
    val ucpHandler = PurposesDataHandler(preferences)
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

    /** As the kit's ConsentStore does: a group the data does not name, or one always active, keeps its status. */
    fun updatePurposeConsent(groupId: String, consented: Boolean) {
        if (!stored(CONSENT_STATUS_MAP).has(groupId) || stored(ALWAYS_ACTIVE_GROUPS).has(groupId)) return
        localConsents.put(groupId, if (consented) 1 else 0)
    }

    fun updatePurposeLegitInterest(groupId: String, consented: Boolean) {
        localLegitInterests.put(groupId, if (consented) 1 else 0)
    }

    fun updateSDKConsentStatus(sdkId: String, consented: Boolean) {
        if (!stored(SDK_IDS).has(sdkId) || stored(ALWAYS_ACTIVE_SDKS).has(sdkId)) return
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
    fun saveConsent(interactionType: String?) {
        val interactionType = interactionType.orEmpty()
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
                val alwaysActiveSdks = stored(ALWAYS_ACTIVE_SDKS)
                groupSdks.optJSONArray(groupId)?.let { ids ->
                    for (i in 0 until ids.length()) {
                        if (!alwaysActiveSdks.has(ids.getString(i))) sdks.put(ids.getString(i), status)
                    }
                }
            }
            localLegitInterests.keys().forEach { legitInterests.put(it, localLegitInterests.getInt(it)) }
            localSdkConsents.keys().forEach { sdks.put(it, localSdkConsents.getInt(it)) }
            ucpHandler.save()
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
        appContext.sendBroadcast(Intent(CONSENT_UPDATED).setPackage(appContext.packageName))
    }

    /**
     * Shows the UC purposes screen. Where the setting [CONSENT_API_URL] names the consent backend,
     * its universal-consent data is fetched and stored first; a failed fetch keeps the stored data.
     */
    fun showConsentPurposesUI(activity: FragmentActivity) {
        val show = Runnable {
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return@Runnable
            UCPurposesFragment().also { it.otSdk = this }.show(activity.supportFragmentManager, "OT_UC_PURPOSES")
        }
        val url = System.getProperty(CONSENT_API_URL)
        if (url.isNullOrEmpty()) {
            show.run()
            return
        }
        Thread {
            fetchUcpData(url)
            Handler(Looper.getMainLooper()).post(show)
        }.start()
    }

    /** Closes every consent screen of the kit that [activity] shows. */
    fun dismissUI(activity: FragmentActivity) {
        activity.supportFragmentManager.fragments.filterIsInstance<BaseConsentFragment>().forEach { it.dismiss() }
    }

    private fun fetchUcpData(url: String) {
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    OTLogger.error("OTCMP", "UCP data not fetched: HTTP ${response.code}")
                    return
                }
                JSONObject(body)
                preferences.edit().putString(CmpUiPropertyParser.UCP_DATA, body).apply()
            }
        } catch (e: IOException) {
            OTLogger.error("OTCMP", "UCP data not fetched: $e")
        } catch (e: org.json.JSONException) {
            OTLogger.error("OTCMP", "UCP data is no JSON: $e")
        }
    }

    companion object {
        /** The setting (system property) that names the consent backend's data URL. */
        const val CONSENT_API_URL = "consent.api.url"

        /** The broadcast that tells the app a choice was saved. */
        const val CONSENT_UPDATED = "OTConsentUpdated"

        private const val CONSENT_STATUS_MAP = "OT_CMP_CONSENT_STATUS_MAP"
        private const val LI_STATUS_MAP = "OT_CMP_LI_STATUS_MAP"
        private const val SDK_IDS = "OT_CMP_SDK_IDS"
        private const val SDK_GROUP_MAP = "OT_CMP_INTERNAL_SDK_GROUP_MAP"
        private const val ALWAYS_ACTIVE_GROUPS = "OT_CMP_ALWAYS_ACTIVE_GROUPS"
        private const val ALWAYS_ACTIVE_SDKS = "OT_CMP_ALWAYS_ACTIVE_SDKS"
    }
}
