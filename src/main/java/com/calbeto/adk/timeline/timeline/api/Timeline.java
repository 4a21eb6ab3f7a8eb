/*
 * A Timeline loads or appends media and publishes TimelineEvents through its handler. Views
 * receive the current media, the full list, appended media, duration changes and dead media. They
 * send StartRequest and SeekRequest back through their handlers.
 */
package com.calbeto.adk.timeline.timeline.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.event.HasValueChangeHandlers;

public interface Timeline extends HasLifecycle {

	void append(Media... media);

	void cancel();

	void load(Media... medias);

	HasValueChangeHandlers<TimelineEvent> getTimelineEventHandler();

	public interface HasViews {
		View[] getViews();
	}

	public interface View {
		void setCurrentMedia(Media currentMedia);

		void setAllMedias(Media... medias);

		void append(Media media);

		void durationChange();

		HasValueChangeHandlers<StartRequest> getStartRequestHandler();

		void setDead(Media media);
		
		HasValueChangeHandlers<SeekRequest> getSeekRequestHandler();
	}
}
