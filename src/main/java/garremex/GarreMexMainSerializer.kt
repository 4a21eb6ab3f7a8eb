/*
 * Maps MainRoute to a five-string structure whose serial name equals the route's default name.
 * Four identifiers are required and routeName is optional. deserialize collects the elements in
 * any order, setting one bit per element. It leaves checking the required bits to MainRoute's
 * bitmask constructor. serialize always writes the four identifiers, and writes routeName only
 * when it differs from the default or the format asks for defaults.
 */
package garremex

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import s50.UnknownFieldException
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer
import w50.d1_2

object GarreMexMainSerializer : GeneratedSerializer<MainRoute> {
    /**
     * Elements 0-3 are flagged required and only routeName is optional, which matches the 15 mask
     * MainRoute checks.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("match_centre_main", this, 5).apply {
        addElement("matchId", false)
        addElement("broadcastersTag", false)
        addElement("tournamentId", false)
        addElement("matchHighlightsReference", false)
        addElement("routeName", true)
    }

    /**
     * All five are plain non-null strings, so none is wrapped in nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = d1_2.b

    override fun deserialize(decoder: Decoder): MainRoute {
        // Each element sets bit 1 shl index: matchId 1, broadcastersTag 2, tournamentId 4,
        // matchHighlightsReference 8, routeName 0x10.
        var seenFields = 0
        var matchId: String? = null
        var broadcastersTag: String? = null
        var tournamentId: String? = null
        var matchHighlightsReference: String? = null
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var routeName: String? = null
        var shouldContinue = true
        while (shouldContinue) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    matchId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    broadcastersTag = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    tournamentId = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    matchHighlightsReference = compositeDecoder.decodeStringElement(descriptor, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    routeName = compositeDecoder.decodeStringElement(descriptor, 4)
                    seenFields = seenFields or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: all four identifiers without routeName give 0xF, and the default name is used;
        // missing tournamentId gives 0xB, which fails MainRoute's check against 15.
        val mainRoute = MainRoute(seenFields, matchId, broadcastersTag, tournamentId, matchHighlightsReference, routeName)
        return mainRoute
    }

    override fun serialize(encoder: Encoder, value: MainRoute) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.matchId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.broadcastersTag)
        compositeEncoder.encodeStringElement(descriptor, 2, value.tournamentId)
        compositeEncoder.encodeStringElement(descriptor, 3, value.matchHighlightsReference)
        // Example: a routeName of "match_centre_main" is omitted by default, while any other value
        // is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.routeName != "match_centre_main") {
            compositeEncoder.encodeStringElement(descriptor, 4, value.routeName)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
