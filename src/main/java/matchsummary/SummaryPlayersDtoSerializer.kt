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
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * Reads and writes SummaryPlayersDto with list, captainId and captainAltId at indices 0, 1 and 2.
 * Each player in the list goes through SummaryPlayerDtoSerializer.
 */
object SummaryPlayersDtoSerializer : GeneratedSerializer<SummaryPlayersDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.SummaryPlayersDto", this, 3).apply {
        // Optional elements: a missing key leaves the property null.
        addElement("list", true)
        addElement("captainId", true)
        addElement("captainAltId", true)
      }

  /**
   * No type parameters, so the array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }

  override fun deserialize(decoder: Decoder): SummaryPlayersDto {
    var output = decoder.beginStructure(descriptor)
    var input0: List<SummaryPlayerDto>? = null
    var input1: String? = null
    var input2: String? = null

   var complete = true
    // Loops over elements in input order until -1 signals the end of the object.
    while (complete) {
      when (val decodeElementIndex = output.decodeElementIndex(descriptor)) {
        0 -> {
          // ArrayListSerializer builds the list, so a decoded list is an ArrayList. An empty array
          // gives an empty list, which is distinct from a missing or null key, which gives null.
          input0 = output.decodeNullableSerializableElement(descriptor, 0, ArrayListSerializer(SummaryPlayerDtoSerializer),  input0)
        }
        1 -> {
          input1 = output.decodeNullableSerializableElement(descriptor, 1, StringSerializer,  input1)
        }
        2 -> {
          input2 = output.decodeNullableSerializableElement(descriptor, 2, StringSerializer,  input2)
        }
        -1 -> {
          complete = false
        }
        else -> {
          // Unexpected indices abort with UnknownFieldException.
          throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    // Ends the object only after the loop has consumed every element.
    output.endStructure(descriptor)
    with(SummaryPlayersDto.Companion) {
      return SummaryPlayersDto(input0, input1, input2)
    }
  }

  override fun serialize(encoder: Encoder, value: SummaryPlayersDto) {
    var output = encoder.beginStructure(descriptor)
    // Null properties are skipped unless the format encodes defaults. An empty list is not null,
    // so it is written as an empty array.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.list != null) {
      output.encodeNullableSerializableElement(descriptor, 0, ArrayListSerializer(SummaryPlayerDtoSerializer),  value.list)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.captainId != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer,  value.captainId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.captainAltId != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer,  value.captainAltId)
    }
    output.endStructure(descriptor)
  }

  /**
   * Nullable serializers in index order, matching the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      ArrayListSerializer(SummaryPlayerDtoSerializer).nullable,
      StringSerializer.nullable,
      StringSerializer.nullable
    )
  }
}
