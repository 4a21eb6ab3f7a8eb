/*
 * Tracks a playback position against a copied Sequence and reports when the set of active content
 * changes. setSequence must come first: it copies the sequence, takes the duration from
 * SequenceInspector, and resets the position and state. update adds an offset to the stored
 * position and seek jumps to an absolute one. Both go through process, which finds the content
 * whose relative range contains the position, compares it with the set stored at the last change,
 * and fires and returns a ContentChange. adjust moves the position without firing, and process
 * then ignores changes until the position catches up.
 */
package com.calbeto.pdk.contentsequencer.impl.core;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.contentsequencer.api.data.Sequence;
import com.calbeto.pdk.contentsequencer.api.data.Track;
import com.calbeto.util.log.debug.Debug;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This class determines the content based on the position in the sequence
 */
public class ContentSequencerDefaultImpl implements ContentSequencer {

	private final HasValueChangeHandlers<ContentChange> contentHasValueChangeHandlers;
	private final SequenceInspector sequenceInspector;

	/**
	 * Upper bound that process accepts; set by setSequence, adjustDuration or updateDuration.
	 */
	private long duration;
	/**
	 * Taken from the inspector report in setSequence and cleared on the first adjustDuration, so
	 * the sequence is rewritten at most once per setSequence.
	 */
	private boolean endTimeNeedsDurationAdjust;
	private final ContentQuery contentQuery;
	/**
	 * Every item active at the last fired change, not only the newly added ones. process compares
	 * against it, and findContentAtPosition can subtract it.
	 */
	private Set<Content> lastChangedContent;
    /**
     * Position held when adjust was last called, or -1 when no adjustment is pending. While it is
     * set, process suppresses changes at earlier positions.
     */
    private long lastPositionBeforeAdjustedTime;
	private long position;
	private Sequence sequence;

    public ContentSequencerDefaultImpl() {
		contentHasValueChangeHandlers = new HasValueChangeHandlersTrait<>();
		sequenceInspector = new SequenceInspector();
		contentQuery = new ContentQuery();
		sequence = new Sequence();
		lastChangedContent = new LinkedHashSet<>();
        lastPositionBeforeAdjustedTime = -1;
        endTimeNeedsDurationAdjust = false;
	}

