package matchsummary

import kotlinx.serialization.Serializable

/**
 * Every list is optional and defaults to null when the key is absent.
 */
@Serializable
data class ScoringDto(
  val con: List<ScoringDetailDto>? = null,
  val pen: List<ScoringDetailDto>? = null,
  val tryScoring: List<ScoringDetailDto>? = null,
  val dropGoals: List<ScoringDetailDto>? = null
)
