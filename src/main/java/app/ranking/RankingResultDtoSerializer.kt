/*
 * Reads and writes RankingResultDto as a three-field structure. Descriptor, childSerializers,
 * deserialize and serialize all use indices 0 date, 1 pos and 2 pts, so a reorder must reach all
 * four. Decoding gathers fields in arrival order and builds the object after the structure closes,
 * leaving absent fields null. Encoding skips null fields unless the format requests defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranking

import app.rugby.dto.TimeDto
import app.rugby.dto.TimeDtoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object RankingResultDtoSerializer : GeneratedSerializer<RankingResultDto> {
    /**
     * Three elements, all optional, so an empty object decodes to RankingResultDto with every
     * field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.telvidor.main.data.response.ranking.RankingResultDto",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement("date", isOptional = true)
        addElement("pos", isOptional = true)
        addElement("pts", isOptional = true)
    }

    /**
     * Index order here must match the descriptor: date, pos, pts.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TimeDtoSerializer.nullable,
        LongSerializer.nullable,
        DoubleSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RankingResultDto {
        var input = decoder
        val composite = input.beginStructure(descriptor)
        var loop = true
        var date: TimeDto? = null
        var pos: Long? = null
        var pts: Double? = null

        while (loop) {
            // -1 means no more fields; an index outside 0 to 2 throws UnknownFieldException rather
            // than being skipped.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // The current value is passed as the previous one and the returned value replaces
                // it, so a repeated key keeps its last decoding.
                0 -> date = composite.decodeNullableSerializableElement(descriptor, 0, TimeDtoSerializer, date)
                1 -> pos = composite.decodeNullableSerializableElement(descriptor, 1, LongSerializer, pos)
                2 -> pts = composite.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, pts)
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return RankingResultDto(date, pos, pts)
    }

    override fun serialize(encoder: Encoder, value: RankingResultDto) {
        val composite = encoder.beginStructure(descriptor)
        // With Json defaults, RankingResultDto(pos = 3) encodes as {"pos":3}, since null date and
        // pts are left out.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.date != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, TimeDtoSerializer, value.date)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.pos != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.pos)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.pts != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, value.pts)
        }
        composite.endStructure(descriptor)
    }
}
