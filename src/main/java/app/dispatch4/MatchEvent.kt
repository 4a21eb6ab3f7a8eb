package app.dispatch4

/**
 * One side's points at a moment of the match: [GarreMexState.halfTimeScore] holds the home and the
 * away side's at half time, which the header's score row prints as "home - away".
 */
class MatchEvent(val points: Int) {
    override fun toString(): String = points.toString()
}
