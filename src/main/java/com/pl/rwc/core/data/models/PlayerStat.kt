/*
 * Holds a player's statistics as read from JSON by Gson, where each SerializedName ties a Kotlin
 * property to the exact JSON key it is filled from.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key absent from the JSON leaves that property null. Counts such
 * as points are Int, while metres, kicksFromHand and the tackle and turnover figures are Double
 * and can hold fractional values. cleanBreaks is read from either "clean_breaks" or "CleanBreaks"
 * but is always written back as "clean_breaks".
 */
data class PlayerStat(
    @SerializedName("Points")
    val points: Int?,

    @SerializedName("MinutesPlayedTotal")
    val minutesPlayed: Int?,

    @SerializedName("Offload")
    val offload: Int?,

    @SerializedName("CarriesMetres")
    val carriesMetres: Int?,

    @SerializedName("HandlingError")
    val handlingError: Int?,

    @SerializedName("Passes")
    val passes: Int?,

    @SerializedName("Metres")
    val metres: Double?,

    @SerializedName(value = "clean_breaks", alternate = ["CleanBreaks"])
    val cleanBreaks: Int?,

    @SerializedName("DefendersBeaten")
    val defendersBeaten: Int?,

    @SerializedName("KicksFromHand")
    val kicksFromHand: Double?,

    @SerializedName("LineoutsWon")
    val lineoutsWon: Int?,

    @SerializedName("Tackles")
    val tackles: Double?,

    @SerializedName("MissedTackles")
    val missedTackles: Double?,

    @SerializedName("TackleSuccess")
    val tackleSuccess: Double?,

    @SerializedName("TurnoverWon")
    val turnoverWon: Double?,

    @SerializedName("TurnoverOppHalf")
    val turnoversWonOppHalf: Double?,

    @SerializedName("LineoutWonSteal")
    val lineoutSteals: Int?,

    @SerializedName("CarriesCrossedGainLine")
    val carriesCrossedGainLine: Int?,

    @SerializedName("Gainline")
    val gainLine: Int?,

    @SerializedName("Runs")
    val runs: Int?,
)
