/*
 * Reads and writes RankingResponse as a five-field structure. The descriptor fixes names and
 * indices 0 to 4, and childSerializers lists a serializer per index. Deserialize and serialize
 * address fields by the same indices, so all of them must change together. Decoding fills nullable
 * locals in whatever order fields arrive and builds the object after the structure ends. Encoding
 * writes in index order and skips null fields unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranking

import app.rugby.dto.TeamDto
import app.rugby.dto.TeamDtoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object RankingResponseSerializer : GeneratedSerializer<RankingResponse> {
    /**
     * elementsCount must equal the number of addElement calls below; every element is optional, so
     * input may omit any field without a missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.telvidor.main.data.response.ranking.RankingResponse",
        generatedSerializer = this,
        elementsCount = 5
    ).apply {
        addElement("team", isOptional = true)
        addElement("best", isOptional = true)
        addElement("worst", isOptional = true)
        addElement("current", isOptional = true)
        addElement("matches", isOptional = true)
    }

    /**
     * Same order as the descriptor; all are nullable because every RankingResponse property can be
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TeamDtoSerializer.nullable,
        RankingResultDtoSerializer.nullable,
        RankingResultDtoSerializer.nullable,
        RankingResultDtoSerializer.nullable,
        LongSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RankingResponse {
        var input = decoder
        val composite = input.beginStructure(descriptor)
        var loop = true
        var team: TeamDto? = null
        var best: RankingResultDto? = null
        var worst: RankingResultDto? = null
        var current: RankingResultDto? = null
        var matches: Long? = null

        // decodeElementIndex returns the next present field's index, or -1 when done; absent
        // fields keep their null start value, and any other index throws UnknownFieldException.
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // The value decoded so far goes in as the previous value and the result replaces
                // it, so a repeated key keeps its last decoding.
                0 -> team = composite.decodeNullableSerializableElement(descriptor, 0, TeamDtoSerializer, team)
                1 -> best = composite.decodeNullableSerializableElement(descriptor, 1, RankingResultDtoSerializer, best)
                2 -> worst = composite.decodeNullableSerializableElement(descriptor, 2, RankingResultDtoSerializer, worst)
                3 -> current = composite.decodeNullableSerializableElement(descriptor, 3, RankingResultDtoSerializer, current)
                4 -> matches = composite.decodeNullableSerializableElement(descriptor, 4, LongSerializer, matches)
                else -> throw UnknownFieldException(index)
            }
        }

        // Called only after the loop so the format finishes reading the object before it is built.
        composite.endStructure(descriptor)
        return RankingResponse(team, best, worst, current, matches)
    }

    override fun serialize(encoder: Encoder, value: RankingResponse) {
        val composite = encoder.beginStructure(descriptor)
        // For example, RankingResponse(matches = 5) under Json's default settings writes only the
        // matches key, since the four null fields are skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.team != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, TeamDtoSerializer, value.team)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.best != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, RankingResultDtoSerializer, value.best)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.worst != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, RankingResultDtoSerializer, value.worst)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.current != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, RankingResultDtoSerializer, value.current)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.matches != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, LongSerializer, value.matches)
        }
        composite.endStructure(descriptor)
    }
}
