package com.calbeto.adk.player.event.api;

/**
 * Handle returned by addEventListener for later unsubscription.
 */
public interface ListenerRegistration
{
    /**
     * Remove the handler, cancelling this registration.
     */
    public void remove();
}
