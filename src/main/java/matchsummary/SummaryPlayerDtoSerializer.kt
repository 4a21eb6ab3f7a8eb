// Uses the plugin's internal serializer classes, as generated serializers do.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package matchsummary

import app.rugby.dto.PlayerDto
import app.rugby.dto.PlayerDtoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * Maps the five SummaryPlayerDto properties to element indices 0 to 4 in declaration order. Every
 * property is nullable and defaults to null, so unlike SummaryDtoSerializer no seen flags are
 * needed: a missing key and an explicit null both decode to null.
 */
object SummaryPlayerDtoSerializer : GeneratedSerializer<SummaryPlayerDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.SummaryPlayerDto", this, 5).apply {
        // All five elements are optional, so any subset of keys, including none, decodes without
        // error.
        addElement("player", true)
        addElement("number", true)
        addElement("position", true)
        addElement("positionLabel", true)
        addElement("order", true)
      }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }

  override fun deserialize(decoder: Decoder): SummaryPlayerDto {
    var output = decoder.beginStructure(descriptor)
    // Locals start at each property's default, null, which is what a missing key leaves in place.
    var input0: PlayerDto? = null
    var input1: String? = null
    var input2: String? = null
    var input3: String? = null
    var input4: Long? = null

   var complete = true
    // Reads elements in whatever order the input provides until -1. A repeated key overwrites the
    // earlier value.
    while (complete) {
      when (val decodeElementIndex = output.decodeElementIndex(descriptor)) {
        0 -> {
          input0 = output.decodeNullableSerializableElement(descriptor, 0, PlayerDtoSerializer,  input0)
        }
        1 -> {
          input1 = output.decodeNullableSerializableElement(descriptor, 1, StringSerializer,  input1)
        }
        2 -> {
          input2 = output.decodeNullableSerializableElement(descriptor, 2, StringSerializer,  input2)
        }
        3 -> {
          input3 = output.decodeNullableSerializableElement(descriptor, 3, StringSerializer,  input3)
        }
        4 -> {
          // order is read as a Long, while number, position and positionLabel are all read as
          // strings.
          input4 = output.decodeNullableSerializableElement(descriptor, 4, LongSerializer,  input4)
        }
        -1 -> {
          complete = false
        }
        else -> {
          // Indices other than 0 to 4 and -1 end decoding with UnknownFieldException.
          throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    output.endStructure(descriptor)
    with(SummaryPlayerDto.Companion) {
      // Arguments go in constructor order, matching the element indices.
      return SummaryPlayerDto(input0, input1, input2, input3, input4)
    }
  }

  override fun serialize(encoder: Encoder, value: SummaryPlayerDto) {
    var output = encoder.beginStructure(descriptor)
    // Each property is written only when it is non-null or the format asks for defaults. A player
    // with all fields null therefore serializes as an empty object unless defaults are encoded.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.player != null) {
      output.encodeNullableSerializableElement(descriptor, 0, PlayerDtoSerializer,  value.player)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.number != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer,  value.number)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.position != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer,  value.position)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.positionLabel != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer,  value.positionLabel)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.order != null) {
      output.encodeNullableSerializableElement(descriptor, 4, LongSerializer,  value.order)
    }
    output.endStructure(descriptor)
  }

  /**
   * Must list one nullable serializer per element, in the same order as the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      PlayerDtoSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      LongSerializer.nullable
    )
  }
}
