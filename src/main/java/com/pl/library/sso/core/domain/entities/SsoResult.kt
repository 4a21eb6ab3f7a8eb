/*
 * Models an SSO operation's outcome as either a success carrying content or a failure carrying an
 * SsoError. Only failures can be parcelled, by writing and reading that error alone.
 */
package com.pl.library.sso.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

sealed class SsoResult<out T> {
    data class Success<out T>(val content: T) : SsoResult<T>()
    data class Failure<out T>(val error: SsoError) : SsoResult<T>(), Parcelable {
        /**
         * The non-null assertion makes a parcel with no error throw instead of building a failure.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Failure::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(error, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Failure<Any?>> {
            override fun createFromParcel(parcel: Parcel): Failure<Any?> = Failure<Any?>(parcel)

            override fun newArray(size: Int): Array<Failure<Any?>?> = arrayOfNulls(size)
        }
    }
}
