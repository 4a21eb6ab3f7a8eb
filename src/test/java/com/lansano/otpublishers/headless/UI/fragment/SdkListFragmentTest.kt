package com.lansano.otpublishers.headless.UI.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkListFragmentTest {

    @Test
    fun theSheetListsThePurposesSdksWithTheirSwitches() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_PC_GROUPS", """[
                {"groupId":"C0002","firstPartyCookies":[{"SdkId":"s1","Name":"Ads Kit","Description":"ads"},{"SdkId":"s2","Name":"Maps"}]},
                {"groupId":"C0004","firstPartyCookies":[{"SdkId":"s3","Name":"Stats"}]}]""")
            .putString("OT_CMP_SDK_IDS", """{"s1":1,"s2":0,"s3":0}""")
            .commit()
        val sdk = OTPublishersHeadlessSDK(activity)
        val sheet = x_2().apply {
            this.sdk = sdk
            arguments = bundleOf(x_2.ARG_PURPOSES to arrayListOf("C0002"))
        }
        sheet.show(activity.supportFragmentManager, "OT_SDK_LIST")
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.sdk_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        fun row(i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Ads Kit", row(0).findViewById<TextView>(R.id.sdk_name).text.toString())
        assertEquals(true, row(0).findViewById<SwitchCompat>(R.id.sdk_consent_toggle).isChecked)
        assertEquals("Maps", row(1).findViewById<TextView>(R.id.sdk_name).text.toString())

        // A switch turned on is the SDK's choice once the preference centre saves.
        row(1).findViewById<SwitchCompat>(R.id.sdk_consent_toggle).performClick()
        sdk.saveConsent("Confirm")
        assertEquals(1, OTPublishersHeadlessSDK(activity).getConsentStatusForSDKId("s2"))
    }
}
