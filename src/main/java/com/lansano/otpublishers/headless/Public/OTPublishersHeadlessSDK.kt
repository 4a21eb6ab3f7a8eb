package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import bottomsheet.BaseConsentFragment
import consent.ConsentStore
import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UCPurposesFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvConsentFragment
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.cmp.api.ConsentObserver
import network.ConnectionUtils
import request.ConsentRequest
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

    /** The non-CMP preference centre's data ({"Groups": [...]}), when the app hands one over. */
    var legacyPreferenceCenterData: JSONObject? = null

    /**
     * The kit's consent store: the stored choice and the local changes since the last save. A new
     * one is opened after each save, so that it reads what any other instance stored meanwhile.
     */
    private var store: ConsentStore? = null

    private fun store(): ConsentStore = store ?: ConsentStore(appContext).also { store = it }

    private fun stored(key: String): JSONObject =
        preferences.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) } ?: JSONObject()

    private fun statusOf(local: Any?, key: String, id: String): Int {
        val changes = local as JSONObject
        return if (changes.has(id)) (if (changes.optBoolean(id)) 1 else 0) else stored(key).optInt(id, -1)
    }

    /** 1 consented, 0 not, -1 for an SDK the consent data does not name. */
    fun getConsentStatusForSDKId(sdkId: String): Int = stored(SDK_IDS).optInt(sdkId, -1)

    /** An SDK's choice with the changes not yet saved: 1, 0, or -1 for an SDK the data does not name. */
    fun getSDKConsentLocal(sdkId: String): Int = statusOf(store().sdkConsentStatuses, SDK_IDS, sdkId)

    fun getPurposeConsentLocal(groupId: String): Int = statusOf(store().groupConsents, CONSENT_STATUS_MAP, groupId)

    fun getPurposeLegitInterestLocal(groupId: String): Int =
        statusOf(store().groupLegIntStatuses, LI_STATUS_MAP, groupId)

    /** A group the data does not name, or one always active, keeps its status (ConsentStore's rule). */
    fun updatePurposeConsent(groupId: String, consented: Boolean) {
        store().updateGroupConsentStatus(groupId, consented)
    }

    fun updatePurposeLegitInterest(groupId: String, consented: Boolean) {
        (store().groupLegIntStatuses as JSONObject).put(groupId, consented)
    }

    fun updateSDKConsentStatus(sdkId: String, consented: Boolean) {
        store().updateSdkConsentStatus(sdkId, consented)
    }

    /** An IAB vendor's consent ("consent" 1/0 in the held vendor list), stored by [saveConsent]. */
    fun updateVendorConsent(vendorId: String, consented: Boolean) = updateVendor("iab", vendorId, "consent", consented)

    fun updateVendorLegitInterest(vendorId: String, consented: Boolean) =
        updateVendor("iab", vendorId, "legIntStatus", consented)

    /** A vendor of the list of [mode] ("iab"), as the mobile vendor details name it. */
    fun updateVendorConsent(mode: String, vendorId: String, consented: Boolean) =
        updateVendor(mode, vendorId, "consent", consented)

    fun updateVendorLegitInterest(mode: String, vendorId: String, consented: Boolean) =
        updateVendor(mode, vendorId, "legIntStatus", consented)

    /** A vendor the active list of [mode] does not name is left alone. */
    private fun updateVendor(mode: String, vendorId: String, field: String, consented: Boolean) {
        val vendor = getVendorDetails(mode, vendorId) ?: return
        vendor.put(field, if (consented) 1 else 0)
        vendorsChanged = true
    }

    fun updateAllSDKConsentStatus(consented: Boolean) {
        stored(SDK_IDS).keys().forEach { updateSDKConsentStatus(it, consented) }
    }

    /**
     * Stores the choice through the consent store. An interaction whose name ends in "Allow All" or
     * "Accept All" consents to every group, legitimate interest and SDK, one ending in "Reject All"
     * withdraws them all; any other (a confirm) stores the local changes, and the SDKs of a changed
     * group follow it unless they were changed themselves.
     */
    fun saveConsent(interactionType: String?) {
        val interactionType = interactionType.orEmpty()
        val all = when {
            interactionType.endsWith("Allow All", true) || interactionType.endsWith("Accept All", true) -> 1
            interactionType.endsWith("Reject All", true) -> 0
            else -> null
        }
        val store = store()
        if (all != null) {
            store.updateAllConsent(all, false)
        } else {
            val groupConsents = store.groupConsents as JSONObject
            val sdkChanges = store.sdkConsentStatuses as JSONObject
            val changedBySdk = sdkChanges.keys().asSequence().toSet()
            val groupSdks = stored(SDK_GROUP_MAP)
            groupConsents.keys().forEach { groupId ->
                groupSdks.optJSONArray(groupId)?.let { ids ->
                    for (i in 0 until ids.length()) {
                        if (ids.getString(i) !in changedBySdk) {
                            store.updateSdkConsentStatus(ids.getString(i), groupConsents.getBoolean(groupId))
                        }
                    }
                }
            }
            store.updateAllConsent(0, true)
            ucpHandler.save()
        }
        if (vendorsChanged) {
            val editor = preferences.edit()
            vendorLists["iab"]?.let { editor.putString("OT_CMP_ACTIVE_VL", it.toString()) }
            vendorLists["google"]?.let { editor.putString("OT_CMP_ACTIVE_GOOGLE_VL", it.toString()) }
            vendorLists["general"]?.let { editor.putString("OT_CMP_ACTIVE_GENERAL_VL", it.toString()) }
            editor.apply()
            vendorsChanged = false
        }
        this.store = null
        OTLogger.c(3, "OTCMP", "saveConsent: $interactionType, ${store.consentStatusMap}")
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

    /**
     * Shows the consent banner: the TV container opens on it, and from there the preference centre
     * and the vendor list. The screens' UI events are logged; no other listener is set. With no
     * banner data stored (a fresh install), the consent data is fetched first ([ConsentRequest]),
     * and the banner opens once the fetch has stored it; a failed fetch opens none (the next call
     * fetches again).
     */
    fun showBannerUI(activity: AppCompatActivity) {
        if (preferences.contains("OT_CMP_BANNER_DATA")) return showBanner(activity)
        val request = ConsentRequest(activity, 11)
        request.execute(activity, activity, ConsentObserver(request, ConnectionUtils.requestData, this, object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) = showBanner(activity)

            override fun onFailure(response: OTResponse) = OTLogger.c(5, "OTCMP", "No banner: ${response.responseMessage}")
        }, 0))
    }

    private fun showBanner(activity: AppCompatActivity) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        TvConsentFragment().also {
            it.sdk = this
            it.startScreen = 0
            it.eventListener = UiEventListener { event -> OTLogger.c(3, "OTCMP", "UI event ${event.eventType}") }
        }.show(activity.supportFragmentManager, "OT_TV_CONTAINER")
    }

    /** The vendor lists' rules, which the TV vendor list uses. */
    val otVendorUtils = OTVendorUtils()

    private val vendorLists = HashMap<String, JSONObject>()

    /** Whether a vendor's choice changed since the last save. */
    private var vendorsChanged = false

    /**
     * The active vendor list of [mode] ("iab": OT_CMP_ACTIVE_VL, "google": OT_CMP_ACTIVE_GOOGLE_VL,
     * "general": OT_CMP_ACTIVE_GENERAL_VL), {"vendorId": {...}}, read once until
     * [reInitVendorArray]; null for another mode.
     */
    fun getVendorListUI(mode: String): JSONObject? {
        val key = when (mode.lowercase()) {
            "iab" -> "OT_CMP_ACTIVE_VL"
            "google" -> "OT_CMP_ACTIVE_GOOGLE_VL"
            "general" -> "OT_CMP_ACTIVE_GENERAL_VL"
            else -> return null
        }
        return vendorLists.getOrPut(mode.lowercase()) { stored(key) }
    }

    fun getVendorDetails(mode: String, vendorId: String): JSONObject? = getVendorListUI(mode)?.optJSONObject(vendorId)

    /** An IAB vendor by its numeric id. */
    fun getVendorDetails(vendorId: Int): JSONObject? = getVendorDetails("iab", vendorId.toString())

    /** Drops the vendor lists read so far; the next read takes them from the store again. */
    fun reInitVendorArray() {
        vendorLists.clear()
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
    }
}
