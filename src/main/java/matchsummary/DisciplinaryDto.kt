/*
 * Models a serializable record with up to three optional lists of ScoringDetailDto, each null when
 * absent. DisciplinaryDtoSerializer reads the companion's list serializers on every encode and
 * decode.
 */
package matchsummary

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

/**
 * Every property defaults to null, so an empty structure decodes without error.
 */
@Serializable
data class DisciplinaryDto(
    val additionalProp1: List<ScoringDetailDto>? = null,
    val additionalProp2: List<ScoringDetailDto>? = null,
    val additionalProp3: List<ScoringDetailDto>? = null
) {
    companion object {
        // One list serializer per property, shared by DisciplinaryDtoSerializer
        val childSerializers: Array<KSerializer<List<ScoringDetailDto>>> = arrayOf(
            ArrayListSerializer(ScoringDetailDtoSerializer),
            ArrayListSerializer(ScoringDetailDtoSerializer),
            ArrayListSerializer(ScoringDetailDtoSerializer),
        )
    }
}
