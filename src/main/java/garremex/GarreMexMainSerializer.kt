package garremex

import app.encoding.e_2
import s50.KSerializer
import s50.UnknownFieldException
import u50.SerialDescriptor
import v50.Decoder
import w50.GeneratedSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer
import w50.d1_2

/**
 * The four ids are required while routeName is optional with a default of "match_centre_main".
 */
object GarreMexMainSerializer : GeneratedSerializer<MainRoute> {
    private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("match_centre_main", this, 5).apply {
        k("matchId", false)
        k("broadcastersTag", false)
        k("tournamentId", false)
        k("matchHighlightsReference", false)
        k("routeName", true)
    }

    override fun a(): SerialDescriptor = descriptor

    /**
     * All five elements use StringSerializer without a nullable wrapper, so none of them may
     * decode as null.
     */
    override fun e(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun b(): Array<KSerializer<*>> = d1_2.b

    override fun c(decoder: Decoder): MainRoute {
        var seenFields = 0
        var matchId: String? = null
        var broadcastersTag: String? = null
        var tournamentId: String? = null
        var matchHighlightsReference: String? = null
        val descriptor = descriptor
        val compositeDecoder = decoder.e(descriptor)
        var routeName: String? = null
        var shouldContinue = true
        while (shouldContinue) {
            when (val i = compositeDecoder.a(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    matchId = compositeDecoder.s(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    broadcastersTag = compositeDecoder.s(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    tournamentId = compositeDecoder.s(descriptor, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    matchHighlightsReference = compositeDecoder.s(descriptor, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    routeName = compositeDecoder.s(descriptor, 4)
                    // Bit 4 (0x10) records routeName; bits 0-3 are the required ids, giving the
                    // mask 15 checked in MainRoute.
                    seenFields = seenFields or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.k(descriptor)
        val mainRoute = MainRoute(seenFields, matchId, broadcastersTag, tournamentId, matchHighlightsReference, routeName)
        return mainRoute
    }

    override fun d(encoder: e_2, value: MainRoute) {
        val descriptor = descriptor
        val compositeEncoder = encoder.s(descriptor)
        compositeEncoder.Y(descriptor, 0, value.matchId)
        compositeEncoder.Y(descriptor, 1, value.broadcastersTag)
        compositeEncoder.Y(descriptor, 2, value.tournamentId)
        compositeEncoder.Y(descriptor, 3, value.matchHighlightsReference)
        // routeName is only written when it differs from the default or the encoder wants all
        // elements, so a default route stays compact.
        if (compositeEncoder.p0(descriptor) || value.routeName != "match_centre_main") {
            compositeEncoder.Y(descriptor, 4, value.routeName)
        }
        compositeEncoder.a0(descriptor)
    }
}
