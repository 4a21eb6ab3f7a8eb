/*
 * Describes how a video player's call-to-action button looks and when it shows: corner radius,
 * text size, optional font, optional width, height, optional icon and a visibility rule. It also
 * converts that data to and from an Android Parcel. writeToParcel and the creator's
 * createFromParcel must handle the fields in exactly the same order, or every later read lands on
 * the wrong bytes. Each nullable field is preceded by an int marker. Visibility is a sealed
 * Parcelable whose subtypes each supply their own CREATOR.
 */
package com.ixsafen.blazesdk.style.players.videos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeVideosPlayerCtaStyle(
    var cornerRadius: BlazeDp,
    var textSize: Float,
    var fontResId: Int?,
    var width: BlazeDp?,
    var height: BlazeDp,
    var icon: BlazeVideosPlayerCtaIconStyle?,
    var visibility: BlazeCTAVisibility,
) : BlazeParcelable {
    @Keep
    sealed class BlazeCTAVisibility : Parcelable {
        /**
         * CTA is visible after an overlay remains hidden for a specified number of milliseconds.
         */
        @Keep
        data class VisibleAfterOverlayHidden(val milliseconds: Long) : BlazeCTAVisibility() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeLong(milliseconds)
            }

            companion object CREATOR : Parcelable.Creator<VisibleAfterOverlayHidden> {
                /**
                 * Reads back the single long written by writeToParcel, so a delay of 3000
                 * round-trips as 3000.
                 */
                override fun createFromParcel(parcel: Parcel): VisibleAfterOverlayHidden = VisibleAfterOverlayHidden(parcel.readLong())

                override fun newArray(size: Int): Array<VisibleAfterOverlayHidden?> = arrayOfNulls(size)
            }
        }

        /**
         * CTA is always visible.
         */
        @Keep
        data object AlwaysVisible : BlazeCTAVisibility() {
            /**
             * JvmField exposes this as a static CREATOR field on the class, which is where Parcel
             * looks when it recreates an AlwaysVisible.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AlwaysVisible> = AlwaysVisibleCreator

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // The object holds no state; this int is written only so the creator below has a
                // matching value to consume, and the two must stay in step.
                dest.writeInt(1)
            }

            object AlwaysVisibleCreator : Parcelable.Creator<AlwaysVisible> {
                override fun createFromParcel(parcel: Parcel): AlwaysVisible {
                    // The int is read and discarded to keep the parcel position aligned, and the
                    // shared singleton is returned whatever its value.
                    parcel.readInt().let {
                        return AlwaysVisible
                    }
                }

                override fun newArray(size: Int): Array<AlwaysVisible?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            cornerRadius.writeToParcel(dest, flags)
            writeFloat(textSize)
            // Nullable values are prefixed with a presence marker (0 = null, 1 = present)
            fontResId.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            width.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            height.writeToParcel(dest, flags)
            icon.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            // writeParcelable stores the concrete class name ahead of the content, which lets
            // readParcelable choose between VisibleAfterOverlayHidden and AlwaysVisible.
            dest.writeParcelable(visibility, flags)
        }
    }

    class BlazeVideosPlayerCtaStyleCreator : Parcelable.Creator<BlazeVideosPlayerCtaStyle> {
        override fun createFromParcel(parcel: Parcel) =
            BlazeVideosPlayerCtaStyle(
                cornerRadius = BlazeDp.CREATOR.createFromParcel(parcel),
                textSize = parcel.readFloat(),
                fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                width = if (parcel.readInt() == 0) null else BlazeDp.CREATOR.createFromParcel(parcel),
                height = BlazeDp.CREATOR.createFromParcel(parcel),
                icon = if (parcel.readInt() != 0) BlazeVideosPlayerCtaIconStyle.CREATOR.createFromParcel(parcel) else null,
                visibility =
                    parcel.readParcelable<BlazeCTAVisibility>(
                        BlazeVideosPlayerCtaStyle::class.java.classLoader,
                    )!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<BlazeVideosPlayerCtaStyle>(size)
    }

    companion object {
        /**
         * Parcel looks up this static CREATOR field when it recreates the style from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeVideosPlayerCtaStyle> = BlazeVideosPlayerCtaStyleCreator()
    }
}
