/*
 * Pairs one match with a list of per-team stats, decoded by StatsDtoSerializer. A missing match
 * becomes null, while a missing team list becomes an empty list. An explicit null list stays null.
 */
package stats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import app.rugby.dto.MatchDto

/**
 * The serializer maps teamStatsList to the encoded name "teamStats".
 */
@Serializable(with = StatsDtoSerializer::class)
class StatsDto constructor(
    val match: MatchDto?,
    val teamStatsList: List<TeamStatsDto>? = emptyList()
) {

    // Bits in [seen] mark which fields were present in the decoded input.
    constructor(seen: Int, match: MatchDto?, teamStatsList: List<TeamStatsDto>?) : this(
        if ((seen and 1) == 0) null else match,
        if ((seen and 2) == 0) emptyList() else teamStatsList
    )

    /**
     * Lists compare element by element, so two instances are equal only when their TeamStatsDto
     * entries are equal in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatsDto) return false

        if (match != other.match) return false
        if (teamStatsList != other.teamStatsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = match?.hashCode() ?: 0
        result = 31 * result + (teamStatsList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatsDto(match=$match, teamStatsList=$teamStatsList)"
    }

    /**
     * The entries are indexed by element position; a null entry means that element uses its
     * serializer directly.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(TeamStatsDtoSerializer))
    }
}
