/*
 * Carries a playlist and its placement as raw strings, printed as Params.
 */
package app.drarelin

import app.ui.team.BaseParams

data class PlaylistParams(
    val playlist: String,
    val placement: String,
) : BaseParams() {
    override fun toString(): String = "Params(playlist=$playlist, placement=$placement)"
}
