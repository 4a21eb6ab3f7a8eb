package app.entity

/**
 * A match's state. The match feed's status code maps to the first status whose [codes] hold it
 * (UPCOMING, COMPLETED, CANCELLED, POSTPONED in that order); any other code counts as LIVE.
 */
enum class MatchStatus(vararg codes: String) {
    UPCOMING("UPCOMING"),
    LIVE("LIVE"),
    COMPLETED("COMPLETED"),
    CANCELLED("CANCELLED"),
    POSTPONED("POSTPONED");

    val codes: List<String> = codes.toList()
}
