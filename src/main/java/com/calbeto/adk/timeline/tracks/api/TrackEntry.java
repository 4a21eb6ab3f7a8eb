/*
 * Captures a media item's duration, type, pattern factors and guid for use as a timeline track;
 * the default Tracks implementation keys entries by that guid and rejects seeks whose offset
 * reaches the stored duration.
 */
package com.calbeto.adk.timeline.tracks.api;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.media.api.Media;

public class TrackEntry {
  private final int duration;
  private final Location location;
  private final MediaType mediaType;
  private final PatternFactors patternFactors;

  public TrackEntry(Media media) {
    this.duration = media.getDuration();
    // Only the guid is taken from the media's location; the second Location argument is always 0,
    // not copied from the media.
    this.location = new Location(media.getLocation().getGuid(), 0);
    this.mediaType = media.getMediaType();
    this.patternFactors = media.getPatternFactors();
  }

  public int getDuration() {
    return duration;
  }

  public Location getLocation() {
    return location;
  }

  public MediaType getMediaType() {
    return mediaType;
  }

  public PatternFactors getPatternFactors() {
    return patternFactors;
  }
}
