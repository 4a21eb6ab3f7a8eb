// Stand-in for the video-stories kit's common type of its players' first-time slide styles (not
// in the tree): the members BlazeMomentsPlayerFirstTimeSlideStyle overrides.
package firsttimeslide

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions

interface IPlayerFirstTimeSlide {
    val cta: BlazeFirstTimeSlideCTAStyle
    val backgroundColorResId: Int
    val mainTitle: BlazeFirstTimeSlideTextStyle
    val subtitle: BlazeFirstTimeSlideTextStyle
    val instructions: IPlayerFirstTimeSlideInstructions
}
