/*
 * Maps between positions on the presentation timeline and offsets into the current media file by
 * wrapping the content list in a single-track sequence held by the content sequencer. play
 * installs the sequence, records the media URL of the content at the start position, and seeks
 * there. Later lookups only consider content whose URL equals that recorded URL. update receives
 * the player's current time and advances the sequencer by the elapsed delta, with extra handling
 * after seeks and for SSA playlists. Content changes from the sequencer are relayed as
 * ChapterChange events through the seek handler.
 */
package com.calbeto.pdk.chapters.impl.core;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.chapters.api.data.ChapterChange;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.contentsequencer.api.data.Sequence;
import com.calbeto.pdk.contentsequencer.api.data.Track;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Set;

/**
 * Implements the {@link ContentMonitor} on top of a content sequencer, mapping positions relative to the absolute timeline
 * position.
 */
public class ChapterMonitorDefaultImpl implements ContentMonitor {
    /**
     * Set in play from the content at the start position; while it is null, getPlaybackPosition
     * returns -1 and no content matches.
     */
    private URL currentMediaURI;


    private final HasValueChangeHandlers<ChapterChange> chapterSeekHandler = new HasValueChangeHandlersTrait<ChapterChange>();
    /**
     * Last time passed to update, used to compute the elapsed delta; -1 means there is no
     * baseline, so the next update advances nothing. play, reset and seek clear it.
     */
    private long lastPlaybackCurrentTime = -1;
    /**
     * Absolute position of the last seek, or -1; the first update that reports a different time
     * clears it.
     */
    private long lastSeekDestination = -1;

    private final HasPlaylistInfo hasPlaylistInfo;
    private final ContentSequencer contentSequencer;

