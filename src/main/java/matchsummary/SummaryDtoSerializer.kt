// Uses the plugin's internal serializer classes, as generated serializers do.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package matchsummary

import app.rugby.dto.MatchDto
import app.rugby.dto.MatchDtoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

/**
 * Reads and writes SummaryDto with the keys match, teams and officials at element indices 0, 1 and
 * 2. Those indices must stay in step across the descriptor, deserialize, serialize and
 * childSerializers.
 */
object SummaryDtoSerializer : GeneratedSerializer<SummaryDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.SummaryDto", this, 3).apply {
        // Every element is marked optional (true), so a missing key does not fail decoding and the
        // local default applies instead.
        addElement("match", true)
        addElement("teams", true)
        addElement("officials", true)
      }

  /**
   * SummaryDto has no type parameters, so no serializers are needed here.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }

  override fun deserialize(decoder: Decoder): SummaryDto {
    var output = decoder.beginStructure(descriptor)
    var input0: MatchDto? = null
    var input1: List<SummaryTeamDto>? = null
    var input2: List<OfficialsDto>? = null
    // Absent lists take the default; an explicit null is kept.
    var seenTeams = false
    var seenOfficials = false

   var complete = true
    // Loops until the decoder returns -1, meaning no more elements. Keys may come in any order,
    // and a repeated key overwrites the earlier value.
    while (complete) {
      when (val decodeElementIndex = output.decodeElementIndex(descriptor)) {
        0 -> {
          input0 = output.decodeNullableSerializableElement(descriptor, 0, MatchDtoSerializer,  input0)
        }
        1 -> {
          input1 = output.decodeNullableSerializableElement(descriptor, 1, ArrayListSerializer(SummaryTeamDtoSerializer),  input1)
          seenTeams = true
        }
        2 -> {
          input2 = output.decodeNullableSerializableElement(descriptor, 2, ArrayListSerializer(OfficialsDtoSerializer),  input2)
          seenOfficials = true
        }
        -1 -> {
          complete = false
        }
        else -> {
          // Any index other than 0, 1, 2 or -1 is rejected.
          throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    output.endStructure(descriptor)
    with(SummaryDto.Companion) {
      // Example: {"teams": null} yields teams = null and officials = an empty list, while {}
      // yields both as empty lists.
      return SummaryDto(input0, if (seenTeams) input1 else emptyList(), if (seenOfficials) input2 else emptyList())
    }
  }

  override fun serialize(encoder: Encoder, value: SummaryDto) {
    var output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.match != null) {
      output.encodeNullableSerializableElement(descriptor, 0, MatchDtoSerializer,  value.match)
    }
    // Writes teams when the format asks for defaults or when the value differs from the empty
    // default. An empty list equals emptyList, so it is omitted, while null differs and is written
    // as an explicit null.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.teams != emptyList<SummaryTeamDto>()) {
      output.encodeNullableSerializableElement(descriptor, 1, ArrayListSerializer(SummaryTeamDtoSerializer),  value.teams)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.officials != emptyList<OfficialsDto>()) {
      output.encodeNullableSerializableElement(descriptor, 2, ArrayListSerializer(OfficialsDtoSerializer),  value.officials)
    }
    output.endStructure(descriptor)
  }

  /**
   * Nullable serializers in index order, one per descriptor element.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      MatchDtoSerializer.nullable,
      ArrayListSerializer(SummaryTeamDtoSerializer).nullable,
      ArrayListSerializer(OfficialsDtoSerializer).nullable
    )
  }
}
