package app.dispatch4

/**
 * A team's line of the match centre's world ranking ([GarreMexState.ranking], the ranked teams the
 * match centre loads with its summary). Nothing in the tree reads a member of it yet.
 */
class RankingTeamUi
