/*
 * Gson model of a player's tournament entry: shirt number, position, and a nested history of
 * appearances and debut, all nullable.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class TournamentPlayer(
    @SerializedName("history")
    val history: History?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("player")
    val player: Player?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("positionLabel")
    val positionLabel: String?
) {
    /**
     * Appearance record holding the debut details and a match count.
     */
    data class History(
        @SerializedName("debut")
        val debut: Debut?,
        @SerializedName("matches")
        val matches: Int?
    ) {
        /**
         * Debut moment given as epoch millis and a display label, with gmtOffset kept beside them.
         */
        data class Debut(
            @SerializedName("gmtOffset")
            val gmtOffset: Int?,
            @SerializedName("label")
            val label: String?,
            @SerializedName("millis")
            val millis: Long?
        )
    }
}
