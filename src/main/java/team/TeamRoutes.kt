package team

import kotlinx.serialization.Serializable

/** The Team tab's graph. */
@Serializable
data object TeamGraph

/** The Team tab's screen, on the team [teamId] (the favourite team's id). */
@Serializable
data class TeamRoute(val teamId: String)
