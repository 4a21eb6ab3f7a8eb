/*
 * Turns a playlist into media through the MediaFactory and hands them to the timeline to load.
 * destroy and reset act only on the factory. The timeline is left to its own lifecycle.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaFactory;
import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.adk.timeline.timeline.api.TimelineLoader;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import javax.inject.Inject;

public class TimelineLoaderDefaultImpl implements TimelineLoader, Lifecycle {

    private final Timeline timeline;
    private final MediaFactory mediaFactory;

    @Inject
    public TimelineLoaderDefaultImpl(Timeline timeline, MediaFactory mediaFactory) {
        this.timeline = timeline;
        this.mediaFactory = mediaFactory;
    }

    @Override
    public void destroy() {
        mediaFactory.getLifecycle().destroy();
    }

    @Override
    public Timeline getTimeline() {
        return timeline;
    }

    @Override
    public void load(Playlist playlist) {
        // Every media of the playlist is created on the calling thread before the whole array is
        // passed to the timeline.
        Media[] medias = mediaFactory.create(playlist);
        timeline.load(medias);
    }

    @Override
    public void reset() {
        mediaFactory.reset();
    }

    /**
     * Returns itself as the lifecycle. Pause and resume do nothing.
     */
    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
