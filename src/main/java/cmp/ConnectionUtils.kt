package cmp

import android.content.Context

/**
 * The kit's CMP flag and SDK list as the consent store reads them; app.consent.ConnectionUtils
 * holds the same two (useCmpDefaultUser, getInternalSdkGroupMap) among much else.
 */
object ConnectionUtils {

    /** The choice is kept for the CMP default user. */
    @JvmField
    var isCmpEnabled: Boolean = true

    /** [isCmpEnabled] under the name the SDK list view model reads. */
    @JvmStatic
    val isCmp: Boolean get() = isCmpEnabled

    /** {"groupId": ["sdkId", ...]}: the SDKs of each purpose group, "" when none is stored. */
    @JvmStatic
    fun getGroupSdksJson(context: Context): String =
        context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getString("OT_CMP_INTERNAL_SDK_GROUP_MAP", "").orEmpty()

    /** True until the preference centre's data is fetched (OT_CMP_PC_DATA_FETCH_REQUIRED). */
    @JvmStatic
    fun isDataRefreshRequired(context: Context): Boolean =
        context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", true)
}
