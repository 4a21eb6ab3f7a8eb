/*
 * Holds one player's match statistics for Gson JSON mapping, where key teamid fills teamId; -1 and
 * empty strings are the defaults.
 */
package com.pl.library.cms.rugby.database.models.player

import com.google.gson.annotations.SerializedName

data class ImpactPlayer(
    val personId: Int = -1,
    val personName: String? = "",
    val position: Int? = -1,
    val breaks: Int? = -1,
    val carries: Int? = -1,
    val offloads: Int? = -1,
    val tackles: Int? = -1,
    @SerializedName("teamid") val teamId: Int? = -1,
    val teamCode: String? = "",
    val teamName: String? = "",
    val total: Int? = -1
)
