/*
 * Encodes and decodes PlayerDto as a structure of nineteen optional, nullable elements. Plain
 * values use string, long and boolean serializers; name, dob and age use NameDtoSerializer,
 * TimeDtoSerializer and AgeDtoSerializer. The init block builds the descriptor that serialize,
 * deserialize and childSerializers all read, and element index n in each must stay in step with
 * the nth PlayerDto value parameter. serialize writes elements in index order, skipping nulls
 * unless the encoder asks for defaults. deserialize reads elements in any order, records each one
 * seen as bit 1 shl index, and hands that mask with the values to PlayerDto's mask constructor.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PlayerDtoSerializer : GeneratedSerializer<PlayerDto> {
    /**
     * Assigned in the init block, which runs when the object is first accessed, so every method
     * here sees it set.
     */
    override val descriptor: SerialDescriptor
    /**
     * Writes elements 0 to 18 in descriptor order between beginStructure and endStructure. Each
     * block follows the same guard, so adding a property means adding one more block with the next
     * index.
     */
    override fun serialize(encoder: Encoder, value: PlayerDto) {
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // Defaults are all null, so this writes id when it is set, or writes an explicit null when
        // the encoder's setting asks for default values. Otherwise the key is omitted, and
        // decoding restores null because every element is marked optional.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.id)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.altId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.altId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.name != null) {
            // Nested values are handed to their own serializers, whose output this method does not
            // shape; dob and age below work the same way.
            output.encodeNullableSerializableElement(serialDesc, 2, NameDtoSerializer, value.name)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.pob != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value.pob)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.dob != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, TimeDtoSerializer, value.dob)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.age != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, AgeDtoSerializer, value.age)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.country != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, value.country)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.height != null) {
            // height, weight and caps use LongSerializer, so decoding needs whole-number values
            // for them.
            output.encodeNullableSerializableElement(serialDesc, 7, LongSerializer, value.height)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.weight != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, LongSerializer, value.weight)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.gender != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, value.gender)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.hasBeenImpactPlayer != null) {
            // The seven flags from index 10 to 16 use BooleanSerializer and follow the same
            // null-skipping rule as every other element.
            output.encodeNullableSerializableElement(serialDesc, 10, BooleanSerializer, value.hasBeenImpactPlayer)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.hasBeenPlayerOfFinal != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, BooleanSerializer, value.hasBeenPlayerOfFinal)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.isPlayerOfTheMatchNominee != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, BooleanSerializer, value.isPlayerOfTheMatchNominee)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.isPlayerOfTheMatch != null) {
            output.encodeNullableSerializableElement(serialDesc, 13, BooleanSerializer, value.isPlayerOfTheMatch)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || value.isForward != null) {
            output.encodeNullableSerializableElement(serialDesc, 14, BooleanSerializer, value.isForward)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || value.isReplacement != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, BooleanSerializer, value.isReplacement)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 16) || value.hasLeftSquad != null) {
            output.encodeNullableSerializableElement(serialDesc, 16, BooleanSerializer, value.hasLeftSquad)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 17) || value.caps != null) {
            output.encodeNullableSerializableElement(serialDesc, 17, LongSerializer, value.caps)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 18) || value.role != null) {
            output.encodeNullableSerializableElement(serialDesc, 18, StringSerializer, value.role)
        }
        // Closes the structure opened above; every element call must come before it.
        output.endStructure(serialDesc)
    }

    /**
     * Must list the same serializers in the same index order as serialize and deserialize use,
     * each wrapped as nullable to match the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        NameDtoSerializer.nullable,
        StringSerializer.nullable,
        TimeDtoSerializer.nullable,
        AgeDtoSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable
    )

    /**
     * Loops over whatever element indices the decoder reports until it signals the end, so input
     * may give keys in any order or leave any out.
     */
    override fun deserialize(decoder: Decoder): PlayerDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // Collects one bit per element seen, 1 shl index. For example, input with only id (index
        // 0) and caps (index 17) gives 1 or 131072 = 131073, that is 0x20001. The mask constructor
        // reads that as id and caps present.
        var bitMask = 0
        // Each value starts null, which is also what PlayerDto gets for an element the input
        // leaves out.
        var id: String? = null
        var altId: String? = null
        var name: NameDto? = null
        var pob: String? = null
        var dob: TimeDto? = null
        var age: AgeDto? = null
        var country: String? = null
        var height: Long? = null
        var weight: Long? = null
        var gender: String? = null
        var hasBeenImpactPlayer: Boolean? = null
        var hasBeenPlayerOfFinal: Boolean? = null
        var isPlayerOfTheMatchNominee: Boolean? = null
        var isPlayerOfTheMatch: Boolean? = null
        var isForward: Boolean? = null
        var isReplacement: Boolean? = null
        var hasLeftSquad: Boolean? = null
        var caps: Long? = null
        var role: String? = null
        do {
            // Returns -1 once no elements remain.
            val index = input.decodeElementIndex(serialDesc)
            if (index == -1) {
                break
            }
            // Index n is the descriptor's nth element; indices beyond 18 fall to the else branch
            // and throw UnknownFieldException.
            when (index) {
                0 -> {
                    // The current value is passed as the previous one; if id appears twice, the
                    // second decode replaces the first.
                    id = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, id)
                    // Bit 1 matches 0x1 in PlayerDto's mask constructor; each branch below sets
                    // its own bit and must keep the same mapping.
                    bitMask = bitMask or 1
                }
                1 -> {
                    altId = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, altId)
                    bitMask = bitMask or 2
                }
                2 -> {
                    name = input.decodeNullableSerializableElement(serialDesc, 2, NameDtoSerializer, name)
                    bitMask = bitMask or 4
                }
                3 -> {
                    pob = input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, pob)
                    bitMask = bitMask or 8
                }
                4 -> {
                    dob = input.decodeNullableSerializableElement(serialDesc, 4, TimeDtoSerializer, dob)
                    // 16 is 1 shl 4, the dob bit 0x10.
                    bitMask = bitMask or 16
                }
                5 -> {
                    age = input.decodeNullableSerializableElement(serialDesc, 5, AgeDtoSerializer, age)
                    bitMask = bitMask or 32
                }
                6 -> {
                    country = input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, country)
                    bitMask = bitMask or 64
                }
                7 -> {
                    height = input.decodeNullableSerializableElement(serialDesc, 7, LongSerializer, height)
                    bitMask = bitMask or 128
                }
                8 -> {
                    weight = input.decodeNullableSerializableElement(serialDesc, 8, LongSerializer, weight)
                    bitMask = bitMask or 256
                }
                9 -> {
                    gender = input.decodeNullableSerializableElement(serialDesc, 9, StringSerializer, gender)
                    bitMask = bitMask or 512
                }
                10 -> {
                    hasBeenImpactPlayer = input.decodeNullableSerializableElement(serialDesc, 10, BooleanSerializer, hasBeenImpactPlayer)
                    // 1024 is 1 shl 10, matching 0x400 for hasBeenImpactPlayer.
                    bitMask = bitMask or 1024
                }
                11 -> {
                    hasBeenPlayerOfFinal = input.decodeNullableSerializableElement(serialDesc, 11, BooleanSerializer, hasBeenPlayerOfFinal)
                    bitMask = bitMask or 2048
                }
                12 -> {
                    isPlayerOfTheMatchNominee = input.decodeNullableSerializableElement(serialDesc, 12, BooleanSerializer, isPlayerOfTheMatchNominee)
                    bitMask = bitMask or 4096
                }
                13 -> {
                    isPlayerOfTheMatch = input.decodeNullableSerializableElement(serialDesc, 13, BooleanSerializer, isPlayerOfTheMatch)
                    bitMask = bitMask or 8192
                }
                14 -> {
                    isForward = input.decodeNullableSerializableElement(serialDesc, 14, BooleanSerializer, isForward)
                    bitMask = bitMask or 16384
                }
                15 -> {
                    isReplacement = input.decodeNullableSerializableElement(serialDesc, 15, BooleanSerializer, isReplacement)
                    bitMask = bitMask or 32768
                }
                16 -> {
                    hasLeftSquad = input.decodeNullableSerializableElement(serialDesc, 16, BooleanSerializer, hasLeftSquad)
                    bitMask = bitMask or 65536
                }
                17 -> {
                    caps = input.decodeNullableSerializableElement(serialDesc, 17, LongSerializer, caps)
                    bitMask = bitMask or 131072
                }
                18 -> {
                    role = input.decodeNullableSerializableElement(serialDesc, 18, StringSerializer, role)
                    // 262144 is 1 shl 18, the highest bit used, matching 0x40000 for role.
                    bitMask = bitMask or 262144
                }
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        // Called once the decoder reports the end, before the object is built.
        input.endStructure(serialDesc)
        // Passes the mask first. Unseen variables are still null, so the masked constructor yields
        // the same values the primary one would.
        return PlayerDto(bitMask, id, altId, name, pob, dob, age, country, height, weight, gender, hasBeenImpactPlayer, hasBeenPlayerOfFinal, isPlayerOfTheMatchNominee, isPlayerOfTheMatch, isForward, isReplacement, hasLeftSquad, caps, role)
    }

    /**
     * Delegates to the interface default; PlayerDto has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    init {
        // 19 is the element count and must equal the number of addElement calls below; the first
        // argument is the serial name recorded in the descriptor.
        val serialClassDesc = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.PlayerDto", this, 19)
        // Names added here are the keys of the encoded form, in index order. The true argument
        // marks the element optional, so input without the id key decodes with id left null
        // instead of failing.
        serialClassDesc.addElement("id", true)
        serialClassDesc.addElement("altId", true)
        serialClassDesc.addElement("name", true)
        serialClassDesc.addElement("pob", true)
        serialClassDesc.addElement("dob", true)
        serialClassDesc.addElement("age", true)
        serialClassDesc.addElement("country", true)
        serialClassDesc.addElement("height", true)
        serialClassDesc.addElement("weight", true)
        serialClassDesc.addElement("gender", true)
        serialClassDesc.addElement("hasBeenImpactPlayer", true)
        serialClassDesc.addElement("hasBeenPlayerOfFinal", true)
        serialClassDesc.addElement("isPlayerOfTheMatchNominee", true)
        serialClassDesc.addElement("isPlayerOfTheMatch", true)
        serialClassDesc.addElement("isForward", true)
        serialClassDesc.addElement("isReplacement", true)
        serialClassDesc.addElement("hasLeftSquad", true)
        serialClassDesc.addElement("caps", true)
        serialClassDesc.addElement("role", true)
        // Set last, after all nineteen elements are added, so the methods only ever see the
        // complete descriptor.
        descriptor = serialClassDesc
    }
}
