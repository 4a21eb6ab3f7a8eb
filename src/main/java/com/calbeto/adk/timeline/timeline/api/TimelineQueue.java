/*
 * Exposes a queue both as a TracksQueue and as a BusinessQueue.
 */
package com.calbeto.adk.timeline.timeline.api;

import com.calbeto.adk.timeline.business.api.BusinessQueue;
import com.calbeto.adk.timeline.tracks.api.TracksQueue;

public interface TimelineQueue {
	TracksQueue asTracksQueue();
	BusinessQueue asBusinessQueue();
}
