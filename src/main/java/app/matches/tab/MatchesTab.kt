package app.matches.tab

/**
 * The tabs of the matches screen, in their order.
 */
enum class MatchesTab {
    Schedule,
    Pools,
    Knockouts,
}
