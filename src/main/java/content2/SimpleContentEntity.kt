/*
 * Lightweight link to another content entry, holding its ids, label and type. Equality covers all
 * four fields, so matching references compare equal in lists and sets.
 */
package content2

class SimpleContentEntity(
    val entryId: Long,
    val sourceId: String,
    val label: String,
    val contentType: ContentType2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleContentEntity) return false
        return entryId == other.entryId &&
                sourceId == other.sourceId &&
                label == other.label &&
                contentType == other.contentType
    }

    /**
     * Combines the four fields that equals checks, in the same order, using the usual 31
     * multiplier, so equal references hash alike.
     */
    override fun hashCode(): Int {
        var result = entryId.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + contentType.hashCode()
        return result
    }

    override fun toString(): String = "SimpleContentEntity(id=$entryId, sid=$sourceId, label=$label, type=$contentType)"
}
