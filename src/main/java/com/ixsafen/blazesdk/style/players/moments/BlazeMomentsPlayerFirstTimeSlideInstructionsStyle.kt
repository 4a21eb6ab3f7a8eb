package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Style data class for instructions in the first slide of the Blaze Moments Player.
 *
 * This data class contains information about the style of the next, previous, pause, play, and custom instructions
 * that are displayed in the first slide of the Blaze Moments Player.
 *
 * @property next The style of the next instruction.
 * @property previous The style of the previous instruction.
 * @property pause The style of the pause instruction.
 * @property play The style of the play instruction.
 * @property customs A list of [BlazeFirstTimeSlideInstructionStyle] objects representing custom instructions.
 */
@Keep
data class BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
    var next: BlazeFirstTimeSlideInstructionStyle,
    var previous: BlazeFirstTimeSlideInstructionStyle,
    var pause: BlazeFirstTimeSlideInstructionStyle,
    var play: BlazeFirstTimeSlideInstructionStyle,
    override var customs: List<BlazeFirstTimeSlideInstructionStyle>,
) : IPlayerFirstTimeSlideInstructions, BlazeParcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them: next, previous, pause, play,
     * then a count and that many custom styles. Any change to one side must be mirrored in the
     * other, or every later field is read from the wrong offset.
     */
    private constructor(parcel: Parcel) : this(
        next = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
        previous = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
        pause = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
        play = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
        customs = parcel.readInt().let { size ->
            ArrayList<BlazeFirstTimeSlideInstructionStyle>(size).apply {
                // The count written by writeToParcel drives the loop; an empty customs list writes
                // 0 and reads back as an empty list. A negative count makes the ArrayList
                // constructor throw.
                repeat(size) {
                    add(BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel))
                }
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested styles write themselves inline with no presence marker, so none of these fields may
     * be absent when parcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        next.writeToParcel(dest, flags)
        previous.writeToParcel(dest, flags)
        pause.writeToParcel(dest, flags)
        play.writeToParcel(dest, flags)
        // The size must precede the items so the reading side knows how many custom styles follow,
        // e.g. 2 then two styles.
        dest.writeInt(customs.size)
        customs.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle> {

        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerFirstTimeSlideInstructionsStyle {
            return BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(parcel)
        }

        override fun newArray(size: Int): Array<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle?> {
            return arrayOfNulls(size)
        }
    }
}
