/*
 * Adds no members of its own; implementers only meet the HasLifecycle contract.
 */
package com.calbeto.adk.player.event.dispatcher.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

public interface PauseDispatcher extends HasLifecycle {

}
