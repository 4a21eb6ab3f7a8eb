package com.calbeto.communication.event;

/**
 * An event dispatcher used as an event bus.
 */
public interface EventBus extends EventDispatcher {
}
