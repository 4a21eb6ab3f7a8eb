/*
 * Carries a PlayerException's message, cause, exception text, error type and extra code together
 * with the Player that raised it. Listeners registered through Player.addErrorListener can
 * therefore tell which player failed.
 */
package com.calbeto.adk;

import com.calbeto.pdk.error.api.PlayerException;

public class PlayerError extends PlayerException {

    private final Player player;

    /**
     * Copies every field the other constructors accept from an existing exception. The wrapped
     * error keeps the original message, cause and codes and only adds the player.
     */
    public PlayerError(PlayerException e, Player player) {
        super(e.getMessage(), e.getCause(), e.getException(), e.getPlayerErrorType(), e.getPlayerExtraCode());
        this.player = player;
    }

    public PlayerError(int playerErrorType, int playerExtraCode, Player player) {
        super(playerErrorType, playerExtraCode);
        this.player = player;
    }

    public PlayerError(String message, int playerErrorType, int playerExtraCode, Player player) {
        super(message, playerErrorType, playerExtraCode);
        this.player = player;
    }

    public PlayerError(Throwable exception, int playerErrorType, int playerExtraCode, Player player) {
        super(exception, playerErrorType, playerExtraCode);
        this.player = player;
    }

    public PlayerError(String message, Throwable cause, String exception, int playerErrorType, int playerExtraCode, Player player) {
        super(message, cause, exception, playerErrorType, playerExtraCode);
        this.player = player;
    }

    /**
     * Get the Player instance on which this error occurred.
     */
    public Player getPlayer() {
        return player;
    }
}
