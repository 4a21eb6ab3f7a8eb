/*
 * Converts EventTableEntryDto to and from a structured format through kotlinx.serialization, as
 * twelve optional elements: a position label, a nested team and ten integer tallies. The
 * descriptor fixes each element's name and index. serialize, childSerializers, deserialize and the
 * final constructor call all rely on that same order, so the four must be changed together.
 * Writing skips null fields unless the encoder asks for defaults. Reading starts every field at
 * null and fills in only the keys it meets, so absent keys come back as null.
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

object EventTableEntryDtoSerializer : GeneratedSerializer<EventTableEntryDto> {
    /**
     * The count 12 must equal the number of addElement calls below. Each element is marked
     * optional by the second argument true, so input may leave any of them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.EventTableEntryDto", EventTableEntryDtoSerializer, 12).apply {
            addElement("positionLabel", true)
            addElement("team", true)
            addElement("played", true)
            addElement("won", true)
            addElement("lost", true)
            addElement("drawn", true)
            addElement("pointsFor", true)
            addElement("pointsAgainst", true)
            addElement("triesFor", true)
            addElement("triesAgainst", true)
            addElement("bonusPoints", true)
            addElement("points", true)
        }

    /**
     * The entry type takes no type parameters, so there are no type-parameter serializers to
     * report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun serialize(encoder: Encoder, value: EventTableEntryDto) {
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // A non-null field is always written. A null field is written only when the encoder's
        // settings say defaults should be encoded. With Json's default setting, an entry with only
        // points = 3 comes out as a one-key object.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.positionLabel != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                0,
                StringSerializer,
                value.positionLabel
            )
        }
        // The team is written as a nested structure through TeamDtoSerializer, so the team's own
        // null fields follow the same skip rule inside it.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.team != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                1,
                TeamDtoSerializer,
                value.team
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.played != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                IntSerializer,
                value.played
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.won != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                3,
                IntSerializer,
                value.won
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.lost != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                4,
                IntSerializer,
                value.lost
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.drawn != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                5,
                IntSerializer,
                value.drawn
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.pointsFor != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                6,
                IntSerializer,
                value.pointsFor
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.pointsAgainst != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                7,
                IntSerializer,
                value.pointsAgainst
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.triesFor != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                8,
                IntSerializer,
                value.triesFor
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.triesAgainst != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                9,
                IntSerializer,
                value.triesAgainst
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.bonusPoints != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                10,
                IntSerializer,
                value.bonusPoints
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.points != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                11,
                IntSerializer,
                value.points
            )
        }
        // Closes the structure opened by beginStructure at the top; every write above must happen
        // between these two calls.
        output.endStructure(serialDesc)
    }

    /**
     * Lists each element's serializer by descriptor index, made nullable to match the nullable
     * properties. The kinds here (string, team, then ten ints) must agree with those used in
     * serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val teamSerializer = TeamDtoSerializer
        return arrayOf(
            stringSerializer.nullable,
            teamSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable
        )
    }

    /**
     * Keys may arrive in any order. Each is routed by its descriptor index into a local variable,
     * and the entry is built only after the decoder reports no more elements.
     */
    override fun deserialize(decoder: Decoder): EventTableEntryDto {
        var positionLabel: String? = null
        var team: TeamDto? = null
        var played: Int? = null
        var won: Int? = null
        var lost: Int? = null
        var drawn: Int? = null
        var pointsFor: Int? = null
        var pointsAgainst: Int? = null
        var triesFor: Int? = null
        var triesAgainst: Int? = null
        var bonusPoints: Int? = null
        var points: Int? = null

        var loop = true
        val input = decoder.beginStructure(descriptor)

        while (loop) {
            // A result of -1 means no elements remain and ends the loop. Any index outside 0 to 11
            // falls to the else branch and throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                // The value read so far is handed in as the previous value. For the string and int
                // elements a repeated key leaves the later value.
                0 -> positionLabel = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, positionLabel)
                // The team is decoded as a whole TeamDto through TeamDtoSerializer; a null in the
                // input gives a null team.
                1 -> team = input.decodeNullableSerializableElement(descriptor, 1, TeamDtoSerializer, team)
                2 -> played = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer, played)
                3 -> won = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer, won)
                4 -> lost = input.decodeNullableSerializableElement(descriptor, 4, IntSerializer, lost)
                5 -> drawn = input.decodeNullableSerializableElement(descriptor, 5, IntSerializer, drawn)
                6 -> pointsFor = input.decodeNullableSerializableElement(descriptor, 6, IntSerializer, pointsFor)
                7 -> pointsAgainst = input.decodeNullableSerializableElement(descriptor, 7, IntSerializer, pointsAgainst)
                8 -> triesFor = input.decodeNullableSerializableElement(descriptor, 8, IntSerializer, triesFor)
                9 -> triesAgainst = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, triesAgainst)
                10 -> bonusPoints = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, bonusPoints)
                11 -> points = input.decodeNullableSerializableElement(descriptor, 11, IntSerializer, points)
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure before the result is built, so the decoder finishes consuming this
        // element first.
        input.endStructure(descriptor)
        // Arguments are positional and listed in descriptor index order, so the entry
        // constructor's parameters must follow the same order. Any element never seen stays null.
        return EventTableEntryDto(
            positionLabel,
            team,
            played,
            won,
            lost,
            drawn,
            pointsFor,
            pointsAgainst,
            triesFor,
            triesAgainst,
            bonusPoints,
            points
        )
    }
}
