/*
 * Holds the colour override list and the rounded-corner flag, which default to empty and false.
 */
package app.garlevo

data class GarleVoConfig(
    val garleVoColorOverride: List<String> = emptyList(),
    val roundedCorners: Boolean = false
) {
    override fun toString(): String =
        "BLGarleVoConfig(garleVoColorOverride=$garleVoColorOverride, roundedCorners=$roundedCorners)"
}
