/*
 * Wraps one addEventListener call so it can run as a task on the event bus worker thread,
 * returning the resulting ListenerRegistration inside an AddListenerPayload.
 */
package com.calbeto.adk.player.event.impl.android;

import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.adk.player.event.api.ListenerRegistration;
import com.calbeto.adk.player.event.api.data.PlayerEvent;

import java.util.concurrent.Callable;

public class AddListenerCallable<H> implements Callable<AddListenerPayload> {

  private final EventDispatcher eventDispatcher;
  private final PlayerEvent.Type<H> type;
  private final H handler;

  public AddListenerCallable(EventDispatcher eventDispatcher, PlayerEvent.Type<H> type, H handler) {
    this.eventDispatcher = eventDispatcher;
    this.type = type;
    this.handler = handler;
  }


  @Override
  public AddListenerPayload call() throws Exception {

    // Runs on whichever thread executes the task; an exception here leaves call and reaches the
    // waiting caller as an ExecutionException.
    ListenerRegistration listenerRegistration = eventDispatcher.addEventListener(type, handler);

    return new AddListenerPayload(listenerRegistration);
  }
}
