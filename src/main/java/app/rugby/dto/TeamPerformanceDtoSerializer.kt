/*
 * Converts TeamPerformanceDto to and from a structured format through kotlinx.serialization as
 * sixteen optional elements. These are team identity strings, followed by a mix of integer scores
 * and string-valued ratios, evolutions and position. Each element has a fixed descriptor index,
 * and serialize, childSerializers and deserialize must use the same serializer kind at the same
 * index. Writing leaves out null fields unless defaults are to be encoded. Reading starts all
 * sixteen at null, so any key absent from the input stays null.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TeamPerformanceDtoSerializer : GeneratedSerializer<TeamPerformanceDto> {
    /**
     * Sixteen elements, matching the count argument. All are optional, so no key is required in
     * the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.TeamPerformanceDto", TeamPerformanceDtoSerializer, 16).apply {
            addElement("teamId", true)
            addElement("teamAltId", true)
            addElement("teamName", true)
            addElement("rankingPoints", true)
            addElement("winRatio", true)
            addElement("momentumScore", true)
            addElement("pointsDifferential", true)
            addElement("rankingsScore", true)
            addElement("winRatioScore", true)
            addElement("restartsRegained", true)
            addElement("pointsDifferentialScore", true)
            addElement("totalPerformanceScore", true)
            addElement("seasonEvolution", true)
            addElement("lastTournamentEvolution", true)
            addElement("restartsRegainedScore", true)
            addElement("position", true)
        }

    /**
     * TeamPerformanceDto takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun serialize(encoder: Encoder, value: TeamPerformanceDto) {
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // Null fields are skipped unless the encoder asks for defaults. With only teamId and
        // position set, just two keys are written, for indices 0 and 15.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.teamId != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                0,
                StringSerializer,
                value.teamId
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.teamAltId != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                1,
                StringSerializer,
                value.teamAltId
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.teamName != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                StringSerializer,
                value.teamName
            )
        }
        // rankingPoints is encoded as an integer, while the next two elements, winRatio and
        // momentumScore, are strings.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.rankingPoints != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                3,
                IntSerializer,
                value.rankingPoints
            )
        }
        // winRatio is a string element, so its content is written as given, with no numeric
        // handling here.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.winRatio != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                4,
                StringSerializer,
                value.winRatio
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.momentumScore != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                5,
                StringSerializer,
                value.momentumScore
            )
        }
        // Indices 6 to 8 (pointsDifferential, rankingsScore and winRatioScore) are integers.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.pointsDifferential != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                6,
                IntSerializer,
                value.pointsDifferential
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.rankingsScore != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                7,
                IntSerializer,
                value.rankingsScore
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.winRatioScore != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                8,
                IntSerializer,
                value.winRatioScore
            )
        }
        // restartsRegained is a string element, unlike the integer elements around it at indices 8
        // and 10.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.restartsRegained != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                9,
                StringSerializer,
                value.restartsRegained
            )
        }
        // Indices 10 and 11 are integers.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.pointsDifferentialScore != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                10,
                IntSerializer,
                value.pointsDifferentialScore
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.totalPerformanceScore != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                11,
                IntSerializer,
                value.totalPerformanceScore
            )
        }
        // Indices 12 to 15 are all strings, including position.
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.seasonEvolution != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                12,
                StringSerializer,
                value.seasonEvolution
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.lastTournamentEvolution != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                13,
                StringSerializer,
                value.lastTournamentEvolution
            )
        }
        // Score-named elements are split by kind: rankingsScore, winRatioScore,
        // pointsDifferentialScore and totalPerformanceScore are integers, while momentumScore and
        // this restartsRegainedScore are strings.
        if (output.shouldEncodeElementDefault(serialDesc, 14) || value.restartsRegainedScore != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                14,
                StringSerializer,
                value.restartsRegainedScore
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || value.position != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                15,
                StringSerializer,
                value.position
            )
        }
        // Closes the structure opened at the start of serialize.
        output.endStructure(serialDesc)
    }

    /**
     * Mirrors the kinds used in serialize, each made nullable. Strings are at 0 to 2, 4, 5, 9 and
     * 12 to 15, and integers at 3, 6 to 8, 10 and 11: ten strings and six integers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            IntSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            stringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    /**
     * Reads elements in whatever order the input holds them and routes each index to its local.
     * Any key not seen stays null.
     */
    override fun deserialize(decoder: Decoder): TeamPerformanceDto {
        var teamId: String? = null
        var teamAltId: String? = null
        var teamName: String? = null
        var rankingPoints: Int? = null
        var winRatio: String? = null
        var momentumScore: String? = null
        var pointsDifferential: Int? = null
        var rankingsScore: Int? = null
        var winRatioScore: Int? = null
        var restartsRegained: String? = null
        var pointsDifferentialScore: Int? = null
        var totalPerformanceScore: Int? = null
        var seasonEvolution: String? = null
        var lastTournamentEvolution: String? = null
        var restartsRegainedScore: String? = null
        var position: String? = null

        var loop = true
        val input = decoder.beginStructure(descriptor)

        while (loop) {
            // A result of -1 ends the loop. Indices past 15 throw UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                // The previous value is passed along, but the string and int serializers do not
                // merge with it, so a repeated key keeps its later value.
                0 -> teamId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, teamId)
                1 -> teamAltId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, teamAltId)
                2 -> teamName = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, teamName)
                3 -> rankingPoints = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer, rankingPoints)
                4 -> winRatio = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, winRatio)
                5 -> momentumScore = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, momentumScore)
                6 -> pointsDifferential = input.decodeNullableSerializableElement(descriptor, 6, IntSerializer, pointsDifferential)
                7 -> rankingsScore = input.decodeNullableSerializableElement(descriptor, 7, IntSerializer, rankingsScore)
                8 -> winRatioScore = input.decodeNullableSerializableElement(descriptor, 8, IntSerializer, winRatioScore)
                9 -> restartsRegained = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, restartsRegained)
                10 -> pointsDifferentialScore = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, pointsDifferentialScore)
                11 -> totalPerformanceScore = input.decodeNullableSerializableElement(descriptor, 11, IntSerializer, totalPerformanceScore)
                12 -> seasonEvolution = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, seasonEvolution)
                13 -> lastTournamentEvolution = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, lastTournamentEvolution)
                14 -> restartsRegainedScore = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, restartsRegainedScore)
                15 -> position = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, position)
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure before the result is built.
        input.endStructure(descriptor)
        // Sixteen positional arguments listed in descriptor index order, so the constructor's
        // parameter order must be the same. Any element never read is passed as null.
        return TeamPerformanceDto(
            teamId,
            teamAltId,
            teamName,
            rankingPoints,
            winRatio,
            momentumScore,
            pointsDifferential,
            rankingsScore,
            winRatioScore,
            restartsRegained,
            pointsDifferentialScore,
            totalPerformanceScore,
            seasonEvolution,
            lastTournamentEvolution,
            restartsRegainedScore,
            position
        )
    }
}
