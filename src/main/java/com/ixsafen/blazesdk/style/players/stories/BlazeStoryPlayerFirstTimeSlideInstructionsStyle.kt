/*
 * Holds the story player's first-time slide instruction styles and moves them through an Android
 * Parcel. There are four fixed slots (forward, backward, pause, transition) plus a list of custom
 * styles. writeToParcel writes the fixed slots in that order, then the custom count, then each
 * custom style. FirstTimeSlideInstructionsStyleCreator reads back in exactly the same order.
 * Nested styles carry no type marker, so each BlazeFirstTimeSlideInstructionStyle read must
 * consume exactly what its write produced.
 */
package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeStoryPlayerFirstTimeSlideInstructionsStyle (
    var forward: BlazeFirstTimeSlideInstructionStyle,
    var backward: BlazeFirstTimeSlideInstructionStyle,
    var pause: BlazeFirstTimeSlideInstructionStyle,
    var transition: BlazeFirstTimeSlideInstructionStyle,
    override var customs: List<BlazeFirstTimeSlideInstructionStyle>,
) : IPlayerFirstTimeSlideInstructions, BlazeParcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        forward.writeToParcel(parcel, flags)
        backward.writeToParcel(parcel, flags)
        pause.writeToParcel(parcel, flags)
        transition.writeToParcel(parcel, flags)
        // The count goes before the entries so the reader knows how many styles follow. An empty
        // list writes just 0.
        parcel.writeInt(customs.size)
        for (style in customs) {
            style.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerFirstTimeSlideInstructionsStyle> =
            FirstTimeSlideInstructionsStyleCreator()
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel.
     */
    class FirstTimeSlideInstructionsStyleCreator : Parcelable.Creator<BlazeStoryPlayerFirstTimeSlideInstructionsStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerFirstTimeSlideInstructionsStyle {
            // Reads must follow the write order of forward, backward, pause, transition. Swapping
            // two lines would silently put styles in the wrong slots.
            val forward = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
            val backward = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
            val pause = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
            val transition = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
            // This count was written just before the custom entries. For example, 2 means two more
            // nested styles follow.
            val size = parcel.readInt()
            val customs = ArrayList<BlazeFirstTimeSlideInstructionStyle>(size)
            repeat(size) {
                customs.add(BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel))
            }
            return BlazeStoryPlayerFirstTimeSlideInstructionsStyle(
                forward = forward,
                backward = backward,
                pause = pause,
                transition = transition,
                customs = customs,
            )
        }

        /**
         * Creates the typed array that the Parcelable contract needs when unparcelling arrays of
         * this class.
         */
        override fun newArray(size: Int): Array<BlazeStoryPlayerFirstTimeSlideInstructionsStyle?> {
            return arrayOfNulls(size)
        }
    }
}
