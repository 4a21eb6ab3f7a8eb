package com.ixsafen.blazesdk.style.players

/**
 * A text element of a player: its font, size and colour.
 */
interface IPlayerItemTextStyle {
    var fontResId: Int?
    var textSize: Float
    var textColor: Int
}
