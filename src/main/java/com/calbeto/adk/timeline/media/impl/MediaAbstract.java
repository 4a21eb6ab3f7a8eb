/*
 * Base for timeline media that keeps the location, media type, pattern factors and stream info
 * given at construction, and gives each instance its own handler for MediaStatus change events.
 * Subclasses read the protected fields directly; only the live flag is private and exposed through
 * isLive.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaStatus;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;

public abstract class MediaAbstract implements Media {
    protected final Location location;
    protected final MediaType mediaType;
    protected final PatternFactors patternFactors;
    protected final StreamInfo streamInfo;
    /**
     * Created per instance, so listeners added through getStatusHandler see only this media's
     * status changes.
     */
    protected final HasValueChangeHandlers<MediaStatus> mediaStatusHandler = new HasValueChangeHandlersTrait<>();
    private boolean isLive;

    public MediaAbstract(Location location, MediaType mediaType, PatternFactors patternFactors, StreamInfo streamInfo, boolean isLiveStream) {
        this.location = location;
        this.mediaType = mediaType;
        this.patternFactors = patternFactors;
        this.streamInfo = streamInfo;
        this.isLive = isLiveStream;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public PatternFactors getPatternFactors() {
        return patternFactors;
    }

    @Override
    public HasValueChangeHandlers<MediaStatus> getStatusHandler() {
        return mediaStatusHandler;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }
}
