package matchsummary

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every list is optional and defaults to null when the key is absent.
 */
@Serializable
data class ScoringDto(
  val con: List<ScoringDetailDto>? = null,
  val pen: List<ScoringDetailDto>? = null,
  val tryScoring: List<ScoringDetailDto>? = null,
  val dropGoals: List<ScoringDetailDto>? = null
) {
    companion object {
        // One list serializer per element, in the descriptor's order: Con, Pen, Try, dropGoals.
        @JvmField
        val serializers: Array<KSerializer<List<ScoringDetailDto>>> = Array(4) { ListSerializer(ScoringDetailDtoSerializer) }
    }
}