    @Inject
    public ChapterMonitorDefaultImpl(ContentSequencer contentSequencer, HasPlaylistInfo hasPlaylistInfo) {
        this.hasPlaylistInfo = hasPlaylistInfo;
        Debug.get().log("ChapterMonitorDefaultImpl, new " + ChapterMonitorDefaultImpl.class.getSimpleName() + "()");
        this.contentSequencer = contentSequencer;
        // Forwards only the first content in the change whose URL matches the current media,
        // copying the change position and both flags; a change with no matching content fires
        // nothing.
        this.contentSequencer.getContentChangeHandler().addValueChangeHandler(new ValueChangeHandler<ContentChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<ContentChange> event) {
                for (Content content : event.getValue().getContents()) {
                    if (content.getMediaURI().equals(currentMediaURI)) {
                        Debug.get().log("ChapterMonitorDefaultImpl, new chapter at: " + content.getStartTime() + ", " + content.getAbsoluteStartTime());
                        ChapterChange chapterChange = new ChapterChange(content, event.getValue().getChangedAtPosition(), event.getValue().isAdjacentChapter(), event.getValue().isSeeking());
                        chapterSeekHandler.fireEvent(new ValueChangeEvent<ChapterChange>(chapterChange));
                        break;
                    }
                }
            }
        });
    }

    /**
     * The time is invalid when the sequencer has no current content, when no content lies at
     * currentTime on the absolute timeline, or before play has set a media URL.
     */
    private boolean currentTimeIsInvalid(long currentTime, Set<Content> contentAtPosition) {
        if (contentAtPosition.isEmpty()) {
            Debug.get().log("ChapterMonitorDefaultImpl, getPlaybackPosition: no content for position: " + currentTime);
            return true;
        }

        Set<Content> absoluteContentAtPosition = contentSequencer.findContentAtAbsolutePosition(currentTime);
        if (absoluteContentAtPosition.isEmpty()) {
            Debug.get().log("ChapterMonitorDefaultImpl, getPlaybackPosition: no content for position: " + currentTime);
            return true;
        }


        if (currentMediaURI == null) {
            Debug.get().log("ChapterMonitorDefaultImpl, getPlaybackPosition: no content because currentMediaURI is null");
            return true;
        }
        return false;
    }

    /**
     * Maps a position through the content's two start times. For example, start time 30000 and
     * absolute start time 100000 turn position 35000 into 105000.
     */
    private long findNewPosition(long position, Content content) {
        long contentPositionOffset = position - content.getStartTime();
        return content.getAbsoluteStartTime() + contentPositionOffset;
    }

    /**
     * Wraps the whole list in one track of a new sequence.
     */
    private Sequence makeSequence(List<Content> mediaData) {
        Sequence sequence = new Sequence();
        Track track = new Track();
        track.addContent(mediaData);
        sequence.addTrack(track);
        return sequence;
    }

    /**
     * Uses the first content in the set's iteration order that has the current media URL, and
     * clears the update baseline. If no content matches, it returns -1, and that -1 becomes the
     * seek's absolute position.
     */
    private long seekToNewChapter(long position, Set<Content> contentAtPosition) {
        long newPosition;
        for (Content next : contentAtPosition) {
            if (next.getMediaURI().equals(currentMediaURI)) {
                newPosition = findNewPosition(position, next);
                reset();
                Debug.get().log("ChapteredMediaPlayerControl, seek, new chapter at: " + position + " (" + newPosition + ")");
                return newPosition;
            }
        }
        return -1;
    }

    /**
     * Used when the sequencer reports no content at the seek position. The position is mapped
     * through the current chapter instead, and an IllegalArgumentException is thrown when there is
     * no current chapter.
     */
    private long seekToSameChapter(long position) {
        ChapterChange currentChapterChange = getCurrentChapter();
        if (currentChapterChange == null) {
            throw new IllegalArgumentException("seek(" + position + ") found no chapters");
        }
        long newPosition = findNewPosition(position, currentChapterChange.getContent());
        Debug.get().log("ChapteredMediaPlayerControl, seek, within chapter to: " + position + " for absolute position " + newPosition);
        return newPosition;
    }

    /**
     * Accepts only positions from 0 up to, but not including, the sequencer duration. For example,
     * with a duration of 60000, seek(60000) throws.
     */
    private void validateSeek(long position) {
        if (position < 0) {
            throw new IllegalArgumentException("seek(" + position + ") less than zero");
        }
        if (position >= contentSequencer.getDuration()) {
            throw new IllegalArgumentException("seek(" + position + ") greater than " + contentSequencer.getDuration());
        }
    }

    /**
     * Returns the current content with the current media URL, using change position 0 and both
     * flags false, or null when no content matches.
     */
    @Override
    public ChapterChange getCurrentChapter() {
        for (Content content : contentSequencer.getCurrentContent()) {
            if (content.getMediaURI().equals(currentMediaURI)) {
                return new ChapterChange(content, 0, false, false);
            }
        }
        return null;
    }

    @Override
    public long getPlaybackPosition(long currentTime) {
        Set<Content> contentAtPosition = contentSequencer.getCurrentContent();
        long actualCurrentTime;

        if (currentTimeIsInvalid(currentTime, contentAtPosition)) {
            return -1;
        } else {
            for (Content content : contentAtPosition) {
                if (content.getMediaURI().equals(currentMediaURI)) {
                    // Reverses the mapping that seek uses. For example, current time 105000 in
                    // content with absolute start 100000 and start 30000 gives 35000. Results
                    // below -1 are clamped to -1.
                    actualCurrentTime = (currentTime - content.getAbsoluteStartTime()) + content.getStartTime();
                    if(actualCurrentTime < -1)
                        actualCurrentTime = -1;

                    Debug.get().log(String.format(
                        "ChapterMonitorDefaultImpl, getPlaybackPosition, currentTime: %s, currentChapter: %s - %s (%s - %s), Returning: %s",
                        currentTime,
                        content.getStartTime(), content.getEndTime(),
                        content.getAbsoluteStartTime(), content.getAbsoluteEndTime(),
                        actualCurrentTime));

                    return actualCurrentTime;
                }

            }
        }

        // Reached when there is current content but none of it has the current media URL.
        Debug.get().log("ChapterMonitorDefaultImpl, getPlaybackPosition: no matching url (" + currentMediaURI + ") for content at position: " + currentTime);
        return -1;
    }

    @Override
    public HasValueChangeHandlers<ChapterChange> getSeekHandler() {
        return chapterSeekHandler;
    }

    @Override
    public ContentChange play(List<Content> mediaData) throws MalformedURLException, NullPointerException, IllegalArgumentException {
        return play(mediaData, 0);
    }

    @Override
    public ContentChange play(List<Content> mediaData, int position) throws MalformedURLException, NullPointerException, IllegalArgumentException {
        // The baseline is cleared first, so even an empty list resets it; an empty list returns
        // null and leaves the sequencer untouched.
        lastPlaybackCurrentTime = -1;
        if (!mediaData.isEmpty()) {
            contentSequencer.setSequence(makeSequence(mediaData));
            // The media URL comes from the first content found at the start position; if the set
            // is empty, next() throws NoSuchElementException.
            final Set<Content> contentAtPosition = contentSequencer.findContentAtPosition(position, false);
            currentMediaURI = contentAtPosition.iterator().next().getMediaURI();
            // seek validates the position against the duration of the sequence just installed.
            return seek(position);
        }
        return null;
    }
    @Override
    public void reset() {
        Debug.get().log("ChapterMonitorDefaultImpl, reset lastPlaybackCurrentTime from: " + lastPlaybackCurrentTime);
        lastPlaybackCurrentTime = -1;
    }

    @Override
    public ContentChange seek(long position) throws IllegalArgumentException {
        Debug.get().log("ChapterMonitorDefaultImpl, seek to: " + position);
        validateSeek(position);
        // Clearing the baseline means the first update after the seek advances nothing.
        lastPlaybackCurrentTime = -1;
        // we need to know whether the seek was to a new content
        long absolutePosition;
        final Set<Content> contentAtPosition = contentSequencer.findContentAtPosition(position, true);
        if (contentAtPosition.isEmpty()) {
            absolutePosition = seekToSameChapter(position);
        } else {
            absolutePosition = seekToNewChapter(position, contentAtPosition);
        }
        // Remembered so that update can recognise the first report after the seek.
        lastSeekDestination = absolutePosition;

        // The sequencer seeks by the relative position, but the returned change carries the mapped
        // absolute position in place of the sequencer's own.
        ContentChange contentChangeResult = contentSequencer.seek(position);

        ContentChange result = new ContentChange(contentChangeResult.getContents(), absolutePosition, contentChangeResult.isAdjacentChapter(), contentChangeResult.isSeeking());
        return result;
    }

    @Override
    public void update(long currentTime) throws IllegalArgumentException {

        // For SSA playlists, a time outside all content snaps the sequencer to the nearest
        // content: the start of the next content if there is one, otherwise the end of the
        // previous content. The normal delta logic is skipped in that case.
        if(hasPlaylistInfo.getPlaylistInfo().isSSA()) {
            Set<Content> content = contentSequencer.findContentAtAbsolutePosition(currentTime);
            if(content.isEmpty()) {
                Debug.get().debug("ChapterMonitorDefaultImpl, update, no chapters in range of current time: "+currentTime);
                //look if current time is before any chapter
                Content nearestNextContent = contentSequencer.findNearestContentAfterAbsolutePosition(currentTime);
                if(nearestNextContent!=null){
                    // The gap from the sequencer position to the target start. A positive gap
                    // moves forward through update and a negative gap moves back through adjust.
                    // For example, a start of 30000 with the sequencer at 25000 gives
                    // update(5000).
                    long delta = nearestNextContent.getStartTime() - contentSequencer.getPosition();
                    Debug.get().debug("ChapterMonitorDefaultImpl, update, setting current time to "+nearestNextContent.getAbsoluteStartTime()+", progress: "+delta);
                    if(delta>0)
                        contentSequencer.update(delta);
                    if(delta<0)
                        contentSequencer.adjust(delta);
                    lastPlaybackCurrentTime = nearestNextContent.getAbsoluteStartTime();
                    return;
                }
                //look if current time is after any chapter
                Content nearsetPriorContent = contentSequencer.findNearestContentBeforeAbsolutePosition(currentTime);
                if(nearsetPriorContent!=null){
                    long delta = nearsetPriorContent.getEndTime() - contentSequencer.getPosition();
                    Debug.get().debug("ChapterMonitorDefaultImpl, update, setting current time to "+nearsetPriorContent.getAbsoluteEndTime()+", progress: "+delta);
                    if(delta>0) {
                        contentSequencer.update(delta);
                        // After the sequencer reaches the previous content's end, it is advanced
                        // by one more unit.
                        contentSequencer.update(1);
                    }
                    if(delta<0)
                        contentSequencer.adjust(delta);
                    lastPlaybackCurrentTime = nearsetPriorContent.getAbsoluteEndTime();
                    return;
                }
                // With no content before or after the time, only the baseline moves and the
                // sequencer is left alone.
                lastPlaybackCurrentTime = currentTime;
                return;
            }
        }
        // Elapsed time since the last update, or 0 when there is no baseline. For example, a last
        // time of 10000 and a current time of 10500 give 500.
        long delta = lastPlaybackCurrentTime < 0 ? 0 : currentTime - lastPlaybackCurrentTime;
        Debug.get().debug("ChapterMonitorDefaultImpl, update: " + currentTime + ", " + lastPlaybackCurrentTime + ", " + delta);

        // see if we just did a seek
        if (lastSeekDestination != -1 && lastSeekDestination != currentTime) {
            lastSeekDestination = -1;
            // we need to lower the content sequencer by the backwards delta
            if(delta<0) {
                contentSequencer.adjust(delta);
            }
        }

        lastPlaybackCurrentTime = currentTime;

        // A zero or negative delta leaves the sequencer unchanged at this step.
        if (delta > 0) {
            contentSequencer.update(delta);
        }
    }

    @Override
    public void updateDuration(long duration) {
        contentSequencer.adjustDuration(duration);
    }

}
