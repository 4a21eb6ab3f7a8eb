package com.ixsafen.blazesdk.style.widgets

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Style configuration for the duration element displayed on widget items.
 * Holds a separate state style for each combination of live and read state.
 */
@Keep
data class MelneNexItemDurationElementStyle(
    /**
     * Visibility flag for the element.
     */
    var isVisible: Boolean,
    /**
     * Position configuration of the element.
     */
    var position: BlazeObjectPositioning,
    /**
     * Margin configuration for the element.
     */
    var margins: BlazeInsets,
    /**
     * Padding configuration for the element.
     */
    var padding: BlazeInsets,
    /**
     * Optional icon configuration for the element.
     */
    var icon: MelneNexItemDurationElementIconStyle?,
    /**
     * Style for live content that hasn't been read yet.
     */
    var liveUnreadState: MelneNexItemDurationElementStateStyle,
    /**
     * Style for live content that has been read.
     */
    var liveReadState: MelneNexItemDurationElementStateStyle,
    /**
     * Style for content that hasn't been read yet.
     */
    var unreadState: MelneNexItemDurationElementStateStyle,
    /**
     * Style for content that has been read.
     */
    var readState: MelneNexItemDurationElementStateStyle
) :
    BlazeParcelable {

    @Keep
    data class MelneNexItemDurationElementIconStyle(
        /**
         * Resource ID of the icon to display.
         */
        var iconResId: Int,
        /**
         * Position of the icon.
         * Currently only START position is supported.
         */
        var iconPositioning: BlazeIconPositioning,
        /**
         * Optional color tint to apply to the icon.
         */
        var iconTint: Int?
    ) : BlazeParcelable {
        @Keep
        enum class BlazeIconPositioning {
            /**
             * Places the icon at the start.
             */
            START
        }

        override fun describeContents(): Int = 0
        /**
         * Field order here must match the read order in CREATOR, since a Parcel holds no field
         * names.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(iconResId)
            // The enum is written by name rather than ordinal, so reordering constants stays
            // compatible, but renaming START breaks reading of already written parcels.
            dest.writeString(iconPositioning.name)
            val iconTint = this.iconTint
            // A 0 or 1 marker precedes the tint so a null tint can be told apart from a real color
            // value of 0.
            if (iconTint == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(iconTint)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<MelneNexItemDurationElementIconStyle> {
                override fun createFromParcel(parcel: Parcel) = MelneNexItemDurationElementIconStyle(
                    iconResId = parcel.readInt(),
                    iconPositioning = BlazeIconPositioning.valueOf(parcel.readString()!!),
                    iconTint = if (parcel.readInt() == 0) null else parcel.readInt()
                )
                override fun newArray(size: Int) = arrayOfNulls<MelneNexItemDurationElementIconStyle>(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Write order is position, margins, padding, icon, then the four states: live unread, live
     * read, unread, read. CREATOR reads in exactly this order, so any change must be made in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        position.writeToParcel(parcel, flags)
        margins.writeToParcel(parcel, flags)
        padding.writeToParcel(parcel, flags)
        // The icon is nested inline after a 1 or 0 presence marker; on 0 nothing else is written,
        // so the next value read is liveUnreadState.
        icon.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }
        // The four state styles are written back to back without markers, so none of them may be
        // null.
        liveUnreadState.writeToParcel(parcel, flags)
        liveReadState.writeToParcel(parcel, flags)
        unreadState.writeToParcel(parcel, flags)
        readState.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<MelneNexItemDurationElementStyle> {
            // Each argument consumes the parcel in sequence, so the named arguments must stay in
            // write order even though names would allow any order.
            override fun createFromParcel(parcel: Parcel) = MelneNexItemDurationElementStyle(
                isVisible = parcel.readInt() != 0,
                position = BlazeObjectPositioning.CREATOR.createFromParcel(parcel),
                margins = BlazeInsets.CREATOR.createFromParcel(parcel),
                padding = BlazeInsets.CREATOR.createFromParcel(parcel),
                icon = if (parcel.readInt() != 0) MelneNexItemDurationElementIconStyle.CREATOR.createFromParcel(parcel) else null,
                liveUnreadState = MelneNexItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                liveReadState = MelneNexItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                unreadState = MelneNexItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                readState = MelneNexItemDurationElementStateStyle.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<MelneNexItemDurationElementStyle>(size)
        }
    }
}
