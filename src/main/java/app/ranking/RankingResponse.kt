/*
 * Holds a team's best, worst and current ranking results and a match count, all nullable and
 * defaulting to null.
 */
package app.ranking

import app.rugby.dto.TeamDto
import kotlinx.serialization.Serializable

@Serializable(with = RankingResponseSerializer::class)
internal data class RankingResponse constructor(
    public val team: TeamDto? = null,
    public val best: RankingResultDto? = null,
    public val worst: RankingResultDto? = null,
    public val current: RankingResultDto? = null,
    public val matches: Long? = null,
)
