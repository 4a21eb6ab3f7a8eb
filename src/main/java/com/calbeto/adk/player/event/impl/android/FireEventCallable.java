/*
 * Task that fires one event on the given CanFireEvents when run, so delivery happens on the
 * executor's thread rather than the caller's.
 */
package com.calbeto.adk.player.event.impl.android;

import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.eventbus.api.data.Event;

import java.util.concurrent.Callable;

public class FireEventCallable implements Callable<FireEventPayload> {

  private final CanFireEvents canFireEvents;
  private final Event<?> event;

  public FireEventCallable(CanFireEvents canFireEvents, Event<?> event) {
    this.canFireEvents = canFireEvents;
    this.event = event;
  }

  @Override
  public FireEventPayload call() throws Exception {
    // A handler exception propagates out of call into the task's Future.
    canFireEvents.fireEvent(event);
    return new FireEventPayload();
  }
}
