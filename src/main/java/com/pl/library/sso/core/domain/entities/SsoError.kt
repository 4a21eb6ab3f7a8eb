/*
 * A closed set of single-sign-on error cases, each tagged with a string key in serializedName,
 * with hand-written Android Parcelable support for every case. Stateless cases are Kotlin objects:
 * they write one int marker of 1, and their creators give back the same singleton when the marker
 * is nonzero and null when it is zero. Generic and InvalidPassword write one string. InvalidForm
 * writes a count followed by its FormFieldError entries. None of these methods records which
 * subtype was written, so a reader must use the CREATOR of the same subtype and read the fields in
 * the order they were written.
 */
package com.pl.library.sso.core.domain.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * serializedName is set only by the subtype constructors below, and each of the 16 subtypes passes
 * a different companion constant, so the key alone tells the cases apart.
 */
sealed class SsoError(val serializedName: String) : Parcelable {

    /**
     * The keys are compared as exact strings, so case matters. For example,
     * ERROR_TYPE_UNAUTHORIZED is "Unauthorized" with a capital U, while most other keys start
     * lowercase.
     */
    companion object {
        const val ERROR_TYPE_GENERIC = "generic"
        const val ERROR_TYPE_INVALID_FORM = "invalidForm"
        const val ERROR_TYPE_ACCOUNT_EXISTS = "emailExistsMessage"
        const val ERROR_TYPE_NO_ACCOUNT = "invalidUsernameMessage"
        const val ERROR_TYPE_INCOMPLETE_ACCOUNT = "incompleteAccount"
        const val ERROR_TYPE_UNAUTHORIZED = "Unauthorized"
        const val ERROR_TYPE_INVALID_PASSWORD = "invalidPasswordMessage"
        const val ERROR_TYPE_TERMS = "termsNotAccepted"
        const val ERROR_TYPE_VERIFY_EMAIL = "verifyEmailMessage"
        const val ERROR_TYPE_VERIFY_GUARDIAN = "verifyGuardianEmailMessage"
        const val ERROR_TYPE_VERIFY_LINK_EXPIRED = "staleEmailVerificationLink"
        const val ERROR_TYPE_SESSION_EXPIRED = "sessionExpired"
        const val ERROR_TYPE_RESET_CREDENTIALS_LINK_EXPIRED = "resetCredentialNotAllowedMessage"
        const val ERROR_TYPE_MISSING_OTP = "missingTotpMessage"
        const val ERROR_TYPE_INVALID_OTP = "invalidTotpMessage"
        /**
         * This is the only key in snake_case. Only InvalidCredentials uses it.
         */
        const val ERROR_KEY_CLOAK_13_TYPE_INVALID_CREDENTIALS = "invalid_grant"
    }

