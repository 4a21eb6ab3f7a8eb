package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager

/**
 * The store of the active profile [profileId] when multi-profile is on:
 * mode 0 the CMP user's ("OT_CMP_USER.<name>"), mode 1 the non-CMP user's ("OTT_USER_<name>").
 * [defaultPreferences] is the store the profile id was read from.
 */
class ProfilePreferences(
    context: Context,
    defaultPreferences: SharedPreferences,
    profileId: String?,
    mode: Int,
) : SharedPreferences by context.getSharedPreferences(
    (if (mode == 0) "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
    else "com.lansano.otpublishers.headless.preference.OTT_USER_") +
        (ProfileManager(context).o(profileId) ?: ProfileManager(context).n()),
    Context.MODE_PRIVATE,
)
