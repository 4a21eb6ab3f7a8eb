/*
 * Drives the mobile consent views under Robolectric, the details adapter's rows and the group
 * details dialog, and checks that clicking their switches changes the purpose statuses the SDK
 * keeps locally. Each test first seeds the default-user shared preferences with commit(), so the
 * statuses are already stored when the SDK, adapter or fragment is created. It then builds the
 * views directly, clicks them, and reads the result back through both the SDK and the views. The
 * dialog tests idle the main looper after show() and after each click, so pending fragment
 * transactions and posted work run before the assertions.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DetailsAdapter
import android.widget.TextView
import android.widget.FrameLayout
import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileConsentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun childGroupToggleUpdatesThePurposeAndReportsIt() {
        // Both groups start with consent 0, and the IAB group's legitimate interest starts at 1,
        // so each click below has to move a status to its opposite value.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":0,"V2STACK1":0}""")
            .putString("OT_CMP_LI_STATUS_MAP", """{"V2STACK1":1}""")
            .commit()
        val sdk = OTPublishersHeadlessSDK(context)
        val events = mutableListOf<ConsentEvent>()
        // Position 0 is a plain group and position 1 carries isIabPurpose, and the assertions show
        // that the two rows use different switches.
        val groups = JSONArray("""[{"groupId": "C0002", "groupName": "Performance"},
            {"groupId": "V2STACK1", "groupName": "Ads", "isIabPurpose": true}]""")
        val adapter = DetailsAdapter(context, groups, sdk, object : UiEventListener {
            override fun onUiEvent(event: ConsentEvent) { events += event }
        }, null, null, null)
        val parent = FrameLayout(context)
        // Both rows are created with view type 0 and bound by adapter position; the shared
        // FrameLayout only serves as the parent for inflation.
        val plain = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 0) }
        val iab = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 1) }
        // The plain row hides both IAB switches, which is why its click below goes to
        // consentToggleNonIab; the IAB row's legitimate-interest switch starts checked because of
        // the seeded 1.
        assertEquals(View.GONE, plain.consentToggle.visibility)
        assertEquals(View.GONE, plain.legitIntToggle.visibility)
        assertEquals(true, iab.legitIntToggle.isChecked)

        // Each click toggles once: consent for C0002 goes from 0 to 1, and legitimate interest for
        // V2STACK1 goes from 1 to 0.
        plain.consentToggleNonIab.performClick()
        iab.legitIntToggle.performClick()

        assertEquals(1, sdk.getPurposeConsentLocal("C0002"))
        assertEquals(0, sdk.getPurposeLegitInterestLocal("V2STACK1"))
        // The listener records one event per click, in click order, as a pair of event type and
        // status; the statuses 1 and 0 match the newly stored values.
        assertEquals(listOf(7 to 1, 11 to 0), events.map { it.eventType to it.status })
    }

    /**
     * The holder is bound to the IAB row and then to the plain row, so this checks that rebinding
     * resets which switch is visible.
     */
    @Test
    fun aRowReboundFromAnIabGroupShowsOnlyTheNewGroupsSwitch() {
        val groups = JSONArray("""[{"groupId": "C0002", "groupName": "Performance"},
            {"groupId": "V2STACK1", "groupName": "Ads", "isIabPurpose": true}]""")
        // No listener is passed here because only the visibility of the switches is checked.
        val adapter = DetailsAdapter(context, groups, OTPublishersHeadlessSDK(context), null, null, null, null)
        val row = adapter.createViewHolder(FrameLayout(context), 0)
        adapter.bindViewHolder(row, 1)
        adapter.bindViewHolder(row, 0)
        assertEquals(View.GONE, row.consentToggle.visibility)
        assertEquals(View.VISIBLE, row.consentToggleNonIab.visibility)
    }

    @Test
    fun parentGroupSwitchTakesItsChildrenAlong() {
        // All three groups start at 0, so the all-ones result below shows that one click on the
        // parent wrote both children as well.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0004":0,"C0005":0,"C0006":0}""")
            .commit()
        // setup() takes the activity through create, start and resume, giving the dialog a live
        // fragment manager to be shown in.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = OTPublishersHeadlessSDK(activity)
        // The SDK and the group JSON are assigned before show(), so they are in place when the
        // dialog builds its view.
        val details = QrCodeFragment().apply {
            oTSdk = sdk
            jsonObject = JSONObject("""{"groupId": "C0004", "groupName": "Ads", "isIabPurpose": true,
                "firstPartyCookies": [{"name": "ad"}], "children": [{"groupId": "C0005"}, {"groupId": "C0006"}]}""")
        }
        details.show(activity.supportFragmentManager, "OT_GROUP_DETAILS")
        // Idling runs the pending show transaction, and only after that does
        // parentGroupConsentToggle exist.
        shadowOf(Looper.getMainLooper()).idle()

        details.parentGroupConsentToggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Parent C0004 and children C0005 and C0006 each read 1 after the single click.
        assertEquals(listOf(1, 1, 1), listOf("C0004", "C0005", "C0006").map { sdk.getPurposeConsentLocal(it) })
        val list = details.requireView().findViewById<RecyclerView>(R.id.group_children)
        // Measuring and laying out the list makes the RecyclerView create its row views, so
        // getChildAt(0) returns the first child's row instead of null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        // The child row's switch shows the new status, so the list is rebound after the parent's
        // click.
        assertEquals(true, row.findViewById<SwitchCompat>(R.id.consent_toggle_non_iab).isChecked)
    }

    @Test
    fun childGroupLinkOpensItsIllustrations() {
        // Only an empty vendors map is stored, which is enough for the dialog to open.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_VENDOR_DATA", """{"vendors": {}}""")
            .commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val details = QrCodeFragment().apply {
            oTSdk = OTPublishersHeadlessSDK(activity)
            // This page title is what the illustration sheet shows as its title, as checked below.
            cmpData = GroupDataModel().apply { uiProperty.pageTitle = "Illustrations" }
            jsonObject = JSONObject("""{"groupId": "C0004", "groupName": "Ads", "children": [{"groupId": "C0005",
                "groupName": "Ad profiles", "iabIllustrations": ["Shown ads by interest", "Profile built"]}]}""")
        }
        details.show(activity.supportFragmentManager, "OT_GROUP_DETAILS")
        shadowOf(Looper.getMainLooper()).idle()
        val list = details.requireView().findViewById<RecyclerView>(R.id.group_children)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)

        // Clicking the first child row's illustration link opens a sheet in the dialog's own child
        // fragment manager.
        list.getChildAt(0).findViewById<View>(R.id.view_iab_illustration).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet shows the child's group name, not the parent's ("Ads").
        val sheet = details.childFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG") as IabIllustrationDetailFragment
        assertEquals("Ad profiles", sheet.iabIllustrationGroupName.text.toString())
        assertEquals("Illustrations", sheet.iabIllustrationTitle.text.toString())
        val items = sheet.illustrationDetails
        items.measure(0, 0); items.layout(0, 0, 1000, 1000)
        // The two illustration strings become two items, and the item at index 1 shows the second
        // string.
        assertEquals(2, items.adapter!!.itemCount)
        assertEquals("Profile built", items.getChildAt(1).findViewById<TextView>(R.id.tv_grp_name).text.toString())
    }
}
