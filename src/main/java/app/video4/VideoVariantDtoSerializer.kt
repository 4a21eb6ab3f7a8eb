/*
 * Converts VideoVariantDto to and from a kotlinx.serialization format as a structure of 12
 * optional, nullable elements. The descriptor fixes the element names and indices 0-11.
 * deserialize takes elements in whatever order the decoder reports them, keeping each in a local
 * and setting its bit in a mask, then builds the object from the mask and the twelve values.
 * serialize writes them back under the same indices and leaves out a value that equals its skip
 * value, unless the format asks for defaults. Element 11 alone takes its serializer from
 * VideoVariantDto.serializers, in every place it is used.
 */
package app.video4

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-ins are needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * kotlinx.serialization's internal and experimental API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VideoVariantDtoSerializer : GeneratedSerializer<VideoVariantDto> {
    /**
     * Built once, when the object is initialized; the element order below is the index contract
     * that deserialize, serialize and childSerializers all rely on.
     */
    override val descriptor: SerialDescriptor = run {
        // Passing this lets the descriptor take each element's descriptor from childSerializers,
        // so that array must stay aligned with the elements added here.
        val mediaPattern = PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.video.VideoVariantDto", this, 12)
        // The second argument marks the element optional, so input lacking it is accepted; all 12
        // elements are added as optional.
        mediaPattern.addElement("parentId", true)
        mediaPattern.addElement("width", true)
        mediaPattern.addElement("height", true)
        mediaPattern.addElement("aspectRatio", true)
        mediaPattern.addElement("displayAspectRatio", true)
        mediaPattern.addElement("bitRate", true)
        mediaPattern.addElement("codec", true)
        mediaPattern.addElement("duration", true)
        mediaPattern.addElement("format", true)
        mediaPattern.addElement("frameRate", true)
        mediaPattern.addElement("mediaId", true)
        // tags, at index 11, is the only element whose serializer comes from
        // VideoVariantDto.serializers.
        mediaPattern.addElement("tags", true)
        mediaPattern
    }

    /**
     * The serializer is declared for VideoVariantDto with no type arguments, so there are no
     * parameter serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VideoVariantDto {
        // Every element read must happen between this call and endStructure, against the same
        // descriptor.
        val compositeDecoder = decoder.beginStructure(descriptor)
        var i = 0
        // Loop flag: it stays true until the decoder reports that no elements remain.
        var id = true
        // bit mask of the fields present in the input
        var seenFields = 0
        // Each local starts as null, so an element absent from the input reaches the constructor
        // as null with its mask bit clear.
        var variantId: Long? = null
        var multipleBytes: Int? = null
        var limitBytes: Int? = null
        var pathDistanceMetersOffsetBytes: Double? = null
        var destinationUrlToken: String? = null
        var byTypeString: Int? = null
        var portWeb: String? = null
        var destinationUrl: Int? = null
        var organizationId: String? = null
        var updateTagMetaFilter: Float? = null
        var mediaId: String? = null
        var lists: Collection<Any?>? = null
        // Fetched once per call; only entry 11 is read from it.
        val navigationUrl = VideoVariantDto.serializers
        while (id) {
            // Indices come in input order, not descriptor order, and each read passes the value
            // held so far as previousValue.
            i = compositeDecoder.decodeElementIndex(descriptor)
            // -1 is the decoder's end marker (DECODE_DONE) and only stops the loop; any index
            // outside 0-11 falls to the else branch and throws UnknownFieldException.
            when (i) {
                -1 -> id = false
                0 -> {
                    // The bit 0x1 is set even when the element decodes to null, so the mask
                    // records presence, not a non-null value.
                    variantId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), variantId)
                    seenFields = seenFields or 0x1
                }
                1 -> {
                    // multipleBytes holds element 1, width, read as an Int; serialize fills it
                    // back from value.width.
                    multipleBytes = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), multipleBytes)
                    seenFields = seenFields or 0x2
                }
                2 -> {
                    limitBytes = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), limitBytes)
                    seenFields = seenFields or 0x4
                }
                3 -> {
                    pathDistanceMetersOffsetBytes = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), pathDistanceMetersOffsetBytes)
                    seenFields = seenFields or 0x8
                }
                4 -> {
                    destinationUrlToken = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), destinationUrlToken)
                    seenFields = seenFields or 0x10
                }
                5 -> {
                    byTypeString = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), byTypeString)
                    seenFields = seenFields or 0x20
                }
                6 -> {
                    portWeb = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), portWeb)
                    seenFields = seenFields or 0x40
                }
                7 -> {
                    destinationUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), destinationUrl)
                    seenFields = seenFields or 0x80
                }
                8 -> {
                    organizationId = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), organizationId)
                    seenFields = seenFields or 0x100
                }
                9 -> {
                    updateTagMetaFilter = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Float.serializer(), updateTagMetaFilter)
                    seenFields = seenFields or 0x200
                }
                10 -> {
                    mediaId = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), mediaId)
                    seenFields = seenFields or 0x400
                }
                11 -> {
                    // Decoded with the table's serializer and cast to Collection<Any?>?, because
                    // the table entry carries no element type.
                    lists = (compositeDecoder.decodeNullableSerializableElement(descriptor, 11, navigationUrl[11], lists) as Collection<Any?>?)
                    seenFields = seenFields or 0x800
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // Closes the structure opened above; it has to follow the loop so the format can finish
        // reading the object.
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the mask in element order 0-11. Example: a mask of 0x805 (bits 0, 2 and
        // 11) means only parentId, height and tags appeared in the input.
        return VideoVariantDto(seenFields, variantId, multipleBytes, limitBytes, pathDistanceMetersOffsetBytes, destinationUrlToken, byTypeString, portWeb, destinationUrl, organizationId, updateTagMetaFilter, mediaId, lists)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: VideoVariantDto) {
        // All twelve properties are read into locals before the structure opens; the locals reuse
        // the names deserialize gives each element.
        val variantId = value.parentId
        val multipleBytes = value.width
        val limitBytes = value.height
        val pathDistanceMetersOffsetBytes = value.aspectRatio
        val destinationUrlToken = value.displayAspectRatio
        val byTypeString = value.bitRate
        val portWeb = value.codec
        val destinationUrl = value.duration
        val organizationId = value.format
        val updateTagMetaFilter = value.frameRate
        val mediaId = value.mediaId
        val lists = value.tags
        val compositeEncoder = encoder.beginStructure(descriptor)
        val navigationUrl = VideoVariantDto.serializers
        // fields holding their default value are skipped unless the format asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || variantId == null || variantId != 0L) {
            // parentId is left out only when it equals 0L and the format does not ask for
            // defaults; null still reaches the encoder. Example: with Json's default settings, 0L
            // is omitted while 7L or null is written.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), variantId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || multipleBytes == null || multipleBytes != 0) {
            // Same zero rule as parentId: width is left out only at 0.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), multipleBytes)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || limitBytes == null || limitBytes != 0) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), limitBytes)
        }
        // From here on, apart from bitRate, an element is left out only when null, so an
        // aspectRatio of 0.0 is still written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || pathDistanceMetersOffsetBytes != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), pathDistanceMetersOffsetBytes)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || destinationUrlToken != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), destinationUrlToken)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || byTypeString == null || byTypeString != 0) {
            // bitRate follows the zero rule of parentId, width and height rather than the null
            // rule of its neighbours.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), byTypeString)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || portWeb != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), portWeb)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || destinationUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), destinationUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || organizationId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), organizationId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || updateTagMetaFilter != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, Float.serializer(), updateTagMetaFilter)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || mediaId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), mediaId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || lists != null) {
            // The table entry is cast to KSerializer<Any> so the untyped tags collection can be
            // handed to it.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, navigationUrl[11] as KSerializer<Any>, lists)
        }
        // Closes the structure after the last element; it must come after all the encode calls.
        compositeEncoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val navigationUrl = VideoVariantDto.serializers
        // One nullable serializer per element, in descriptor order. The descriptor builds its
        // element descriptors from this array, so each type here must match the one deserialize
        // and serialize use for that index.
        val saveJobObject = arrayOf<KSerializer<*>>(Long.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Double.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, Float.serializer().nullable, String.serializer().nullable, (navigationUrl[11] as KSerializer<Any>).nullable)
        return saveJobObject
    }
}
