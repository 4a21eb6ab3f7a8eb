package onboarding

import kotlinx.serialization.Serializable

/**
 * The onboarding graph's key: the nested graph of the favourite team, followed teams and
 * notification steps (app.navigation3's FavoriteTeam, FollowTeams, Notifications), which starts at
 * FavoriteTeam.
 */
@Serializable
data object OnboardingGraph
