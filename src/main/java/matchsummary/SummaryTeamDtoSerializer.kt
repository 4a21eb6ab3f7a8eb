// Uses the plugin's internal serializer classes, as generated serializers do.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package matchsummary

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

/**
 * Reads and writes SummaryTeamDto as three nested objects. It delegates teamList to
 * SummaryPlayersDtoSerializer, scoring to ScoringDtoSerializer and disciplinary to
 * DisciplinaryDtoSerializer, so decoding one team walks down into its player list and each player.
 */
object SummaryTeamDtoSerializer : GeneratedSerializer<SummaryTeamDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.SummaryTeamDto", this, 3).apply {
        // Each key is optional, so a team object may omit any of the three sections.
        addElement("teamList", true)
        addElement("scoring", true)
        addElement("disciplinary", true)
      }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }

  override fun deserialize(decoder: Decoder): SummaryTeamDto {
    var output = decoder.beginStructure(descriptor)
    // Locals start null, so a section missing from the input stays null in the result.
    var input0: SummaryPlayersDto? = null
    var input1: ScoringDto? = null
    var input2: DisciplinaryDto? = null

   var complete = true
    // Elements may arrive in any order; the loop runs until the decoder reports -1.
    while (complete) {
      when (val decodeElementIndex = output.decodeElementIndex(descriptor)) {
        0 -> {
          input0 = output.decodeNullableSerializableElement(descriptor, 0, SummaryPlayersDtoSerializer,  input0)
        }
        1 -> {
          // The nested serializer consumes the whole scoring object before the loop asks for the
          // next index.
          input1 = output.decodeNullableSerializableElement(descriptor, 1, ScoringDtoSerializer,  input1)
        }
        2 -> {
          input2 = output.decodeNullableSerializableElement(descriptor, 2, DisciplinaryDtoSerializer,  input2)
        }
        -1 -> {
          complete = false
        }
        else -> {
          // Indices outside 0 to 2 throw UnknownFieldException.
          throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    output.endStructure(descriptor)
    with(SummaryTeamDto.Companion) {
      return SummaryTeamDto(input0, input1, input2)
    }
  }

  override fun serialize(encoder: Encoder, value: SummaryTeamDto) {
    var output = encoder.beginStructure(descriptor)
    // A null section is omitted unless the format encodes defaults. A non-null section is written
    // through the same nested serializer used for reading.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.teamList != null) {
      output.encodeNullableSerializableElement(descriptor, 0, SummaryPlayersDtoSerializer,  value.teamList)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.scoring != null) {
      output.encodeNullableSerializableElement(descriptor, 1, ScoringDtoSerializer,  value.scoring)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.disciplinary != null) {
      output.encodeNullableSerializableElement(descriptor, 2, DisciplinaryDtoSerializer,  value.disciplinary)
    }
    output.endStructure(descriptor)
  }

  /**
   * Must stay in index order: teamList, scoring, disciplinary.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      SummaryPlayersDtoSerializer.nullable,
      ScoringDtoSerializer.nullable,
      DisciplinaryDtoSerializer.nullable
    )
  }
}
