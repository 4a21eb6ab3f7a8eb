/*
 * Describes labelled validation rules: a regex match, inequality with another attribute, or an age
 * limit, each parcelable on its own. Every variant writes its label first and then its own fields.
 * Its parcel constructor reads them back in exactly that order, so the writer and the reader must
 * be changed together.
 */
package com.pl.library.sso.core.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.pl.library.sso.domain.entities.AttributeName
import validation.MatchType

sealed class Validation : Parcelable {
    abstract val label: String

    data class Regex(
        override val label: String,
        val regex: kotlin.text.Regex,
        val type: MatchType = MatchType.FIND
    ) : Validation() {
        /**
         * Reads the label, regex and match type in the order writeToParcel wrote them. A missing
         * label or match name throws instead of defaulting.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readSerializable() as kotlin.text.Regex,
            MatchType.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            // The Regex goes through Java serialization. The match type is stored by enum name and
            // restored with valueOf, so a name that no longer exists makes reading throw.
            parcel.writeSerializable(regex)
            parcel.writeString(type.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Regex> {
            override fun createFromParcel(parcel: Parcel): Regex {
                return Regex(parcel)
            }

            override fun newArray(size: Int): Array<Regex?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class NotEqual(
        override val label: String,
        val targetAttr: AttributeName
    ) : Validation() {
        /**
         * The target attribute is read with this class's loader and must be present, or the
         * assertion throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(NotEqual::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            // The flags are passed through so the attribute can honour any parcelable-write
            // options.
            parcel.writeParcelable(targetAttr, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotEqual> {
            override fun createFromParcel(parcel: Parcel): NotEqual {
                return NotEqual(parcel)
            }

            override fun newArray(size: Int): Array<NotEqual?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Age(
        override val label: String,
        val age: Int
    ) : Validation() {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt()
        )

        /**
         * The parcel layout is the label string followed by the raw int, read back by readString
         * then readInt.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeInt(age)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Age> {
            override fun createFromParcel(parcel: Parcel): Age {
                return Age(parcel)
            }

            override fun newArray(size: Int): Array<Age?> {
                return arrayOfNulls(size)
            }
        }
    }
}
