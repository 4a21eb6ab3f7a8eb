/*
 * Keeps an ordered queue of media entries and serves one object to both the business-side and the
 * track-side interfaces. Each entry is reached through a Position handle: the positions list holds
 * their order, queueEntries holds each position's data, and positionsByGuid finds a position from
 * a location guid. Seek, start, complete and remove look entries up by guid. get builds a fresh
 * Item on every call, using an offset from the latest seek if one applies and the current pause
 * flag. current stays null until start or a successful seek.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.timeline.business.api.BusinessQueue;
import com.calbeto.adk.timeline.business.api.Item;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.data.SeekLocation;
import com.calbeto.adk.timeline.tracks.api.TracksQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineQueueDefaultImpl implements BusinessQueue, TracksQueue {
    private final Map<Position, QueueEntry> queueEntries = new HashMap<>();
    /**
     * Offsets recorded by the latest seek; each seek clears this map first, so at most one
     * position carries an override at a time.
     */
    private final Map<Position, Integer> altOffsets = new HashMap<>();
    /**
     * Holds one position per guid; appending a second entry with the same guid replaces the
     * mapping, so the earlier position stays only in positions and queueEntries.
     */
    private final Map<Integer, Position> positionsByGuid  = new HashMap<>();
    private final List<Position> positions = new ArrayList<>();
    private Position current = null;
    private boolean pausing;

    /**
     * Stores no index. Neighbours are found by a linear indexOf on positions, so a removal shifts
     * them, and a removed position returns null both ways.
     */
    private class PositionDefaultImpl implements Position {
        @Override
        public Position next() {
            int idx = positions.indexOf(this);
            if (idx < 0 || idx + 1 >= positions.size())
                return null;
            return positions.get(idx + 1);
        }

        @Override
        public Position previous() {
            int idx = positions.indexOf(this);
            // idx < 1 covers both a removed position (-1) and the first one (0).
            if (idx < 1)
                return null;
            return positions.get(idx - 1);
        }
    }

    private Position append(QueueEntry entry) {
        Position pos = new PositionDefaultImpl();
        positions.add(pos);
        queueEntries.put(pos, entry);
        positionsByGuid.put(entry.location.getGuid(), pos);
        return pos;
    }

    @Override public void complete(Location location) {
        Position pos = find(location.getGuid());
        if (pos == null)
            return;
        QueueEntry queueEntry = queueEntries.get(pos);
        if (queueEntry == null)
            return;
        // Counts completions of this entry; get passes the count to each Item it builds.
        queueEntry.played++;
    }

    @Override public Position current() {
        return current;
    }

    @Override public Position find(int guid) {
        return positionsByGuid.get(guid);
    }

    @Override public Item get(Position pos) {
        QueueEntry entry = queueEntries.get(pos);
        if (entry == null)
            return null;

        Location location = entry.location;
        // Example: after a seek to guid 7 at offset 3000 with no next location, get on guid 7's
        // position returns a location at 3000 instead of the stored one.
        Integer offset = altOffsets.get(pos);
        if (offset != null)
            location = new Location(location.getGuid(), offset);

        // The pause flag is only copied into the returned Location; stored entries are never
        // changed by pause or unpause.
        return new Item(new Location(location, pausing), entry.patternFactors.noSkip(), entry.mediaType == MediaType.AD, entry.played);
    }

    @Override public void pause() {
        this.pausing = true;
    }

    @Override public void remove(Location location) {
        if (location == null)
            return;
        Position pos = positionsByGuid.remove(location.getGuid());
        if (pos == null)
            return;
        queueEntries.remove(pos);
        positions.remove(pos);
        altOffsets.remove(pos);
    }

    @Override public void seek(SeekLocation location) {
        if (location.getDestination() == null)
            return;

        Position pDest = find(location.getDestination().getGuid());
        if (pDest == null)
            return;
        current = pDest;
        // Overrides are dropped as soon as the destination is found, so an unknown next guid still
        // leaves no override while current has already moved.
        altOffsets.clear();
        if (location.getNext() == null) {
            // With no next location the destination's own offset is overridden; otherwise the
            // destination keeps its stored offset and only the next entry gets one.
            altOffsets.put(pDest, location.getDestination().getOffset());
            return;
        }

        Position pNext = find(location.getNext().getGuid());
        if (pNext == null)
            return;
        altOffsets.put(pNext, location.getNext().getOffset());
    }

    @Override public void start() {
        // Requires at least one entry; on an empty queue positions.get(0) throws
        // IndexOutOfBoundsException.
        current = positions.get(0);
    }

    @Override public void unpause() {
        this.pausing = false;
    }

    @Override public void start(Location home) {
        if (home == null)
            return;
        Position pos = find(home.getGuid());
        if (pos == null)
            return;
        current = pos;
    }

    public TimelineQueueDefaultImpl(QueueEntry... entries) {
        for (QueueEntry entry : entries)
            append(entry);
        // A new queue has no current position until start or seek is called.
        current = null;
    }

    @Override public void append(Location location, MediaType mediaType, PatternFactors patternFactors) {
        append(new QueueEntry(location, mediaType, patternFactors));
    }

    /**
     * Location, media type and pattern factors are fixed at construction; only the played count
     * changes.
     */
    public static class QueueEntry {
        private final Location location;
        private final MediaType mediaType;
        private final PatternFactors patternFactors;
        private int played = 0;

        public QueueEntry(Location location, MediaType mediaType, PatternFactors patternFactors) {
            this.location = location;
            this.mediaType = mediaType;
            this.patternFactors = patternFactors;
        }
    }
}
