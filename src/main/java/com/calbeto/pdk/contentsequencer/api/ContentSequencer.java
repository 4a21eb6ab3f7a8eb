package com.calbeto.pdk.contentsequencer.api;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.contentsequencer.api.data.Sequence;

import java.util.Set;

/**
 * This module is responsible for managing progress against a sequence of content.
 */
public interface ContentSequencer {

    /**
     * Update the position with an offset.
     * This can be used to adjust the tracking,
     * successive call to update will be calculated based on passed in offset.
     * @param offsetInMilliseconds
     */
    void adjust(long offsetInMilliseconds);

    /**
     * Adjust the duration.
     * This only has an effect if the sequence contains content whose end time needs a duration adjustment.
     * @param durationInMilliseconds
     */
    void adjustDuration(long durationInMilliseconds);

    /**
     * Find the content that is active at the absolute position
     * @param absoluteProgressInMilliseconds
     * @return the active content
     */
    Set<Content> findContentAtAbsolutePosition(long absoluteProgressInMilliseconds);

    /**
     * Find active content at position
     * @param progressInMilliseconds
     * @param excludeLastChanged
     * @return the active content
     */
    Set<Content> findContentAtPosition(long progressInMilliseconds, boolean excludeLastChanged);

    /**
     * Find the next content after the absolute position
     * @param absoluteProgressInMilliseconds
     * @return Content or null if there isn't next content
     */
    Content findNearestContentAfterAbsolutePosition(long absoluteProgressInMilliseconds);

    /**
     * Find the next content before the absolute position
     * @param absoluteProgressInMilliseconds
     * @return Content or null if there isn't next content
     */
    Content findNearestContentBeforeAbsolutePosition(long absoluteProgressInMilliseconds);

    /**
     * Find the next content before the last position
     * @param progressInMilliseconds
     * @return Content or null if there isn't next content
     */
    Content findNearestContentBeforePosition(int progressInMilliseconds);

    /**
     * Handlers receive the same ContentChange that update or seek returns, sent only when the
     * active content changes.
     */
    HasValueChangeHandlers<ContentChange> getContentChangeHandler();

    /**
     * Return the current active content.
     * @return X>=0 items
     */
    Set<Content> getCurrentContent();

    /**
     * The duration in milliseconds of the sequence
     * @return the duration
     */
    long getDuration();

    /**
     * Get the current progress
     * @return time relative to the duration
     */
    long getPosition();

    /**
     * Get sequence associated with the contentSequencer
     * @return Sequence
     */
    Sequence getSequence();

    /**
     * Seek the sequencer to a position.
     * @param position
     * @return the change in content, empty if there is none
     * @throws IllegalArgumentException
     */
    ContentChange seek(long position) throws IllegalArgumentException;

    /**
     * Set the sequence. This will fail on null.  This will also reset the position and
     * content change.
     * This also creates a copy of the sequence, so later modifications to the passed sequence are not seen.
     * @param sequence
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    void setSequence(Sequence sequence) throws NullPointerException, IllegalArgumentException;

    /**
     * Update the position with an offset.
     * This can be used to adjust the tracking,
     * successive call to update will be calculated based on last update position + offset.
     * @param offsetInMilliseconds
     * @return the change in content, empty if there is none
     */
    ContentChange update(long offsetInMilliseconds) throws IllegalArgumentException;

    /**
     * Set the duration.
     * @param durationInMilliseconds
     */
    void updateDuration(long durationInMilliseconds);

}
