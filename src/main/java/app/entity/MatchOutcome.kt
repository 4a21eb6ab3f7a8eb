package app.entity

/**
 * A match's result for the team in view; NO_RESULT until the match has one.
 */
enum class MatchOutcome {
    WIN,
    NO_RESULT,
}
