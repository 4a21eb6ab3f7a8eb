package com.calbeto.adk.videokernel.api;

/**
 * The API that defines the time keeping needed by VideoImplementation. The
 * current position is the frame of media data that the VideoImplementation is
 * presently displaying (rendering).
 *
 */
public interface RawMetrics {

  /**
   * Retrieves the current playhead position time.
   *
   * @return return the time in milliseconds currently being rendered.
   *
   */
  public int getCurrentPosition();
}
