package app.linkaction

import android.os.Parcelable
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import kotlinx.parcelize.Parcelize

/**
 * A story page's, video's or moment's call to action: how its link is opened, the button's text
 * and colours, and the link. It travels to the player's broadcast receiver as a parcel.
 */
@Parcelize
data class CallToAction(
    val actionHandleType: BlazeLinkActionHandleType,
    val text: String,
    val url: String,
    val backgroundColor: String,
    val textColor: String,
    val enhancements: CtaEnhancements?,
) : Parcelable {
    /** Shown only with a text and a link. */
    fun visible(): Boolean = text.isNotBlank() && url.isNotBlank()
}
