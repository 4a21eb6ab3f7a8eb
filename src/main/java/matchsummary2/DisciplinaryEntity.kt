package matchsummary2

/**
 * Three lists of scoring details, all empty in EMPTY.
 */
data class DisciplinaryEntity(
    val additionalProp1: List<ScoringDetailEntity>,
    val additionalProp2: List<ScoringDetailEntity>,
    val additionalProp3: List<ScoringDetailEntity>
) {
    companion object {
        val EMPTY = DisciplinaryEntity(emptyList(), emptyList(), emptyList())
    }
}
