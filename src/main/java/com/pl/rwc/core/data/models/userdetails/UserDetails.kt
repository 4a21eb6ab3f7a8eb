/*
 * Holds a user's profile and communication consent flags as Gson maps them to and from JSON. Every
 * field has a default, so Kotlin emits a no-argument constructor and JSON keys that are missing
 * keep these defaults; favouriteTeamId stays null when absent.
 */
package com.pl.rwc.core.data.models.userdetails

import com.google.gson.annotations.SerializedName

data class UserDetails(
    @SerializedName("commsFromPartners")
    val commsFromPartners: Boolean = false,
    @SerializedName("commsFromTeamsAndUnions")
    val commsFromTeamsAndUnions: Boolean = false,
    @SerializedName("commsFromTelviDor")
    val commsFromTelviDor: Boolean = false,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("termsConfirmed")
    val termsConfirmed: Boolean = false,
    @SerializedName("favouriteTeamId")
    val favouriteTeamId: Long ? = null
)
