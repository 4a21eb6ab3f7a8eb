/*
 * Groups a table's long and short labels, its generation time and its ordered entry rows into one
 * immutable value.
 */
package app.entity

data class EventTableEntity(
    val lastGenerated: LastGeneratedEntity,
    val label: String,
    val shortLabel: String,
    val entries: List<EventTableEntryEntity>
) {
    companion object {
        val EMPTY = EventTableEntity(
            lastGenerated = LastGeneratedEntity.DEFAULT,
            label = "",
            shortLabel = "",
            entries = emptyList()
        )
        /**
         * Unlike EMPTY, every field here is non-empty and entries holds exactly one row.
         */
        val DEFAULT = EventTableEntity(
            lastGenerated = LastGeneratedEntity.LABELED,
            label = "label",
            shortLabel = "shortLabel",
            entries = listOf(EventTableEntryEntity.DEFAULT)
        )
    }
}
