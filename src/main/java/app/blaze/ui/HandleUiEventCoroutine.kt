package app.blaze.ui

import app.player.BufferingPlayerState
import app.player.IdlePlayerState
import app.player.PlayerAction
import app.player.StoppedPlayerState

internal class HandleUiEventCoroutine(private val host: PlayerFragment) {

    /**
     * When over the player actions; only the stopped state does work, buffering and
     * idle are ignored.
     */
    suspend fun run(player: PlayerAction): Unit = when (player) {
        BufferingPlayerState.instance -> Unit
        IdlePlayerState.instance -> Unit
        StoppedPlayerState.instance -> host.handleStopped()
        else -> Unit
    }
}
