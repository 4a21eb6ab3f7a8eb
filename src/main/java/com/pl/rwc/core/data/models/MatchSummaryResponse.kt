/*
 * Describes the JSON shape of a match summary so that Gson can map it into nested immutable data
 * classes. The top level holds the match plus teams, officials, grouped mascots and the
 * player-of-the-match block, and each nested class mirrors one JSON object. Gson matches fields by
 * their @SerializedName keys, so a Kotlin property can be renamed freely, but editing an
 * annotation value changes which JSON key is read.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.data.models.match.Match

/**
 * A property whose key is missing from the JSON is left null, so readers must handle that case.
 */
data class MatchSummaryResponse(
    @SerializedName(value = "match")
    val match: Match?,

    @SerializedName(value = "teams")
    val teams: List<Team>?,

    @SerializedName(value = "officials")
    val officials: Collection<MatchOfficial>?,

    @SerializedName(value = "mascots")
    val mascots: Collection<Collection<MatchMascot>>?,

    @SerializedName(value = "motm")
    val playerOfTheMatchNominees: PlayerOfTheMatchNominees?,
) {

    /**
     * Scoring, team list and disciplinary data are read as three separate blocks of each team
     * object.
     */
    data class Team(
        @SerializedName("scoring")
        val scoring: Scoring?,

        @SerializedName("teamList")
        val teamList: TeamList?,

        @SerializedName("disciplinary")
        val disciplinary: Disciplinary?,
    ) {

        /**
         * Events are grouped by the short keys Con, Pen, Try and DG into one list per kind. A kind
         * whose key is absent stays null rather than becoming an empty list.
         */
        data class Scoring(
            @SerializedName("Con")
            val cons: List<ScoringEvent>?,

            @SerializedName("Pen")
            val pens: List<ScoringEvent>?,

            @SerializedName("Try")
            val trys: List<ScoringEvent>?,

            @SerializedName("DG")
            val dropGoals: List<ScoringEvent>?,
        ) {

            /**
             * Points are stored per event. For example, one try worth 5 and one conversion worth 2
             * sum to 7 across the lists.
             */
            data class ScoringEvent(
                @SerializedName("playerId")
                val playerId: String?,

                @SerializedName("typeLabel")
                val typeLabel: String?,

                @SerializedName("type")
                val type: String?,

                @SerializedName("time")
                val time: Time?,

                @SerializedName("phase")
                val phase: String?,

                @SerializedName("points")
                val points: Int?,
            ) {
                /**
                 * The time is wrapped in an object holding only secs, matching JSON such as
                 * {"secs": 2400}.
                 */
                data class Time(
                    @SerializedName("secs")
                    val secs: Long?,
                )
            }
        }

        /**
         * Each player is wrapped so that shirt number and position label sit beside it.
         */
        data class TeamList(
            @SerializedName(value = "list")
            val list: List<PlayerContainer>?,

            @SerializedName(value = "captainId")
            val captainId: String,
        ) {

            data class PlayerContainer(
                @SerializedName(value = "player")
                val player: Player?,

                @SerializedName(value = "number")
                val number: Int,

                @SerializedName(value = "positionLabel")
                val positionLabel: String,
            )
        }

        data class Disciplinary(
            @SerializedName(value = "YC")
            val yellowCards: List<Card>?,

            @SerializedName(value = "RC")
            val redCards: List<Card>?,
        ) {

            data class Card(
                @SerializedName(value = "playerId")
                val playerId: String?,
            )
        }
    }

    data class MatchOfficial(
        @SerializedName("official")
        val official: Official?,

        @SerializedName("position")
        val position: String?,
    ) {

        data class Official(
            @SerializedName("id")
            val id: Long?,

            @SerializedName("country")
            val country: String?,

            @SerializedName("pob")
            val pob: String?,

            @SerializedName("name")
            val name: Name?,
        )
    }

    data class MatchMascot(
        @SerializedName("id")
        val id: Long?,

        @SerializedName("name")
        val name: Name?,

        @SerializedName("age")
        val age: Int?,

        @SerializedName("playingSince")
        val playingSince: Int?,

        @SerializedName("club")
        val club: String?,

        @SerializedName("position")
        val position: String?,

        @SerializedName("favouritePlayer")
        val favouritePlayer: String?,
    )

    /**
     * The "motm" key appears at two levels, so the JSON read is {"motm": {"motm": {"id": "..."}}}.
     */
    data class PlayerOfTheMatchNominees(
        @SerializedName(value = "motm")
        val playerOfTheMatch: PlayerOfTheMatch?,
    )

    /**
     * This id is a String, while official and mascot ids are Long.
     */
    data class PlayerOfTheMatch(
        @SerializedName(value = "id")
        val id: String?,
    )

}
