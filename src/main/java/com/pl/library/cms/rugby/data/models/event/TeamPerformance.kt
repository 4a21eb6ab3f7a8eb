/*
 * Holds one team's performance figures, decoded by a Moshi adapter generated from the annotation
 * below. Every property is non-null with no default, so a missing or null key fails decoding.
 */
package com.pl.library.cms.rugby.data.models.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamPerformance(
    val teamId: String,
    val teamName: String,
    val rankingPoints: Int,
    val winRatio: String,
    val momentumScore: String,
    val pointsDifferential: Int,
    val rankingsScore: Int,
    val winRatioScore: Int,
    val restartsRegained: String,
    val pointsDifferentialScore: Int,
    val totalPerformanceScore: Int,
    val seasonEvolution: String,
    val lastTournamentEvolution: String,
    val restartsRegainedScore: String,
    val position: String,
)
