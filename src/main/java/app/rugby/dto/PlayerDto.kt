/*
 * Holds one player's record as nineteen nullable properties, each defaulting to null, so any
 * subset can be built. The second constructor takes an Int mask and keeps the nth value parameter
 * only when bit 1 shl n is set (id is 0x1, role is 0x40000). PlayerDtoSerializer.deserialize calls
 * that constructor with the mask it collected while reading.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * Parameter order here is the element order of PlayerDtoSerializer's descriptor (index 0 for id
 * through 18 for role) and the bit order of the mask constructor, so reordering or inserting a
 * property means changing all three together. Every default is null and the serializer starts each
 * variable at null. A field missing from the input therefore ends up null whether or not its bit
 * is checked.
 */
@Serializable
data class PlayerDto(
    val id: String? = null,
    val altId: String? = null,
    val name: NameDto? = null,
    val pob: String? = null,
    val dob: TimeDto? = null,
    val age: AgeDto? = null,
    val country: String? = null,
    val height: Long? = null,
    val weight: Long? = null,
    val gender: String? = null,
    val hasBeenImpactPlayer: Boolean? = null,
    val hasBeenPlayerOfFinal: Boolean? = null,
    val isPlayerOfTheMatchNominee: Boolean? = null,
    val isPlayerOfTheMatch: Boolean? = null,
    val isForward: Boolean? = null,
    val isReplacement: Boolean? = null,
    val hasLeftSquad: Boolean? = null,
    val caps: Long? = null,
    val role: String? = null
) {
    // Fields whose bit is not set in [seen] stay null.
    constructor(
        seen: Int,
        id: String?,
        altId: String?,
        name: NameDto?,
        pob: String?,
        dob: TimeDto?,
        age: AgeDto?,
        country: String?,
        height: Long?,
        weight: Long?,
        gender: String?,
        hasBeenImpactPlayer: Boolean?,
        hasBeenPlayerOfFinal: Boolean?,
        isPlayerOfTheMatchNominee: Boolean?,
        isPlayerOfTheMatch: Boolean?,
        isForward: Boolean?,
        isReplacement: Boolean?,
        hasLeftSquad: Boolean?,
        caps: Long?,
        role: String?
    ) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else altId,
        if ((seen and 0x4) == 0) null else name,
        if ((seen and 0x8) == 0) null else pob,
        if ((seen and 0x10) == 0) null else dob,
        if ((seen and 0x20) == 0) null else age,
        if ((seen and 0x40) == 0) null else country,
        if ((seen and 0x80) == 0) null else height,
        if ((seen and 0x100) == 0) null else weight,
        if ((seen and 0x200) == 0) null else gender,
        if ((seen and 0x400) == 0) null else hasBeenImpactPlayer,
        if ((seen and 0x800) == 0) null else hasBeenPlayerOfFinal,
        if ((seen and 0x1000) == 0) null else isPlayerOfTheMatchNominee,
        if ((seen and 0x2000) == 0) null else isPlayerOfTheMatch,
        if ((seen and 0x4000) == 0) null else isForward,
        if ((seen and 0x8000) == 0) null else isReplacement,
        if ((seen and 0x10000) == 0) null else hasLeftSquad,
        if ((seen and 0x20000) == 0) null else caps,
        if ((seen and 0x40000) == 0) null else role
    )

    /**
     * Empty, but it still makes PlayerDto.Companion available as a receiver for extensions.
     */
    companion object
}