	/**
	 * Process inbound position update and notify if there is a chapter change.
	 * When the active content changes, an event is fired.
	 * @param position
	 * @param isSeeking
	 * @return the change in content, empty if there is none
	 * @throws IllegalArgumentException
	 */
	private ContentChange process(final long position, boolean isSeeking) throws IllegalArgumentException {

		// Positions outside 0..duration are rejected before any state changes, so a failed call
		// leaves the position untouched.
		if (position > duration) {
            Debug.get().warn("ContentSequencerDefaultImpl, process: position "+position+" position past duration " + duration);
			throw new IllegalArgumentException("position past duration");
		}
		if (position < 0) {
            Debug.get().warn("ContentSequencerDefaultImpl, process: position "+position+" before zero");
			throw new IllegalArgumentException("position before zero");
		}
        Debug.get().debug("ContentSequencerDefaultImpl, process: position "+this.position+" --> "+position);
        this.position = position;

        Set<Content> currentContent = new LinkedHashSet<>();
        // Gathers hits from every track into one set. Items compare by identity, so the comparison
        // below relies on the stored sequence handing back the same instances on each call.
        for (Track track : sequence.getTracks()) {
            contentQuery.findContentAtPosition(currentContent, position, track.getContents());
        }

		// Nothing fires when the active set is unchanged, including when both sets are empty.
		if (!currentContent.equals(lastChangedContent)) {

            // After adjust, a different set at a position below the pre-adjust position is
            // returned as an empty change, neither fired nor stored. Once the position reaches
            // that point, the marker clears and normal handling resumes. Example: adjusting at
            // 10000 by -2000 gives 8000, and updates below 10000 then report no changes.
            if (lastPositionBeforeAdjustedTime != -1) {
                if (position < lastPositionBeforeAdjustedTime) {
                    Debug.get().log("ContentSequencerDefaultImpl, process: " +
                            "recovering from time adjust, ignoring new chapter");
                    currentContent = new LinkedHashSet<>();
                    return new ContentChange(currentContent, position, false, isSeeking);
                } else {
                    Debug.get().log("ContentSequencerDefaultImpl, process: " +
                            "recovered from time adjust");
                    lastPositionBeforeAdjustedTime = -1;
                }
            }

            // This copy is taken before removeAll, so the stored set holds all active content
            // while the event carries only items that were not active before.
            Set<Content> activeContent = new LinkedHashSet<>(currentContent);
            currentContent.removeAll(lastChangedContent);

			// The first change after setSequence, or after a change to no active content, counts
			// as adjacent.
			boolean become_adjacent = lastChangedContent.isEmpty();

            /*
             * Look for the cases where we go to new content that is next in the sequence (within 250ms)
             */
            if (!become_adjacent) {
                for (Content newContent : currentContent) {
                    for (Content oldContent : lastChangedContent) {
                        // New content counts as adjacent when it starts less than 250 ms after
                        // some old item's absolute end; overlapping items give a negative
                        // difference, which also counts. Example: old ends at 60000 and new starts
                        // at 60100, a difference of 100.
                        if (newContent.getAbsoluteStartTime() - oldContent.getAbsoluteEndTime() < 250) {
                            become_adjacent = true;
                            break;
                        }
                    }
                    if (become_adjacent) break;
                }
            }

            // When items only ended, the removal leaves an empty set, and a change with no
            // contents still fires, non-adjacent because the loop had nothing to check.
            final ContentChange contentChange = new ContentChange(currentContent, position, become_adjacent, isSeeking);
			Debug.get().log("ContentSequencerDefaultImpl, found new chapters at position: " + position +
							", is isAdjacentChapter: " + become_adjacent);
			contentHasValueChangeHandlers.fireEvent(new ValueChangeEvent<>(contentChange));
			// The stored set holds all active content, so the next comparison is against the
			// full active set.
			lastChangedContent = activeContent;
			return contentChange;
		}
		// An unchanged set returns an empty change that handlers never see.
		return new ContentChange(new LinkedHashSet<Content>(), position, false, isSeeking);
	}

    @Override
    public void adjust(long positionMilli) {
        Debug.get().log("ContentSequencerDefaultImpl, adjust: " + position + " --> " + (position + positionMilli));
        // Records the pre-adjust position for process and shifts the position with no range check
        // or event. The resulting value is checked only on the next update.
        lastPositionBeforeAdjustedTime = position;
        position += positionMilli;
    }

    @Override
    public void adjustDuration(long durationMilli) {
        // Runs only once per setSequence, and only when the inspector reported content that needs
        // it.
        if (!endTimeNeedsDurationAdjust) {
            return;
        }
        endTimeNeedsDurationAdjust = false;

        // Example: duration 60000 and durationMilli 75000 give an offset of 15000, so a flagged
        // item ending at 60000 now ends at 75000, both relative and absolute.
        long offset = durationMilli - duration;
        Sequence newSequence = new Sequence();

        for (Track oldTrack : sequence.getTracks()) {
            Track newTrack = new Track();
            newSequence.addTrack(newTrack);

            for (Content oldContent : oldTrack.getContents()) {
                // Rebuilt items carry the flag as false and become new identities that no longer
                // match lastChangedContent. All other items are reused as the same instances.
                if (oldContent.isEndTimeNeedsDurationAdjust() && offset != 0) {
                    Content newContent = new Content(
                            oldContent.getStartTime(),
                            oldContent.getEndTime() + offset,
                            oldContent.getAbsoluteStartTime(),
                            oldContent.getAbsoluteEndTime() + offset,
                            oldContent.getSmilIndex(),
                            oldContent.getMediaURI(),
                            false, null);
                    newTrack.addContent(newContent);
                } else {
                    newTrack.addContent(oldContent);
                }
            }
        }

        // The duration is recomputed from the rewritten sequence rather than taken from
        // durationMilli.
        duration = sequenceInspector.inspect(newSequence).getSequenceDuration();
        sequence = newSequence;
    }

	@Override
	public Set<Content> findContentAtAbsolutePosition(long absolutePositionMilli) {
        Set<Content> currentContent = new LinkedHashSet<>();
        for (Track track : sequence.getTracks()) {
            contentQuery.findContentAtAbsolutePosition(currentContent, absolutePositionMilli, track.getContents());
        }
		return currentContent;
	}

