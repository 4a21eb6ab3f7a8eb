package com.calbeto.adk.videokernel.api;

/**
 * Designation of the object that knows how to provide raw time metrics for
 * the video implementation's currently-playing content.
 *
 */
public interface HasRawMetrics {

  /**
   * Get the current interface instance that contains the current time generating
   * logic.
   *
   * @return instance of the object that knows how to get the current playhead
   *         time.
   */
  public RawMetrics asRawMetrics();
}
