package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

/**
 * Handle the dispatching of ReleaseEvent's to the event bus
 */
public interface ReleaseEventDispatcher extends HasLifecycle {
}
