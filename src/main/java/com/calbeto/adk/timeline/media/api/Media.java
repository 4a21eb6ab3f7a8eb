/*
 * Control contract for one timeline entry, either content or an ad: loading at a seek time, start,
 * pause, seek, stop and unload, plus position, duration and live queries. Status changes go out as
 * MediaStatus values through the handler from getStatusHandler, and getResource exposes the player
 * resource underneath. The methods that take a seek time declare IllegalArgumentException.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.event.HasValueChangeHandlers;

public interface Media extends HasLifecycle
{
    Location getLocation();

    void loadAndStart( final int seekTimeMillis ) throws IllegalArgumentException;

    void load( final int seekTimeMillis ) throws IllegalArgumentException;

    void unpause();

    void pause();

    void start();

    void stop();

    void unload();

    void seek( final int seekTimeMillis ) throws IllegalArgumentException;

    void complete();

    MediaType getMediaType();

    Resource getResource();

    int getCurrentPosition();

    void release();

    HasValueChangeHandlers<MediaStatus> getStatusHandler();

    boolean isLive();

    boolean isDurationKnown();

    int getDuration();

    PatternFactors getPatternFactors();

    void silentStop();
}
