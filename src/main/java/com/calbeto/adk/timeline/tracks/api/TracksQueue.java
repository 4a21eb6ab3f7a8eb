package com.calbeto.adk.timeline.tracks.api;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.data.SeekLocation;

/**
 * -------- Timeline Overview Representation------------------------------
 * | p1 |    p2    |      p3      |   p4  |      p5     |        p6    |
 * -----------------------------------------------------------------------
 * Legend:
 * p# = Period Track Item #
 * -----------------------------------------------------------------------
 */

public interface TracksQueue {
  /**
   * Inserts desired Media into the Timeline beginning at startLocation.
   */
  void append(Location startLocation, MediaType mediaType, PatternFactors patternFactors);

  /**
   * Notification that Media with the desired guid & offset is no longer playing.
   */
  void complete(Location currentLocation);

  /**
   * Suspends timeline progress without changing which media is current.
   */
  void pause();

  /**
   * Removes Media with the desired guid & offset from the Timeline
   */
  void remove(Location currentLocation);

  /**
   * Modifies Timeline's state such that the brought in
   * desired start position is reflected in the Timeline - NOT VIA appending
   */
  void seek(SeekLocation seekLocation);

  /**
   * Modifies Timeline's state such that the Media with the desired guid & offset becomes the Current Media
   */
  void start(Location currentLocation);
  /**
   * Starts the timeline at its own first position, with no location given.
   */
  void start();

  void unpause();
}