    /**
     * errorMsg defaults to the empty string. The parcel layout is exactly one string, and
     * serializedName is not written because the subtype fixes it.
     */
    data class Generic(val errorMsg: String = "") : SsoError(ERROR_TYPE_GENERIC) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // errorMsg is a non-null String, so the string written here is never null, and the !!
            // in createFromParcel relies on that.
            parcel.writeString(errorMsg)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Because the companion object is named CREATOR, the JVM gets a static CREATOR field on
         * Generic, which is the name Android's Parcelable lookup reads.
         */
        companion object CREATOR : Parcelable.Creator<Generic> {
            override fun createFromParcel(parcel: Parcel): Generic {
                // The string must be at the current parcel position. A null string there, for
                // example from a parcel not produced by writeToParcel above, makes the !! throw.
                return Generic(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Generic?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The object holds no state, so the marker int is its whole parcel form. Reading it back gives
     * the same instance, so identity checks and when-branches on InvalidCredentials still match
     * after a round trip.
     */
    object InvalidCredentials : SsoError(ERROR_KEY_CLOAK_13_TYPE_INVALID_CREDENTIALS) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Write 1 so createFromParcel's nonzero check returns the singleton. Writing 0 would
            // make it read back as null.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<InvalidCredentials?> {
            override fun createFromParcel(parcel: Parcel): InvalidCredentials? {
                // For example, marker 1 returns InvalidCredentials itself, not a copy, and marker
                // 0 returns null, which is why the creator type is nullable.
                return if (parcel.readInt() != 0) {
                    InvalidCredentials
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<InvalidCredentials?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same marker-int layout as InvalidCredentials; only the key differs, and the key is not
     * stored in the parcel.
     */
    object SessionExpired : SsoError(ERROR_TYPE_SESSION_EXPIRED) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionExpired?> {
            override fun createFromParcel(parcel: Parcel): SessionExpired? {
                // Any nonzero int counts as present, not just the 1 that writeToParcel writes.
                return if (parcel.readInt() != 0) {
                    SessionExpired
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<SessionExpired?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same single-marker parcel form as the other objects; the termsNotAccepted key comes only
     * from the constructor argument.
     */
    object TermsNotAccepted : SsoError(ERROR_TYPE_TERMS) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsNotAccepted?> {
            override fun createFromParcel(parcel: Parcel): TermsNotAccepted? {
                return if (parcel.readInt() != 0) {
                    TermsNotAccepted
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<TermsNotAccepted?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The list defaults to empty. An empty list still writes a count of 0, so a reader never has
     * to guess whether entries follow.
     */
    data class InvalidForm(val formFieldErrors: List<FormFieldError> = emptyList()) :
        SsoError(ERROR_TYPE_INVALID_FORM) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Size first, then each entry without a null marker
            parcel.writeInt(formFieldErrors.size)
            for (formFieldError in formFieldErrors) {
                // Each entry writes its own fields straight after the previous one, so the reader
                // must consume exactly count entries in the same order to stay aligned.
                formFieldError.writeToParcel(parcel, 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InvalidForm> {
            override fun createFromParcel(parcel: Parcel): InvalidForm {
                // For example, two field errors were written as 2 followed by two entries, so this
                // loop runs twice and decrements count to 0.
                var count = parcel.readInt()
                // The list is sized up front from count, so adding the entries never grows it.
                val list = ArrayList<FormFieldError>(count)
                while (count != 0) {
                    // parcelableCreator looks up the Parcelable.Creator of FormFieldError. Entries
                    // come back in written order, so the list order is kept.
                    list.add(parcelableCreator<FormFieldError>().createFromParcel(parcel))
                    count--
                }
                // When count is 0 the loop is skipped and an empty InvalidForm is returned, which
                // equals the default-constructed value.
                return InvalidForm(list)
            }

            override fun newArray(size: Int): Array<InvalidForm?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton for the emailExistsMessage key, using the one-int marker layout.
     */
    object AccountExists : SsoError(ERROR_TYPE_ACCOUNT_EXISTS) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountExists?> {
            override fun createFromParcel(parcel: Parcel): AccountExists? {
                // Nonzero returns the shared AccountExists instance; zero returns null.
                return if (parcel.readInt() != 0) {
                    AccountExists
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<AccountExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton for the invalidUsernameMessage key, using the same marker layout.
     */
    object NoAccount : SsoError(ERROR_TYPE_NO_ACCOUNT) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoAccount?> {
            override fun createFromParcel(parcel: Parcel): NoAccount? {
                return if (parcel.readInt() != 0) {
                    NoAccount
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<NoAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton for the incompleteAccount key; only the marker int goes into the parcel.
     */
    object IncompleteAccount : SsoError(ERROR_TYPE_INCOMPLETE_ACCOUNT) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<IncompleteAccount?> {
            override fun createFromParcel(parcel: Parcel): IncompleteAccount? {
                return if (parcel.readInt() != 0) {
                    IncompleteAccount
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<IncompleteAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * MissingOtp and InvalidOtp are separate singletons with different keys, so a round trip keeps
     * the two apart even though their parcel bytes are the same.
     */
    object MissingOtp : SsoError(ERROR_TYPE_MISSING_OTP) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MissingOtp?> {
            override fun createFromParcel(parcel: Parcel): MissingOtp? {
                return if (parcel.readInt() != 0) {
                    MissingOtp
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<MissingOtp?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same marker layout as MissingOtp; only the subtype's CREATOR tells the two apart when
     * reading.
     */
    object InvalidOtp : SsoError(ERROR_TYPE_INVALID_OTP) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<InvalidOtp?> {
            override fun createFromParcel(parcel: Parcel): InvalidOtp? {
                return if (parcel.readInt() != 0) {
                    InvalidOtp
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<InvalidOtp?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the capitalised "Unauthorized" key, and the parcel form is the usual single marker int.
     */
    object Unauthorized : SsoError(ERROR_TYPE_UNAUTHORIZED) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unauthorized?> {
            override fun createFromParcel(parcel: Parcel): Unauthorized? {
                return if (parcel.readInt() != 0) {
                    Unauthorized
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<Unauthorized?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-string layout as Generic. The two can only be told apart by which CREATOR reads
     * them, not by the parcel bytes.
     */
    data class InvalidPassword(val errorMsg: String = "") : SsoError(ERROR_TYPE_INVALID_PASSWORD) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorMsg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InvalidPassword> {
            override fun createFromParcel(parcel: Parcel): InvalidPassword {
                // This !! holds only because writeToParcel writes the non-null errorMsg at this
                // position.
                return InvalidPassword(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InvalidPassword?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The key is verifyEmailMessage, which differs from the guardian key used by VerifyGuardian
     * below.
     */
    object Unverified : SsoError(ERROR_TYPE_VERIFY_EMAIL) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unverified?> {
            override fun createFromParcel(parcel: Parcel): Unverified? {
                return if (parcel.readInt() != 0) {
                    Unverified
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<Unverified?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * serializedName comes from the constant passed here, which is the guardian verification key.
     */
    object VerifyGuardian : SsoError(ERROR_TYPE_VERIFY_GUARDIAN) {
        /**
         * The marker int is the whole parcel form. The guardian key is not written, because the
         * VerifyGuardian type itself restores it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyGuardian?> {
            override fun createFromParcel(parcel: Parcel): VerifyGuardian? {
                return if (parcel.readInt() != 0) {
                    VerifyGuardian
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<VerifyGuardian?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton for the staleEmailVerificationLink key, using the marker-int layout.
     */
    object VerifyLinkExpired : SsoError(ERROR_TYPE_VERIFY_LINK_EXPIRED) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyLinkExpired?> {
            override fun createFromParcel(parcel: Parcel): VerifyLinkExpired? {
                return if (parcel.readInt() != 0) {
                    VerifyLinkExpired
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<VerifyLinkExpired?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton for the resetCredentialNotAllowedMessage key, using the same marker layout as the
     * other objects.
     */
    object ResetCredentialsLinkExpired : SsoError(ERROR_TYPE_RESET_CREDENTIALS_LINK_EXPIRED) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResetCredentialsLinkExpired?> {
            override fun createFromParcel(parcel: Parcel): ResetCredentialsLinkExpired? {
                // Nonzero returns the singleton and zero returns null, matching every other object
                // creator in this class.
                return if (parcel.readInt() != 0) {
                    ResetCredentialsLinkExpired
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<ResetCredentialsLinkExpired?> {
                return arrayOfNulls(size)
            }
        }
    }
}
