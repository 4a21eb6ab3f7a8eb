/*
 * Computes, from a media list and its current media, the total duration, the position for an
 * offset and the Location a seek lands on.
 */
package com.calbeto.adk.timeline.timeline.api;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.media.api.Media;

public interface TimelineFunctionalView {
	int getDuration(Media[] medias, Media currentMedia);

	int getCurrentPosition(Media[] medias, Media currentMedia, int offset);

	Location seekTo(Media[] medias, Media currentMedia, int seekToPosition);
}
