/*
 * Holds one player's line-up entry: the player, shirt number, position, its label and a sort
 * order, all optional.
 */
package matchsummary

import app.rugby.dto.PlayerDto
import kotlinx.serialization.Serializable

@Serializable
data class SummaryPlayerDto(
  val player: PlayerDto? = null,
  val number: String? = null,
  val position: String? = null,
  val positionLabel: String? = null,
  val order: Long? = null
) {
  companion object
}
