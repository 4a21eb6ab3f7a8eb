/*
 * Holds a winning team's abbreviation, id and name; any key missing from the JSON falls back to
 * its default.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class WinningTeam(
    @SerializedName("abbreviation")
    val abbreviation: String = "",
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String = "",
)
