/*
 * One ranking result with nullable date, pos and pts fields, each defaulting to null.
 */
package app.ranking

import app.rugby.dto.TimeDto
import kotlinx.serialization.Serializable

@Serializable(with = RankingResultDtoSerializer::class)
internal data class RankingResultDto constructor(
    public val date: TimeDto? = null,
    public val pos: Long? = null,
    public val pts: Double? = null,
)
