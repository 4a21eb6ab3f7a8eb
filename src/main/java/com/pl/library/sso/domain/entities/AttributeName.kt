/*
 * Names the keys of an account's attribute map as a closed set: six fixed singletons, each tied to
 * a constant wire name, plus Custom for any other name. Each subtype implements Parcelable by
 * hand. A singleton writes only an int marker of 1, and its Creator hands back the same instance
 * when it reads a nonzero marker, so the name is never written and identity survives a round trip.
 * Custom instead writes its name string and builds a new, equal instance from it. Writer and
 * Creator must stay in step, because each reads exactly what the other writes.
 */
package com.pl.library.sso.domain.entities

import android.os.Parcelable

/**
 * Completely custom implementation of Android's [Parcelable].
 *
 * Sealed class representing attribute names.
 *
 * @param serializedName A [String] value with attribute name.
 */
sealed class AttributeName(open val serializedName: String) : Parcelable {

    /**
     * Wire names used by the singletons below; internal keeps them visible only inside this
     * module.
     */
    companion object {

        internal const val NAME_EMAIL = "email"
        internal const val NAME_USERNAME = "username"
        internal const val NAME_FIRST_NAME = "firstName"
        internal const val NAME_LAST_NAME = "lastName"
        internal const val NAME_PASSWORD = "password"
        internal const val NAME_PASSWORD_CONFIRM = "password-confirm"
        internal const val ALIAS_TERMS_PRIVACY = "termsPrivacy"
    }

    /**
     * Singleton key for the email attribute; the same parceling pattern repeats in every fixed
     * subtype below.
     */
    object Email : com.pl.library.sso.domain.entities.AttributeName(NAME_EMAIL) {

        /**
         * Zero flags that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            // Marker read back by Creator.createFromParcel; only whether it is nonzero matters,
            // and no name is written.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Email> = Creator()

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Email> {

            override fun createFromParcel(`in`: android.os.Parcel): com.pl.library.sso.domain.entities.AttributeName.Email? {
                // Consumes the single int that writeToParcel wrote: 1 yields the existing
                // singleton and 0 yields null, so no new instance is ever created.
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.AttributeName.Email
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.Email?> {
                // Array of the requested size with every slot null, for Parcel to fill when
                // reading typed arrays.
                return Array(size, { null })
            }
        }
    }

    /**
     * Same marker scheme as Email, keyed by NAME_USERNAME.
     */
    object Username : com.pl.library.sso.domain.entities.AttributeName(NAME_USERNAME) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Username> = Creator()

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Username> {

            override fun createFromParcel(`in`: android.os.Parcel): com.pl.library.sso.domain.entities.AttributeName.Username? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.AttributeName.Username
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.Username?> {
                return Array(size) { null }
            }
        }
    }

    /**
     * Same marker scheme as Email, keyed by NAME_FIRST_NAME.
     */
    object FirstName : com.pl.library.sso.domain.entities.AttributeName(NAME_FIRST_NAME) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.FirstName> = Creator()

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.FirstName> {

            override fun createFromParcel(`in`: android.os.Parcel): com.pl.library.sso.domain.entities.AttributeName.FirstName? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.AttributeName.FirstName
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.FirstName?> {
                return Array(size, { null })
            }
        }
    }

    /**
     * Same marker scheme as Email, keyed by NAME_LAST_NAME.
     */
    object LastName : com.pl.library.sso.domain.entities.AttributeName(NAME_LAST_NAME) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)

        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.LastName> = Creator()

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.LastName> {

            override fun createFromParcel(`in`: android.os.Parcel): com.pl.library.sso.domain.entities.AttributeName.LastName? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.AttributeName.LastName
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.LastName?> {
                return Array(size, { null })
            }
        }
    }

    /**
     * Same marker scheme as Email, keyed by NAME_PASSWORD.
     */
    object Password : com.pl.library.sso.domain.entities.AttributeName(NAME_PASSWORD) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Password> = Creator()

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Password> {

            override fun createFromParcel(`in`: android.os.Parcel): com.pl.library.sso.domain.entities.AttributeName.Password? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.AttributeName.Password
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.Password?> {
                return Array(size, { null })
            }
        }

    }

    /**
     * Same marker scheme as Email, keyed by NAME_PASSWORD_CONFIRM.
     */
    object PasswordConfirm : com.pl.library.sso.domain.entities.AttributeName(NAME_PASSWORD_CONFIRM) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.PasswordConfirm> = Creator()

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.PasswordConfirm> {

            override fun createFromParcel(`in`: android.os.Parcel): com.pl.library.sso.domain.entities.AttributeName.PasswordConfirm? {
                val isNotNull = `in`.readInt()
                return if (isNotNull != 0) {
                    com.pl.library.sso.domain.entities.AttributeName.PasswordConfirm
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.PasswordConfirm?> {
                return Array(size, { null })
            }

        }
    }

    /**
     * Any attribute name outside the fixed set. As a data class it equals another Custom with the
     * same name, so an instance rebuilt from a parcel still finds its entry in Account.attributes.
     * A Custom whose name matches a fixed constant, such as Custom("email"), is still not equal to
     * Email, so the two can sit in one map as separate keys.
     */
    data class Custom(override val serializedName: String) : com.pl.library.sso.domain.entities.AttributeName(
        serializedName
    ) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            // Writes only the name string; createFromParcel reads it back in the same single step.
            parcel.writeString(serializedName)
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Custom> =
                com.pl.library.sso.domain.entities.AttributeName.Custom.Creator()
        }

        class Creator : android.os.Parcelable.Creator<com.pl.library.sso.domain.entities.AttributeName.Custom> {

            override fun createFromParcel(`in`: android.os.Parcel): Custom? {
                // The !! throws NullPointerException if the parcel holds a null string at this
                // position; writeToParcel always writes the non-null serializedName.
                return com.pl.library.sso.domain.entities.AttributeName.Custom(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<com.pl.library.sso.domain.entities.AttributeName.Custom?> {
                return Array(size) { null }
            }
        }
    }
}
