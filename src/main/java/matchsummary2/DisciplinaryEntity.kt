package matchsummary2

/**
 * Three player lists, all empty in EMPTY.
 */
data class DisciplinaryEntity(
    val additionalProp1: List<SummaryPlayerEntity>,
    val additionalProp2: List<SummaryPlayerEntity>,
    val additionalProp3: List<SummaryPlayerEntity>
) {
    companion object {
        val EMPTY = DisciplinaryEntity(emptyList(), emptyList(), emptyList())
    }
}
