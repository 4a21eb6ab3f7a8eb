package app.interactionlayout

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

/** Where an interaction's view sits over the player ([position]) and how big it is ([size]). */
data class InteractionBounds(val position: InteractionPosition, val size: InteractionSize)

/**
 * The view's horizontal and vertical anchoring ([x], [y]), its offsets from them, and whether
 * each is measured against the player or the screen ([xParent], [yParent]).
 */
data class InteractionPosition(
    val x: BlazeObjectXPosition,
    val xOffset: BlazeDp,
    val xParent: PlayerType,
    val y: BlazeObjectYPosition,
    val yOffset: BlazeDp,
    val yParent: PlayerType,
)

/** The view's size: fixed in dp where given, else as a ratio of its parent's. */
data class InteractionSize(
    val widthRatio: Float?,
    val heightRatio: Float?,
    val widthDp: BlazeDp?,
    val heightDp: BlazeDp?,
)

/** What an interaction's position is measured against. */
enum class PlayerType {
    PLAYER,
    SCREEN,
}
