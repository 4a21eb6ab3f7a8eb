package com.calbeto.pdk.chapters.api;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.chapters.api.data.ChapterChange;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;

import java.net.MalformedURLException;
import java.util.List;

/**
 * Supports the mapping between media file offsets and presentation timeline positions based on
 * a sequence of chapters.
 */
public interface ContentMonitor {

    /**
     * Returns null when no current content matches the media URL being played.
     */
    ChapterChange getCurrentChapter();

    /**
     * Given the current position of the presentation, return the offset into the current media file.
     */
    long getPlaybackPosition(long currentTime);

    HasValueChangeHandlers<ChapterChange> getSeekHandler();

    /**
     * Same as play with a start position of zero.
     */
    ContentChange play(List<Content> mediaData) throws MalformedURLException, NullPointerException, IllegalArgumentException;

    ContentChange play(List<Content> mediaData, int startPosition) throws MalformedURLException, NullPointerException, IllegalArgumentException;

    /**
     * Clears only the stored playback time, so the next update reports no progress.
     */
    void reset();

    /**
     *
     * @param position position to seek to relative to release start time; position can also be outside any chapter
     * @return the content change resulting from the seek
     */
    ContentChange seek(long position) throws IllegalArgumentException;

    /**
     * Advances the sequencer by the time elapsed since the previous update.
     */
    void update(long currentTime) throws IllegalArgumentException;

    void updateDuration(long duration);

}
