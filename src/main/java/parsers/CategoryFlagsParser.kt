package parsers

import com.lansano.otpublishers.headless.cmp.ui.datamodels.CategoryDataModel
import org.json.JSONObject

/**
 * A purpose group's flags from its OT_CMP_PC_GROUPS entry: "isIabPurpose", "type" ("COOKIE" for a
 * custom group), "status" ("always active"), "legIntStatus", "iabIllustrations" and the SDKs of
 * "firstPartyCookies".
 */
object CategoryFlagsParser {
    @JvmStatic
    fun parse(group: JSONObject): CategoryDataModel {
        val sdks = group.optJSONArray("firstPartyCookies")
        return CategoryDataModel(
            isIab = group.optBoolean("isIabPurpose"),
            isCustomGroup = group.optString("type") == "COOKIE",
            isAlwaysActive = group.optString("status").equals("always active", ignoreCase = true),
            hasLegitInterest = group.has("legIntStatus"),
            showPolicyLink = (group.optJSONArray("iabIllustrations")?.length() ?: 0) > 0,
            showSdkList = sdks != null,
            hasSdks = (sdks?.length() ?: 0) > 0,
        )
    }
}
