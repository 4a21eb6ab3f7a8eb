/*
 * Checked error carrying the HTTP status code of a non-200 response; it extends Throwable
 * directly, so catch (Exception) does not catch it.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.exception;

public class BadResponseException extends Throwable {
    private final int responseCode;

    public BadResponseException(int responseCode) {
        super("Expecting '200' responseCode code but got " + responseCode);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
