package support

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Helper.GroupSdkCollector
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONArray
import org.json.JSONObject

/** The SDK list's helper over the app's context (the SDK list view model holds one). */
class ItemSummary(val context: Context) {

    /**
     * The TV SDK list's purposes follow their SDKs as the list is left: a purpose group
     * ({"groupId", "firstPartyCookies", "children"}) one of whose SDKs is consented is consented, one
     * whose SDKs are all denied is withdrawn; a group without SDKs keeps its choice. The SDK holds
     * the change until its choice is saved.
     */
    fun saveConsent(purposes: List<JSONObject>, sdk: OTPublishersHeadlessSDK) {
        for (purpose in purposes) {
            val sdks = GroupSdkCollector.sdksOf(emptyList(), JSONArray().put(purpose))
            if (sdks.length() == 0) continue
            val consented = (0 until sdks.length()).any {
                sdk.getSDKConsentLocal(sdks.getJSONObject(it).optString("SdkId")) == 1
            }
            sdk.updatePurposeConsent(purpose.optString("groupId"), consented)
        }
    }
}
