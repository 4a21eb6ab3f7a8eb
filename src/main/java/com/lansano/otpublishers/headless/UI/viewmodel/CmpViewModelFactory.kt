/*
 * Builds the consent view model and picks the preferences store it reads. That store is either the
 * default-user shared preferences or, when multi-profile support is enabled, a per-profile store
 * for the active profile. The flag is read through o0_2.x on a NamedPreferences store whose name
 * depends on CMP mode. The active profile id comes from the default-user preferences. In CMP mode
 * the profile store is created with a last argument of 0, otherwise with 1, and the chosen store
 * and an SDK instance are passed to CmpViewModel.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.i1_2
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import cmp.ConnectionUtils
import androidx.lifecycle.ViewModel

class CmpViewModelFactory(val application: Application, val sdk: OTPublishersHeadlessSDK?): i1_2 {
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        var preferenceDefault = application.run { getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE) }
        val isCMPMode = ConnectionUtils.isCmpEnabled
        var multiProfilePreferences: SharedPreferences? = null
        var isMultiProfilePreferenceApplicable: Boolean = false
        var profilePreference: ProfilePreferences? = null
        if(isCMPMode && o0_2.x(false, (
                if(isCMPMode) {
                    NamedPreferences(0, application, ".OT_CMP_DEFAULT_USER")
                } else NamedPreferences(0, application, "OTT_DEFAULT_USER")
            ).i(), "OT_ENABLE_MULTI_PROFILE")){
            val activeProfileID = preferenceDefault.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log(3, "OTCMP","activeprofileId = $activeProfileID")
            multiProfilePreferences = ProfilePreferences(application, preferenceDefault, activeProfileID, 0)
            isMultiProfilePreferenceApplicable = true
        } else {
            // Reached outside CMP mode or when the flag was off; the flag is checked again against
            // the store named for the current mode.
            val preferencesFactory =
                if(ConnectionUtils.isCmpEnabled) {
                    NamedPreferences(0, application, ".OT_CMP_DEFAULT_USER")
                } else NamedPreferences(0, application, "OTT_DEFAULT_USER")

            if (o0_2.x(false, preferencesFactory.i(), "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileID = preferenceDefault.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreference = ProfilePreferences(application, preferenceDefault, activeProfileID, 1)
                isMultiProfilePreferenceApplicable = true
            }
        }

        // CMP mode uses the profile preferences from the first check, other modes those from the second


        if(ConnectionUtils.isCmpEnabled && isMultiProfilePreferenceApplicable){
            preferenceDefault = multiProfilePreferences
        }else {
            if (isMultiProfilePreferenceApplicable)
                preferenceDefault = profilePreference
        }

        // modelClass is never consulted, so the result is always a CmpViewModel cast to T; when no
        // SDK was supplied, a new instance is created on each call.
        return CmpViewModel(
            application,
            sdk ?: OTPublishersHeadlessSDK(application),
            preferenceDefault
        ) as T
    }
}
