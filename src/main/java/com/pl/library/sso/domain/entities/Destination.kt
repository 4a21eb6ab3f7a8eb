/*
 * Names the two screens a flow can be sent to, each a singleton holding a fixed path string. Both
 * implement Parcelable by hand with one marker scheme: writeToParcel writes the int 1, and the
 * Creator returns the singleton when it reads a nonzero int, or null on 0. The path is not
 * written, because the returned singleton already holds it.
 */
package com.pl.library.sso.domain.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Completely custom implementation of Android's [Parcelable].
 */
sealed class Destination(val path: String) : Parcelable {

    object Registration : com.pl.library.sso.domain.entities.Destination("registration") {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Registration> = Creator()

        class Creator : android.os.Parcelable.Creator<Registration> {

            override fun createFromParcel(`in`: Parcel): Registration? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.Destination.Registration
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<Registration?> {
                return Array(size) { null }
            }

        }
    }

    /**
     * Same scheme as Registration, with the path login.
     */
    object Login : com.pl.library.sso.domain.entities.Destination("login") {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Login> = Creator()

        class Creator : android.os.Parcelable.Creator<Login> {

            override fun createFromParcel(`in`: Parcel): Login? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.Destination.Login
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<Login?> {
                return Array(size, { null })
            }
        }
    }
}
