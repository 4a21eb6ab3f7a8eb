package app.entity

/**
 * How many teams of each pool qualify directly and how many through other spots.
 */
data class MatchMetadata(
    val numPoolsAutoQualificationSpots: Int,
    val numPoolsOtherQualificationSpots: Int,
) {
    companion object {
        /** No spots, as the mapper gives for missing metadata. */
        val EMPTY = MatchMetadata(0, 0)

        /** Stands for EMPTY. */
        val DEFAULT = EMPTY
    }
}
