/*
 * Holds one player's profile as an immutable value: identity, name, birth place and time, age,
 * body measures, squad and match flags, caps and role.
 */
package app.entity

data class PlayerEntity(
    val id: String,
    val altId: String,
    val name: NameEntity,
    val pob: String,
    val dob: TimeEntity,
    val age: AgeEntity,
    val country: String,
    val height: Long,
    val weight: Long,
    val gender: String,
    val hasBeenImpactPlayer: Boolean,
    val hasBeenPlayerOfFinal: Boolean,
    val isPlayerOfTheMatchNominee: Boolean,
    val isPlayerOfTheMatch: Boolean,
    val isForward: Boolean,
    val isReplacement: Boolean,
    val hasLeftSquad: Boolean,
    val caps: Long,
    val role: String,
) {
    /**
     * Placeholder for a player not yet known. Strings are empty and flags false, while height,
     * weight and caps are -1 rather than 0. Name, birth time and age use their own default values.
     */
    companion object {
        val EMPTY = PlayerEntity(
            id = "",
            altId = "",
            name = NameEntity.DEFAULT,
            pob = "",
            dob = TimeEntity.EMPTY,
            age = AgeEntity.DEFAULT,
            country = "",
            height = -1,
            weight = -1,
            gender = "",
            hasBeenImpactPlayer = false,
            hasBeenPlayerOfFinal = false,
            isPlayerOfTheMatchNominee = false,
            isPlayerOfTheMatch = false,
            isForward = false,
            isReplacement = false,
            hasLeftSquad = false,
            caps = -1,
            role = "",
        )
    }
}
