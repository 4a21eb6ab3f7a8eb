/*
 * Holds a team's yellow and red card figures as nullable doubles. StatsDetailDtoSerializer encodes
 * and decodes them, and absent fields stay null. Equality, hashing and text output all cover
 * exactly these two fields.
 */
package stats

import kotlinx.serialization.Serializable

/**
 * Binding the serializer here means the encoded names are "YellowCards" and "RedCards", not the
 * property names.
 */
@Serializable(with = StatsDetailDtoSerializer::class)
class StatsDetailDto constructor(
    val yellowCards: Double?,
    val redCards: Double?
) {

    // Bits in [seen] mark which fields were present in the decoded input.
    constructor(seen: Int, yellowCards: Double?, redCards: Double?) : this(
        if ((seen and 1) == 0) null else yellowCards,
        if ((seen and 2) == 0) null else redCards
    )

    /**
     * Comparing both fields keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatsDetailDto) return false

        if (yellowCards != other.yellowCards) return false
        if (redCards != other.redCards) return false

        return true
    }

    /**
     * For example, both fields null gives 0, and only redCards = 2.0 gives 31 * 0 +
     * 2.0.hashCode().
     */
    override fun hashCode(): Int {
        var result = yellowCards?.hashCode() ?: 0
        result = 31 * result + (redCards?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatsDetailDto(yellowCards=$yellowCards, redCards=$redCards)"
    }
}
