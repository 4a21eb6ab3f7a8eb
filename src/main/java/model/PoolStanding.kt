package model

/** A team's row of its pool's table: its results, points and the pool ([pool], the pool's letter). */
data class PoolStanding(
    val country: Country,
    val pool: String,
    val played: Int,
    val won: Int,
    val drawn: Int,
    val lost: Int,
    val bonusPoints: Int,
    val pointsDifference: Int,
    val points: Int,
) {
    data class Country(val name: String, val flagUrl: String?)
}
