/*
 * Serializer for SimpleContentDto, built on kotlinx.serialization internals, which the file-level
 * Suppress permits. It describes four optional nullable elements and decodes them by index in any
 * order. When encoding, it writes only the fields that are set, unless the format asks for
 * defaults. The element indices 0 to 3 must line up across the descriptor, deserialize, serialize
 * and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import w50.LongSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer

object SimpleContentDtoSerializer : GeneratedSerializer<SimpleContentDto> {
  /**
   * The serial name here is not this class's own package path, and formats that record type names
   * use this string. The true flag marks each element optional, so input may omit it.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.telvidor.main.kmm_cms_content_data.model.simplecontent.SimpleContentDto", this, 4).apply {
    addElement("label", true)
    addElement("id", true)
    addElement("type", true)
    addElement("sid", true)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
  override fun deserialize(decoder: Decoder): SimpleContentDto {
    var label: String? = null
    var id: Long? = null
    var type: String? = null
    var sid: String? = null
    // Elements may arrive in any order, and missing ones stay null. An index outside 0 to 3 throws
    // UnknownFieldException.
    decoder.decodeStructure(descriptor) {
      var shouldDecode = true
      while (shouldDecode) {
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> shouldDecode = false
          0 -> label = decodeNullableSerializableElement(descriptor, 0, StringSerializer, label)
          1 -> id = decodeNullableSerializableElement(descriptor, 1, LongSerializer, id)
          2 -> type = decodeNullableSerializableElement(descriptor, 2, StringSerializer, type)
          3 -> sid = decodeNullableSerializableElement(descriptor, 3, StringSerializer, sid)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    return SimpleContentDto(label, id, type, sid)
  }

  /**
   * beginStructure and endStructure must bracket the four element writes.
   */
  override fun serialize(encoder: Encoder, value: SimpleContentDto) {
    val output = encoder.beginStructure(descriptor)
    // A null field is skipped unless shouldEncodeElementDefault says the format wants defaults.
    // For example, with label null and id 5, only id is written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.label !=
        null) {
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.label)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.id !=
        null) {
      output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.type !=
        null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.type)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.sid !=
        null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.sid)
    }
    output.endStructure(descriptor)
  }

  /**
   * The order must match the descriptor's element indices: label, id, type, sid.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer.nullable,
      LongSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable	)
}
