/*
 * Prepares the UI for the playable only on ReadyToPrepareUIFor, while Initial and ReadyToPlay
 * results do nothing.
 */
package app.blaze.ui

import app.player.PlayerState

internal class HandleResultCoroutine(private val host: PlayerFragment) {

    suspend fun run(result: PlayerState) = when (result) {
        is PlayerState.ReadyToPrepareUIFor -> host.run { prepareUi(result.playable) }
        is PlayerState.Initial, is PlayerState.ReadyToPlay -> Unit
    }
}
