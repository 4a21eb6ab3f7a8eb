package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.g_2
import dispatch.ConsentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkListViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun loadListsTheSdksOfTheChosenPurposesWithTheirSwitches() {
        app.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0).edit()
            .putString("OT_CMP_PC_GROUPS", """[
                {"groupId":"C0002","firstPartyCookies":[{"SdkId":"s1","Name":"Ads Kit","Description":"ads"}],
                 "children":[{"groupId":"C0003","firstPartyCookies":[{"SdkId":"s2","Name":"Maps"}]}]},
                {"groupId":"C0004","firstPartyCookies":[{"SdkId":"s3","Name":"Stats"}]}]""")
            .putString("OT_CMP_SDK_IDS", """{"s1":1,"s3":0}""")
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"C0002":1,"C0004":0}""")
            .commit()
        val viewModel = e_2(app, ConsentRepository(app))
        viewModel.d = OTPublishersHeadlessSDK(app)

        viewModel.h()
        assertEquals(listOf("s1" to g_2.Grant, "s2" to g_2.NoToggle, "s3" to g_2.Deny),
            viewModel.r.value!!.map { it.a to it.d })
        assertFalse(viewModel.t.value!!)

        // Narrowed to one purpose and a name search; that purpose is consented.
        viewModel.q.value = listOf("C0002")
        viewModel.k_2 = "ads"
        viewModel.h()
        assertEquals(listOf("Ads Kit"), viewModel.r.value!!.map { it.b })
        assertTrue(viewModel.t.value!!)
        assertFalse(viewModel.i())
    }
}
