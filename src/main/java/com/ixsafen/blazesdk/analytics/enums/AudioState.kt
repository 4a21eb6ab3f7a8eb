/*
 * Pairs each audio state with a string exposed through EnumWithValue, and moves it through a
 * Parcel by constant name: writeToParcel writes the name and the nested creator reads it back with
 * valueOf, so the two must stay symmetric.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/**
 * Represents an audio state in the Blaze library.
 */

@Keep
enum class AudioState(override val value: String) : EnumWithValue, Parcelable {

    /** Represents the mute state. */
    MUTE("Mute"),

    /** Represents the unmute state. */
    UNMUTE("Unmute");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constant name, so MUTE goes out as "MUTE", not "Mute"; flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioState> = AudioStateParcelCreator()
    }

    internal class AudioStateParcelCreator : Parcelable.Creator<AudioState> {
        override fun createFromParcel(parcel: Parcel): AudioState {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AudioState?> {
            return arrayOfNulls(size)
        }
    }
}
