/*
 * Wraps one team's optional stats detail, decoded through a custom serializer; equality, hashing
 * and toString depend on stats alone.
 */
package stats

import kotlinx.serialization.Serializable

@Serializable(with = TeamStatsDtoSerializer::class)
class TeamStatsDto constructor(
    val stats: StatsDetailDto?
) {

    // Bit 1 of [seen] marks whether stats was present in the decoded input.
    constructor(seen: Int, stats: StatsDetailDto?) : this(
        if ((seen and 1) == 0) null else stats
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamStatsDto) return false
        return stats == other.stats
    }

    /**
     * Null stats hash to 0, so two instances with null stats hash equally, as equals requires.
     */
    override fun hashCode(): Int = stats?.hashCode() ?: 0

    override fun toString(): String {
        return "TeamStatsDto(stats=$stats)"
    }
}
