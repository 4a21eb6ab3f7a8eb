/*
 * Playback control over a set of track entries: load or warm them, then move through them, most
 * calls returning a Location.
 */
package com.calbeto.adk.timeline.tracks.api;

import com.calbeto.adk.timeline.data.Location;

public interface Tracks {
 void append(TrackEntry toAppend);
 Location complete();
 Location current();
 Location died();
 void load(TrackEntry... tracks);
 Location next();
 void pause();
 Location seek(int mediaGuid, int timelineOffset);
 Location showNext();
 void unpause();
 void warm(TrackEntry[] tracks);
}
