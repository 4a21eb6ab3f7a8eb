/*
 * Tags content as story, moment or video with a string exposed through EnumWithValue, and
 * round-trips through a Parcel by writing the constant name and reading it back with valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

@Keep
enum class ContentType(override val value: String) : EnumWithValue, Parcelable {
    STORY("Story"),
    MOMENT("Moment"),
    VIDEO("Video");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentType> = ContentTypeParcelCreator()
    }

    internal class ContentTypeParcelCreator : Parcelable.Creator<ContentType> {
        override fun createFromParcel(parcel: Parcel): ContentType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentType?> {
            return arrayOfNulls(size)
        }
    }
}
