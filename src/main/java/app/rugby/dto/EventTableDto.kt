/*
 * Holds one event table as nullable fields: a generation marker, a full and a short label, and a
 * list of entries. It gives the table value-style equality, hashing and text built from all four
 * fields. The companion's serializer array lines up with the four properties by index, and only
 * entries gets a serializer, a list serializer built on EventTableEntryDtoSerializer.
 */
package app.rugby.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable
class EventTableDto(
    val lastGenerated: LastGeneratedDto? = null,
    val label: String? = null,
    val shortLabel: String? = null,
    val entries: List<EventTableEntryDto>? = null
) {
    /**
     * Two tables are equal only when all four properties match. A null property matches only
     * another null, and entries are compared with List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTableDto) return false

        if (lastGenerated != other.lastGenerated) return false
        if (label != other.label) return false
        if (shortLabel != other.shortLabel) return false
        if (entries != other.entries) return false

        return true
    }

    /**
     * Folds the four hashes with multiplier 31, and a null counts as 0. Example with only label
     * "A": 0, then 31*0+65 = 65, then 31*65 = 2015, then 31*2015 = 62465.
     */
    override fun hashCode(): Int {
        var result = lastGenerated?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (shortLabel?.hashCode() ?: 0)
        result = 31 * result + (entries?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventTableDto(lastGenerated=$lastGenerated, label=$label, shortLabel=$shortLabel, entries=$entries)"
    }

    companion object {
        /**
         * Slot 3 corresponds to entries, and slots 0 to 2 are null. The cast lets the list
         * serializer sit in an array typed for List<Any?>.
         */
        @Suppress("UNCHECKED_CAST")
        internal val childSerializers: Array<KSerializer<List<Any?>>?> =
            arrayOf(null, null, null, ArrayListSerializer(EventTableEntryDtoSerializer) as KSerializer<List<Any?>>)
    }
}
