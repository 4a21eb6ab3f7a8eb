package dispatch

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/** The purpose choices as the SDK list reads them: the kit's stored and locally changed consent. */
class ConsentRepository(context: Context) {
    private val sdk = OTPublishersHeadlessSDK(context)

    /** Whether the purpose group [groupId] is consented to (1); 0 or unknown (-1) are not. */
    fun isConsented(groupId: String): Boolean = sdk.getPurposeConsentLocal(groupId) == 1
}
