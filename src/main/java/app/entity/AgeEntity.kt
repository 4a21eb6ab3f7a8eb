package app.entity

/**
 * A player's age in years, months and days; -1 marks a part the data does not give.
 */
data class AgeEntity(
    val years: Long,
    val months: Long,
    val days: Long,
) {
    companion object {
        val DEFAULT = AgeEntity(-1, -1, -1)
    }
}
