package com.calbeto.pdk.error.api;

/**
 * An error of the player, with the player's error type and extra code. The exception field names
 * what failed (for example "DRM" or "Manifest") where the source gives one.
 */
public class PlayerException extends Exception {

    private final String exception;
    private final int playerErrorType;
    private final int playerExtraCode;

    public PlayerException(String message, Throwable cause, String exception, int playerErrorType, int playerExtraCode) {
        super(message, cause);
        this.exception = exception;
        this.playerErrorType = playerErrorType;
        this.playerExtraCode = playerExtraCode;
    }

    public PlayerException(int playerErrorType, int playerExtraCode) {
        this(null, null, null, playerErrorType, playerExtraCode);
    }

    public PlayerException(String message, int playerErrorType, int playerExtraCode) {
        this(message, null, null, playerErrorType, playerExtraCode);
    }

    public PlayerException(Throwable cause, int playerErrorType, int playerExtraCode) {
        this(cause == null ? null : cause.toString(), cause, null, playerErrorType, playerExtraCode);
    }

    public PlayerException(PlayerException other) {
        this(other.getMessage(), other.getCause(), other.getException(), other.getPlayerErrorType(), other.getPlayerExtraCode());
    }

    public String getException() {
        return exception;
    }

    public int getPlayerErrorType() {
        return playerErrorType;
    }

    public int getPlayerExtraCode() {
        return playerExtraCode;
    }
}
