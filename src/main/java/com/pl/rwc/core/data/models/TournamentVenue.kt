/*
 * Gson model of a venue holding only its country, empty by default.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class TournamentVenue(
    @SerializedName("country")
    val country: String = "",
)
