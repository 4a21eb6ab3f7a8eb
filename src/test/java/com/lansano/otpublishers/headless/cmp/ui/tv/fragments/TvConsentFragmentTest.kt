/*
 * Drives the TV consent screens end to end under Robolectric: the banner shown by showBannerUI,
 * the preference centre with its group panes and subgroup sheets, the vendor lists with their
 * filter and detail panes, and the QR code for a vendor's privacy notice. Each test seeds the
 * default-user shared preferences, builds an activity, shows the banner, and then moves through
 * the screens with clicks, D-pad centre key events or accessibility actions. Each nested fragment
 * is looked up by tag in the fragment manager that holds it. Some screens appear only after
 * background work, so the await helper polls while idling the main looper, and tests whose choices
 * are saved off the main thread poll the stored status before asserting. The @After hook drains
 * the main looper once more after every test.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TvConsentFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bannerShowsAndAcceptAllConsentsToEveryGroup() {
        val prefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0)
        // The banner gets a title and two buttons, and groups C0002 and C0004 both start at
        // consent 0, so accept-all has to raise both of them to 1.
        prefs.edit()
            .putString(
                "OT_CMP_BANNER_DATA",
                """{"bannerUIData": {"summary": {"title": {"text": "We value your privacy"}},
                   "buttons": {"acceptAll": {"text": "Accept all"}, "rejectAll": {"text": "Reject all"}}}}"""
            )
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":0,"C0004":0}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // showBannerUI adds the container fragment tagged OT_TV_CONTAINER, and the idle runs that
        // transaction so the lookup below finds it.
        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val container = activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER") as TvConsentFragment
        // bannerFragment is nullable, and the !! fails the test with an exception if the banner
        // was never created.
        val banner = container.bannerFragment!!.requireView()
        assertEquals("We value your privacy", banner.findViewById<TextView>(R.id.banner_title_tv).text.toString())
        banner.findViewById<Button>(R.id.btn_accept_tv).performClick()

        // The choice is saved off the main thread.
        var waited = 0
        // Polls up to 100 times at 50 ms, about five seconds, using a fresh SDK each time so the
        // status is read from the stored state. The loop waits only on C0004, yet both groups are
        // asserted afterwards.
        while (OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0004") != 1 && waited++ < 100) Thread.sleep(50)
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0002"))
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0004"))
        // After idling, the container is gone, so accepting closes the whole TV consent UI.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))
    }

    /**
     * Each try idles the main looper and then looks the tag up; a fragment that exists but has no
     * view yet counts as not shown. After 100 tries spaced 50 ms apart (about five seconds) the
     * test fails, with the tag in the message. The cast is unchecked, so a wrong type parameter
     * only fails where the caller uses the result.
     */
    private fun <T : Fragment> FragmentManager.await(tag: String): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            val shown = findFragmentByTag(tag) as T?
            if (shown?.view != null) return shown
            Thread.sleep(50)
        }
        throw AssertionError("$tag did not show")
    }

    /**
     * Forces a measure with an exact width of 1080 px and a height of at most 4000 px, then lays
     * the list out at that size so the RecyclerView binds its rows. The !! fails the test when no
     * laid-out holder exists at the position, for example a row that does not fit within 4000 px.
     */
    private fun RecyclerView.rowAt(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun bannerVendorListIsFetchedAndNarrowedByThePurposeFilter() {
        // The single queued answer holds the vendor-list UI data, two active vendors that each use
        // a different purpose, and the two purpose groups the filter lists.
        val server = MockWebServer()
        server.enqueue(
            MockResponse().setBody(
                """{"OT_CMP_PC_DATA": {"pcUIData": {"vendorListUIData": {"general": {"pageHeaderTitle": "Partners",
                     "iabVendorsTitle": "IAB vendors", "googleVendorsTitle": "Google vendors", "showFilterIcon": true,
                     "filterApplyText": "Apply"}}}},
                   "OT_CMP_ACTIVE_VL": {"1": {"name": "Ads Co", "purposes": [1]}, "2": {"name": "Metrics Ltd", "purposes": [2]}},
                   "OT_CMP_PC_GROUPS": [{"groupId": "1", "groupName": "Store information"}, {"groupId": "2", "groupName": "Measure content"}]}"""
            )
        )
        server.start()
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"vendorList": {"text": "Partners"}}}}""")
            .commit()
        // The system property points the SDK's consent API at the mock server; the finally block
        // clears it and shuts the server down even when an assertion fails.
        System.setProperty(OTPublishersHeadlessSDK.CONSENT_API_URL, server.url("/consent").toString())
        try {
            // The active network is given the INTERNET capability before the banner is shown, and
            // the test then expects a request to arrive at /consent.
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            OTPublishersHeadlessSDK(activity).showBannerUI(activity)
            val container = activity.supportFragmentManager.await<TvConsentFragment>("OT_TV_CONTAINER")
            container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_vendor_list_tv).performClick()

            val vendorList = container.childFragmentManager.await<VendorListTVFragment>("OT_VENDOR_LIST")
            // takeRequest waits up to five seconds and returns null when nothing arrived, which
            // makes the path assertion fail rather than hang.
            assertEquals("/consent", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)?.path)
            // The title joins pageHeaderTitle and iabVendorsTitle with " - ", and both vendors are
            // listed before any filter is applied.
            assertEquals("Partners - IAB vendors", vendorList.titleView.text.toString())
            assertEquals(2, vendorList.vendorList.adapter!!.itemCount)

            // The filter keeps the vendors that use the chosen purpose.
            val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            // onKey is called directly with a centre-key down event on the filter button, just as
            // a D-pad press would deliver it.
            vendorList.onKey(vendorList.filterImageButton, KeyEvent.KEYCODE_DPAD_CENTER, down)
            val filter = vendorList.childFragmentManager.await<TvVendorListFilterFragment>("OT_VENDOR_FILTER")
            // The kit's show listener keeps the sheets open against back and outside taps.
            shadowOf(Looper.getMainLooper()).idle()
            // The idle before these checks lets the show listener run before the cancelable flags
            // of both dialogs are read.
            assertEquals(false, shadowOf(filter.requireDialog()).isCancelable)
            assertEquals(false, shadowOf(vendorList.requireDialog()).isCancelable)
            // Row 0 of the filter is a checkbox labelled with the first group's name.
            val storeInformation = filter.filterList.rowAt(0) as CheckBox
            assertEquals("Store information", storeInformation.text.toString())
            storeInformation.performClick()
            // The apply button is also pressed by a centre-key event, and the idle lets the list
            // refresh.
            filter.onKey(filter.btnApply, KeyEvent.KEYCODE_DPAD_CENTER, down)
            shadowOf(Looper.getMainLooper()).idle()
            // Only vendor 1 uses purpose 1, so the count drops from 2 to 1 and the vendor left is
            // "Ads Co".
            assertEquals(1, vendorList.vendorList.adapter!!.itemCount)
            assertEquals("Ads Co", (vendorList.iabAdapter!!.filterVendors()[0]).optString("name"))
        } finally {
            System.clearProperty(OTPublishersHeadlessSDK.CONSENT_API_URL)
            server.shutdown()
        }
    }

    /** The banner's Manage button, then the first group's row: its pane, whose switch takes the focus once it resumed. */
    private fun openFirstGroup(): GroupDetailFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
        val container = activity.supportFragmentManager.await<TvConsentFragment>("OT_TV_CONTAINER")
        container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_manage_pref_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = container.preferenceCenterFragment!!
        // Row 1 of the group list is clicked, and the pane it opens is then found by container id
        // in the list fragment's child fragment manager.
        list.requireView().findViewById<RecyclerView>(R.id.tv_grp_list).rowAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = list.childFragmentManager.findFragmentById(R.id.ot_pc_detail_container) as GroupDetailFragment
        // The click moves the focus into the pane once it resumed: to the group's switch.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The helper itself fails if the focus did not land on the group's consent switch, so
        // every caller starts from a focused pane.
        assertEquals(true, detail.requireView().findViewById<View>(R.id.ot_tv_group_detail_consent).isFocused)
        return detail
    }

    @Test
    fun preferenceCentreGroupOpensItsIabIllustrations() {
        // Stored PC data together with OT_CMP_PC_DATA_FETCH_REQUIRED set to false gives the
        // preference centre its data without a server; the one group carries two illustration
        // strings.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"showPreferences": {"text": "Manage"}}}}""")
            .putString("OT_CMP_PC_DATA", """{"pcUIData": {"backgroundColor": "#FFFFFF", "pageTitle": "Privacy", "groupList": {"backgroundColor": "#FFFFFF"}}}""")
            .putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            .putString("OT_CMP_PC_GROUPS", """[{"groupId": "1", "groupName": "Store information",
                "iabIllustrations": ["A shop keeps your visits.", "A site reads them back."]}]""")
            .commit()
        val detail = openFirstGroup()
        detail.requireView().findViewById<Button>(R.id.list_of_policy_link_tv).performClick()
        // The illustration sheet is tagged right_docked_dialog in the detail pane's child fragment
        // manager; it shows the group's name as its description and has one item per illustration
        // string.
        val illustrations = detail.childFragmentManager.await<IabIllustrationDetailsFragment>("right_docked_dialog")
        assertEquals("Store information", illustrations.tvCategoryDesc.text.toString())
        assertEquals(2, illustrations.subGrpList.adapter!!.itemCount)
    }

    @Test
    fun iabIllustrationsOpenWithoutABackgroundColour() {
        // Here pcUIData has no backgroundColor of its own, only the group list's, and the test
        // only checks that the sheet still opens with its single item.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"showPreferences": {"text": "Manage"}}}}""")
            .putString("OT_CMP_PC_DATA", """{"pcUIData": {"pageTitle": "Privacy", "groupList": {"backgroundColor": "#FFFFFF"}}}""")
            .putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            .putString("OT_CMP_PC_GROUPS", """[{"groupId": "1", "groupName": "Store information",
                "iabIllustrations": ["A shop keeps your visits."]}]""")
            .commit()
        val detail = openFirstGroup()
        detail.requireView().findViewById<Button>(R.id.list_of_policy_link_tv).performClick()
        val illustrations = detail.childFragmentManager.await<IabIllustrationDetailsFragment>("right_docked_dialog")
        // The extra idle runs work posted after the sheet's view exists, before the item count is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, illustrations.subGrpList.adapter!!.itemCount)
    }

    @Test
    fun preferenceCentreAcceptAllWorksFromAScreenReader() {
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"showPreferences": {"text": "Manage"}}}}""")
            .putString("OT_CMP_PC_DATA", """{"pcUIData": {"backgroundColor": "#FFFFFF", "groupList": {"backgroundColor": "#FFFFFF"}}}""")
            .putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            .putString("OT_CMP_PC_GROUPS", """[{"groupId": "C0002", "groupName": "Performance"}]""")
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":0}""")
            .commit()
        // The accessibility manager is enabled before the activity is built, and the button is
        // then pressed with an accessibility click action rather than performClick.
        shadowOf(context.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
        val container = activity.supportFragmentManager.await<TvConsentFragment>("OT_TV_CONTAINER")
        container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_manage_pref_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        container.preferenceCenterFragment!!.requireView().findViewById<View>(R.id.tv_btn_accept_pc)
            .performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
        // Polls the same way as after accept-all on the banner, because the choice is saved off
        // the main thread.
        var waited = 0
        while (OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0002") != 1 && waited++ < 100) Thread.sleep(50)
        assertEquals(1, OTPublishersHeadlessSDK(context).getPurposeConsentLocal("C0002"))
    }

    @Test
    fun subgroupSheetTakesConsentAndOpensItsSdkList() {
        // C0002 has one child, C0007, whose one first-party cookie carries SdkId s1, and s1 also
        // appears in the stored SDK id map; both groups start at consent 0.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"showPreferences": {"text": "Manage"}}}}""")
            .putString("OT_CMP_PC_DATA", """{"pcUIData": {"backgroundColor": "#FFFFFF", "groupList": {"backgroundColor": "#FFFFFF"},
                "groupDetails": {"sdkListLink": {"text": "List of SDKs"}}}}""")
            .putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            .putString("OT_CMP_PC_GROUPS", """[{"groupId": "C0002", "groupName": "Performance", "children": [
                {"groupId": "C0007", "groupName": "Analytics", "type": "COOKIE",
                 "firstPartyCookies": [{"SdkId": "s1", "Name": "Stats Kit"}]}]}]""")
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":0,"C0007":0}""")
            .putString("OT_CMP_SDK_IDS", """{"s1":1}""")
            .commit()
        val detail = openFirstGroup()
        // Row 0 of the pane's subgroup list opens the sheet for child C0007.
        detail.requireView().findViewById<RecyclerView>(R.id.tv_subgroup_list).rowAt(0).performClick()

        val sheet = detail.childFragmentManager.await<TvGroupDetailFragment>("OT_GROUP_DETAIL")
        assertEquals("Analytics", sheet.categoryTitle!!.text.toString())
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // A centre key on the consent card stores C0007 as 1, and it is read back at once, with no
        // polling.
        sheet.onKey(sheet.consentOnCard!!, KeyEvent.KEYCODE_DPAD_CENTER, down)
        assertEquals(1, sheet.sdk!!.getPurposeConsentLocal("C0007"))

        // The SDK card is visible for a subgroup that has an SDK, and pressing its button opens
        // the list tagged OT_SDK_LIST in the sheet's child fragment manager.
        assertEquals(View.VISIBLE, sheet.sdkCard!!.visibility)
        sheet.onKey(sheet.sdksButton!!, KeyEvent.KEYCODE_DPAD_CENTER, down)
        val sdkList = sheet.childFragmentManager.await<TvSdkListFragment>("OT_SDK_LIST")
        assertEquals("Stats Kit", sdkList.sdkList.rowAt(0).findViewById<TextView>(R.id.tv_grp_name).text.toString())
        // The first SDK is shown in the detail pane; denying it and going back withdraws its group.
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the off card in the SDK's detail pane stores s1 as 0.
        sdkList.detailFragment!!.offCard.performClick()
        assertEquals(0, sheet.sdk!!.getSDKConsentLocal("s1"))
        sdkList.onKey(sdkList.sdkListBack, KeyEvent.KEYCODE_DPAD_CENTER, down)
        // C0007 read 1 after the consent key above, so this 0 comes from pressing back after
        // denying the group's only SDK.
        assertEquals(0, sheet.sdk!!.getPurposeConsentLocal("C0007"))
    }

    @Test
    fun googleVendorsPrivacyNoticeShowsAsQrCode() {
        // The argument holds only object members; the helper wraps them in the braces of pcUIData.
        val qr = openGoogleVendorPrivacyNotice(""""backgroundColor": "#000000",
                "vendorListUIData": {"vendorDetailsUIData": {"link": {"text": "Privacy notice"}}}""")
        // The title comes from the link text in vendorDetailsUIData, and a non-null drawable means
        // a QR image was set.
        assertEquals("Privacy notice", qr.requireView().findViewById<TextView>(R.id.ot_tv_qr_code_vendor_title).text.toString())
        assertNotNull(qr.requireView().findViewById<ImageView>(R.id.ot_tv_qr_code_vendor).drawable)
    }

    @Test
    fun googleVendorsPrivacyNoticeShowsAsQrCodeWithoutABackgroundColour() {
        // The same flow without a backgroundColor member must still produce the QR image.
        val qr = openGoogleVendorPrivacyNotice(""""vendorListUIData": {"vendorDetailsUIData": {"link": {"text": "Privacy notice"}}}""")
        assertNotNull(qr.requireView().findViewById<ImageView>(R.id.ot_tv_qr_code_vendor).drawable)
    }

    /** Opens a Google vendor's details from the banner's partner list and presses its privacy notice. */
    private fun openGoogleVendorPrivacyNotice(pcUiData: String): VendorQrCodeFragment {
        // pcUiData is inserted between the braces of pcUIData, so callers pass comma-separated
        // members. Google vendors are switched on, and a single Google vendor g1 with a policy URL
        // is stored.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"vendorList": {"text": "Partners"}}}}""")
            .putString("OT_CMP_PC_DATA", """{"pcUIData": {$pcUiData}}""")
            .putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            .putBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", true)
            .putString("OT_CMP_ACTIVE_GOOGLE_VL", """{"g1": {"name": "Maps Co", "policyUrl": "https://maps.example/privacy"}}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
        val container = activity.supportFragmentManager.await<TvConsentFragment>("OT_TV_CONTAINER")
        container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_vendor_list_tv).performClick()
        val vendorList = container.childFragmentManager.await<VendorListTVFragment>("OT_VENDOR_LIST")
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // The tab button is pressed before g1 is opened at position 0 and its pane is read from
        // googleDetailFragment.
        vendorList.onKey(vendorList.tabButton, KeyEvent.KEYCODE_DPAD_CENTER, down)
        vendorList.openVendorDetails(0, "g1")
        shadowOf(Looper.getMainLooper()).idle()

        val pane = vendorList.googleDetailFragment
        // A centre key on the policy URL opens the fragment tagged QRCode in the pane's child
        // fragment manager.
        pane.onKey(pane.tvPolicyUrl, KeyEvent.KEYCODE_DPAD_CENTER, down)
        return pane.childFragmentManager.await<VendorQrCodeFragment>("QRCode")
    }

    @Test
    fun vendorPaneConsentSwitchIsStoredBySave() {
        // Vendor 7 has consent purposes [1] and legitimate-interest purposes [2] and no stored
        // consent, and the pane shows both switches for it.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"vendorList": {"text": "Partners"}}}}""")
            .putString("OT_CMP_ACTIVE_VL", """{"7": {"id": 7, "name": "Ads Co", "purposes": [1], "legIntPurposes": [2]}}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = OTPublishersHeadlessSDK(activity)
        sdk.showBannerUI(activity)
        val container = activity.supportFragmentManager.await<TvConsentFragment>("OT_TV_CONTAINER")
        container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_vendor_list_tv).performClick()
        val vendorList = container.childFragmentManager.await<VendorListTVFragment>("OT_VENDOR_LIST")

        vendorList.openVendorDetails(0, "7")
        shadowOf(Looper.getMainLooper()).idle()
        val pane = vendorList.iabDetailFragment.requireView()
        val consent = pane.findViewById<SwitchCompat>(R.id.ot_tv_group_detail_consent)
        // With no stored consent, the switch starts unchecked.
        assertEquals(false, consent.isChecked)
        // A click on the vendor's row moves the focus into its pane: to the consent switch.
        vendorList.vendorList.rowAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(true, consent.isFocused)
        assertEquals(View.VISIBLE, pane.findViewById<View>(R.id.ot_tv_group_detail_li).visibility)
        // The switch change is not stored yet; the vendor's stored details still lack a consent
        // member until saveConsent below.
        consent.performClick()
        assertEquals(null, OTPublishersHeadlessSDK(context).getVendorDetails(7)!!.opt("consent"))
        // A screen reader's click toggles the legitimate interest switch.
        shadowOf(context.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        pane.findViewById<View>(R.id.ot_tv_group_detail_li).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)

        // saveConsent("Confirm") stores both switch changes: consent becomes 1 and legIntStatus
        // becomes 1.
        sdk.saveConsent("Confirm")
        val stored = OTPublishersHeadlessSDK(context).getVendorDetails(7)!!
        assertEquals(1, stored.optInt("consent"))
        assertEquals(1, stored.optInt("legIntStatus"))
    }

    @Test
    fun vendorListShowsALinkStyledCloseButtonWithoutABackgroundColour() {
        // vendorListUIData is empty and the close button is set to show as a link with "Close" as
        // its text; no background colour is given anywhere.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_BANNER_DATA", """{"bannerUIData": {"buttons": {"vendorList": {"text": "Partners"}}}}""")
            .putString("OT_CMP_PC_DATA", """{"pcUIData": {"vendorListUIData": {},
                "buttons": {"close": {"showAsLink": true, "continueButton": {"text": "Close"}}}}}""")
            .putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
            .putString("OT_CMP_ACTIVE_VL", """{"7": {"id": 7, "name": "Ads Co", "purposes": [1]}}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
        val container = activity.supportFragmentManager.await<TvConsentFragment>("OT_TV_CONTAINER")
        container.bannerFragment!!.requireView().findViewById<Button>(R.id.btn_vendor_list_tv).performClick()
        val vendorList = container.childFragmentManager.await<VendorListTVFragment>("OT_VENDOR_LIST")
        assertEquals("Close", vendorList.closeButton.text.toString())
        assertEquals(View.VISIBLE, vendorList.closeButton.visibility)
    }
}
