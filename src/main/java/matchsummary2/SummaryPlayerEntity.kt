/*
 * Describes one player in a team list, with number and position kept as strings, and EMPTY uses -1
 * for order.
 */
package matchsummary2

import app.entity.PlayerEntity

data class SummaryPlayerEntity(
    val player: PlayerEntity,
    val number: String,
    val position: String,
    val positionLabel: String,
    val order: Long
) {
    companion object {
        val EMPTY = SummaryPlayerEntity(PlayerEntity.EMPTY, "", "", "", -1L)
    }
}
