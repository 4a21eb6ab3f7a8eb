package com.ixsafen.blazesdk.style.players

import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

/**
 * A button the host app adds to a player: the parameters its click hands back and its style.
 */
interface IPlayerCustomActionButton {
    val customParams: BlazePlayerCustomActionButtonParams
    val style: IPlayerItemButtonStyle
}
