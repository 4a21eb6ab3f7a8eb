package myteam

/**
 * One-off effects of the My Team screen.
 */
sealed class MyTeamEffect {
    /** Open the team selection. */
    data object OpenTeamSelection : MyTeamEffect()
}
