/*
 * Serializable team performance record with sixteen optional fields defaulting to null, so any
 * subset of keys decodes.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * Several scores are Int, while winRatio, momentumScore and restartsRegainedScore are String, and
 * position is a String here.
 */
@Serializable
data class TeamPerformanceDto(
    val teamId: String? = null,
    val teamAltId: String? = null,
    val teamName: String? = null,
    val rankingPoints: Int? = null,
    val winRatio: String? = null,
    val momentumScore: String? = null,
    val pointsDifferential: Int? = null,
    val rankingsScore: Int? = null,
    val winRatioScore: Int? = null,
    val restartsRegained: String? = null,
    val pointsDifferentialScore: Int? = null,
    val totalPerformanceScore: Int? = null,
    val seasonEvolution: String? = null,
    val lastTournamentEvolution: String? = null,
    val restartsRegainedScore: String? = null,
    val position: String? = null
)
