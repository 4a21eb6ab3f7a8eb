/*
 * Models a parcelable link, either an email or a web URL, pairing its target with display text.
 */
package com.pl.library.sso.core.domain.entities

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Sealed, so a when over Link needs only the Email and Url cases.
 */
sealed class Link : Parcelable {
    abstract val url: String
    abstract val displayText: String

    @Parcelize
    data class Email(override val url: String, override val displayText: String) : Link()

    @Parcelize
    data class Url(override val url: String, override val displayText: String) : Link()
}
