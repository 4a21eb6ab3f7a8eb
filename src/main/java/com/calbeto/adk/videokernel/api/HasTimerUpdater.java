package com.calbeto.adk.videokernel.api;

/**
 * Designation of the object that knows how to maintain the video
 * implementation's heart beat / playhead tracker
 *
 */
public interface HasTimerUpdater {

  /**
   * Get the current instance that contains the current time maintenance logic.
   * 
   * @return instance of the object that knows how to maintain (frequently
   *         called update) the video implementation's underlying "heart-beat"
   */
  public TimerUpdater asTimerUpdater();
}