	@Override
    public Set<Content> findContentAtPosition(long positionMilli, boolean excludeLastChanged) {
        Set<Content> currentContent = new LinkedHashSet<>();
        for (Track track : sequence.getTracks()) {
            contentQuery.findContentAtPosition(currentContent, positionMilli, track.getContents());
        }
		// With excludeLastChanged, items active at the last change are removed, leaving only those
		// that would be new. When the sets are equal the removal is skipped, so the full set is
		// returned.
		if (excludeLastChanged && !currentContent.equals(lastChangedContent)) {
			currentContent.removeAll(lastChangedContent);
		}
		return currentContent;
	}

	@Override
    public Content findNearestContentAfterAbsolutePosition(long positionMilli) {
        return contentQuery.findNearestContentAfterAbsolutePosition(positionMilli, sequence.getTracks());
	}

	@Override
    public Content findNearestContentBeforeAbsolutePosition(long absolutePositionMilli) {
        return contentQuery.findNearestContentBeforeAbsolutePosition(absolutePositionMilli, sequence.getTracks());
	}

	@Override
	public Content findNearestContentBeforePosition(int positionMilli) {
        // searches from the passed position
        return contentQuery.findNearestContentBeforePosition(positionMilli, sequence.getTracks());
	}

    @Override
	public HasValueChangeHandlers<ContentChange> getContentChangeHandler() {
		return contentHasValueChangeHandlers;
	}

    @Override
    public Set<Content> getCurrentContent() {
        // Returns the internal set, not a copy. It holds the content active at the last change.
        return lastChangedContent;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public Sequence getSequence() {
		return sequence;
	}

    @Override
    public ContentChange seek(final long position) throws IllegalArgumentException {
        Debug.get().log("ContentSequencerDefaultImpl, seek: position: " + position);
        // A seek cancels any pending adjust recovery, so the new position is processed normally
        // and flagged as seeking.
        lastPositionBeforeAdjustedTime = -1;
        return process(position, true);
    }

	/**
	 * Set the sequence. This will fail on null.  This will also reset the position and 
	 * content change.
	 * This also creates a copy of the sequence, so later modifications to the passed sequence are not seen.
	 * @param sequenceA
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setSequence(Sequence sequenceA) throws NullPointerException, IllegalArgumentException {
        Debug.get().log("ContentSequencerDefaultImpl, setSequence:");
        // A null sequence fails here with NullPointerException before any state changes.
        Track[] tracksA = sequenceA.getTracks();
        for (Track trackA : tracksA) {
            Content[] contentsA = trackA.getContents();
            for (Content contentA : contentsA) {
                Debug.get().log("ContentSequencerDefaultImpl, setSequence, content: " + contentA.getMediaURI()
                                + ", " + contentA.getAbsoluteStartTime() + ", " + contentA.getAbsoluteEndTime()
                                + ", " + contentA.getStartTime() + ", " + contentA.getEndTime());
            }
        }

        // Inspection runs on the caller's sequence before it is copied. The copy gets new Content
        // instances, so getSequence never returns the caller's objects.
        SequenceInspectorReport sequenceInspectorInfo = sequenceInspector.inspect(sequenceA);
        duration = sequenceInspectorInfo.getSequenceDuration();
        endTimeNeedsDurationAdjust = sequenceInspectorInfo.endTimeNeedsDurationAdjust();
        position = 0;
        lastPositionBeforeAdjustedTime = -1;
		sequence = new Sequence(sequenceA);
		// Clearing the stored set makes the first non-empty active set fire, marked adjacent.
		lastChangedContent = new LinkedHashSet<>();
	}

	@Override
    public ContentChange update(long positionMilli) throws IllegalArgumentException {
        Debug.get().debug("ContentSequencerDefaultImpl, update: progress: "+positionMilli+", position: "+position);
        // The offset is relative to the stored position: at 5000, update(1000) processes 6000, and
        // a negative offset moves back.
        positionMilli = position + positionMilli;
        return process(positionMilli, false);
    }

    @Override
    public void updateDuration(long durationMilli) {
        // Sets the bound used by process without touching the sequence or the duration-adjust
        // flag.
        duration = durationMilli;
    }

}
