/*
 * Task that removes one registration on the thread running it; AdkEventBusAndroidImpl submits it
 * so removal happens on its worker thread.
 */
package com.calbeto.adk.player.event.impl.android;

import com.calbeto.adk.player.event.api.ListenerRegistration;

import java.util.concurrent.Callable;

public class CancelListenerCallable  implements Callable<CancelListenerPayload> {

  private final ListenerRegistration listenerRegistration;

  public CancelListenerCallable(ListenerRegistration listenerRegistration) {
    this.listenerRegistration = listenerRegistration;
  }

  /**
   * The empty payload only signals completion.
   */
  @Override
  public CancelListenerPayload call() throws Exception {

    listenerRegistration.remove();
    return new CancelListenerPayload();
  }
}
