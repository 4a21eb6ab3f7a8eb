package slide

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle

/**
 * A data class representing the items for the first time slide.
 *
 * @property header The style for the header text of the slide.
 * @property description The style for the description text of the slide.
 * @property icon The icon displayed on the slide.
 */
internal data class PlayerFirstTimeSlideItem(
    val header: BlazeFirstTimeSlideTextStyle,
    val description: BlazeFirstTimeSlideTextStyle,
    val icon: Int,
)
