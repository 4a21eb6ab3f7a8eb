/*
 * Lets an object expose the EventDispatcher used to register player event listeners.
 */
package com.calbeto.adk.player.event.api;

public interface HasEventDispatcher
{
    public EventDispatcher asEventDispatcher();
}
