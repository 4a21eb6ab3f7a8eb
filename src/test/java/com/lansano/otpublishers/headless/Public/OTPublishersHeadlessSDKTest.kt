/*
 * Exercises the headless consent SDK through the SharedPreferences file of the default user. Each
 * test seeds JSON maps there: group consent, legitimate interest, SDK ids, group-to-SDK mapping
 * and, where needed, always-active and vendor entries. It then makes changes through one instance
 * and reads them back through a new instance on the same context. That separates what saveConsent
 * persisted from what lived only in one instance's memory. The last test also checks the
 * broadcasts a save sends for changed groups and SDKs.
 */
package com.lansano.otpublishers.headless.Public

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application

@RunWith(RobolectricTestRunner::class)
class OTPublishersHeadlessSDKTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * commit writes synchronously, so every SDK instance built in the tests reads these seeded
     * values.
     */
    @Before
    fun storeConsentData() {
        // Two purpose groups and one SDK of the second group, none consented yet.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":0,"C0004":0}""")
            .putString("OT_CMP_LI_STATUS_MAP", """{"C0002":0}""")
            .putString("OT_CMP_SDK_IDS", """{"sdk-ads":0}""")
            .putString("OT_CMP_INTERNAL_SDK_GROUP_MAP", """{"C0004":["sdk-ads"]}""")
            .commit()
    }

    @Test
    fun savedChoiceIsReadBackAfterRestart() {
        val sdk = OTPublishersHeadlessSDK(context)
        // Allow All sets both groups, the legitimate-interest entry and the SDK mapped to C0004 to
        // 1, as a new instance reads them.
        sdk.saveConsent("Banner - Allow All")
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0002"))
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeLegitInterestLocal("C0002"))
        assertEquals(1, OTPublishersHeadlessSDK(context).getConsentStatusForSDKId("sdk-ads"))

        // Reject All turns the same entries back to 0.
        sdk.saveConsent("Banner - Reject All")
        assertEquals(0, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0004"))
        assertEquals(0, OTPublishersHeadlessSDK(context).getConsentStatusForSDKId("sdk-ads"))

        // One purpose toggled and confirmed: its SDK follows it, the other purpose stays.
        sdk.updatePurposeConsent("C0004", true)
        // Confirm persists the pending toggle: C0004 becomes 1, C0002 keeps 0 from Reject All, and
        // sdk-ads follows its group to 1.
        sdk.saveConsent("Preference Center - Confirm")
        val restarted = OTPublishersHeadlessSDK(context)
        assertEquals(1, restarted.getPurposeConsentLocal("C0004"))
        assertEquals(0, restarted.getPurposeConsentLocal("C0002"))
        assertEquals(1, restarted.getConsentStatusForSDKId("sdk-ads"))
    }

    @Test
    fun alwaysActiveGroupsAndSdksKeepTheirStatusOnAToggle() {
        // This test overwrites the SDK ids and mapping with a second SDK in C0004, and marks C0002
        // and sdk-crash as always active.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_SDK_IDS", """{"sdk-ads":0,"sdk-crash":1}""")
            .putString("OT_CMP_INTERNAL_SDK_GROUP_MAP", """{"C0004":["sdk-ads","sdk-crash"]}""")
            .putString("OT_CMP_ALWAYS_ACTIVE_GROUPS", """{"C0002":1}""")
            .putString("OT_CMP_ALWAYS_ACTIVE_SDKS", """{"sdk-crash":1}""")
            .commit()
        val sdk = OTPublishersHeadlessSDK(context)
        sdk.updatePurposeConsent("C0002", true)
        sdk.updatePurposeConsent("C0004", false)
        sdk.updateSDKConsentStatus("sdk-crash", false)
        sdk.saveConsent("Preference Center - Confirm")
        val restarted = OTPublishersHeadlessSDK(context)
        // C0002 keeps its stored 0 despite being toggled on, sdk-ads follows C0004 off to 0, and
        // sdk-crash keeps 1 despite being toggled off.
        assertEquals(0, restarted.getPurposeConsentLocal("C0002"))
        assertEquals(0, restarted.getConsentStatusForSDKId("sdk-ads"))
        assertEquals(1, restarted.getConsentStatusForSDKId("sdk-crash"))
    }

    @Test
    fun unsavedToggleIsLostAndUnknownIdsAreMinusOne() {
        val sdk = OTPublishersHeadlessSDK(context)
        sdk.updatePurposeConsent("C0002", true)
        assertEquals(1, sdk.getPurposeConsentLocal("C0002"))
        // The toggle shows on the instance that made it, but a new instance still reads the stored
        // 0 because nothing was saved.
        assertEquals(0, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0002"))
        sdk.updatePurposeConsent("C9999", true)
        // Toggling an id that is not in the stored map does not add it, so it still reads -1.
        assertEquals(-1, sdk.getPurposeConsentLocal("C9999"))
        assertEquals(-1, sdk.getConsentStatusForSDKId("unknown"))
    }

    @Test
    fun aGoogleVendorChoiceIsStoredBySave() {
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_ACTIVE_GOOGLE_VL", """{"g1": {"name": "Maps Co", "consent": 0}}""")
            .commit()
        val sdk = OTPublishersHeadlessSDK(context)
        sdk.updateVendorConsent("google", "g1", true)
        sdk.saveConsent("Vendor List - Confirm")
        // getVendorDetails returns the vendor's JSON, and its consent field reads 1 after the
        // save.
        assertEquals(1, OTPublishersHeadlessSDK(context).getVendorDetails("google", "g1")!!.optInt("consent"))
    }

    @Test
    fun aSaveTellsTheAppOfTheChangedGroupsAndSdksOnly() {
        val sdk = OTPublishersHeadlessSDK(context)
        // The shadow application's recorded broadcasts, read after each save; clearing it later
        // drops the earlier records.
        val broadcasts = shadowOf(context as Application).broadcastIntents
        sdk.saveConsent("Banner - Allow All")
        // Per-item broadcasts carry OT_CONSENT_STATUS, with the group or SDK id as their action;
        // C0002, C0004 and sdk-ads all went from 0 to 1.
        val changed = broadcasts.filter { it.hasExtra("OT_CONSENT_STATUS") }
        assertEquals(setOf("C0002", "C0004", "sdk-ads"), changed.map { it.action }.toSet())
        assertEquals(listOf(1, 1, 1), changed.map { it.getIntExtra("OT_CONSENT_STATUS", -1) })
        // A CONSENT_UPDATED broadcast comes last, after the per-item ones.
        assertEquals(OTPublishersHeadlessSDK.CONSENT_UPDATED, broadcasts.last().action)

        broadcasts.clear()
        // A second identical save changes no entry, so CONSENT_UPDATED is the only broadcast.
        sdk.saveConsent("Banner - Allow All")
        assertEquals(listOf(OTPublishersHeadlessSDK.CONSENT_UPDATED), broadcasts.map { it.action })
    }
}
