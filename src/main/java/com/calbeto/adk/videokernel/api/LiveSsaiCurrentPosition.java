/*
 * Exposes a single int current-position value to callers.
 */
package com.calbeto.adk.videokernel.api;

public interface LiveSsaiCurrentPosition {
  int getCurrentPosition();
}
