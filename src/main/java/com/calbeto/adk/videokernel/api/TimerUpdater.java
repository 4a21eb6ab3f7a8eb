package com.calbeto.adk.videokernel.api;

/**
 * API definition of the object that knows how to maintain (update) a check in
 * with the timer system.
 *
 */
public interface TimerUpdater {

  /**
   * Callback method to give an implementation an opportunity to maintain a
   * heart beat.
   */
  public void update(long currentPosition);

}
