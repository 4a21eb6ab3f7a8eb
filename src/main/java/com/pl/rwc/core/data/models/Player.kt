/*
 * Describes one player record as Gson parses it from JSON. Each property is bound to its JSON key
 * through @SerializedName, and nested objects map onto the inner classes. Every field is nullable,
 * so a key missing from the JSON leaves null rather than failing the parse.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? get whatever Gson builds from the raw value, such as a String, Double,
 * Boolean, list or map, so callers must check the type before use.
 */
data class Player(
    @SerializedName("age") val age: Age?,

    @SerializedName("altId") val altId: Any?,

    @SerializedName("country") val country: String?,

    @SerializedName("dob") val dob: Dob?,

    @SerializedName("dod") val dod: Any?,

    @SerializedName("firstMatch") val firstMatch: FirstMatch?,

    @SerializedName("gender") val gender: String?,

    @SerializedName("hallOfFameInducted") val hallOfFameInducted: HallOfFameInducted?,

    @SerializedName("hasBeenImpactPlayer") val hasBeenImpactPlayer: Boolean?,

    @SerializedName("hasBeenPlayerOfFinal") val hasBeenPlayerOfFinal: Boolean?,

    @SerializedName("height") val height: Int?,

    @SerializedName("id") val id: String?,

    @SerializedName("lastMatch") val lastMatch: LastMatch?,

    @SerializedName("maiden") val maiden: Any?,

    @SerializedName("name") val name: Name?,

    @SerializedName("nickname") val nickname: Any?,

    @SerializedName("pob") val pob: String?,

    @SerializedName("weight") val weight: Int?
) {
    /**
     * HallOfFameInducted, LastMatch, FirstMatch and Dob all share the keys gmtOffset, label and
     * millis; millis is a Long so values beyond Int range still fit.
     */
    data class HallOfFameInducted(
        @SerializedName("gmtOffset") val gmtOffset: Int?,
        @SerializedName("label") val label: String?,
        @SerializedName("millis") val millis: Long?
    )

    data class LastMatch(
        @SerializedName("gmtOffset") val gmtOffset: Int?,
        @SerializedName("label") val label: String?,
        @SerializedName("millis") val millis: Long?
    )

    /**
     * Age keeps years, months and days as separate nullable parts, so any one of them can be
     * absent.
     */
    data class Age(
        @SerializedName("days") val days: Int?,
        @SerializedName("months") val months: Int?,
        @SerializedName("years") val years: Int?
    )

    data class FirstMatch(
        @SerializedName("gmtOffset") val gmtOffset: Int?,
        @SerializedName("label") val label: String?,
        @SerializedName("millis") val millis: Long?
    )

    /**
     * Gson fills Dob and age from their own keys independently, so nothing keeps the two
     * consistent.
     */
    data class Dob(
        @SerializedName("gmtOffset") val gmtOffset: Int?,
        @SerializedName("label") val label: String?,
        @SerializedName("millis") val millis: Long?
    )
}
