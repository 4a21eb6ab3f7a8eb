package com.calbeto.adk.timeline.tracks.impl;

import com.calbeto.adk.timeline.business.api.BusinessEngine;
import com.calbeto.adk.timeline.business.api.BusinessQueue;
import com.calbeto.adk.timeline.business.api.Item;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.data.PatternFactors;
import com.calbeto.adk.timeline.data.SeekLocation;
import com.calbeto.adk.timeline.timeline.api.TimelineQueue;
import com.calbeto.adk.timeline.timeline.api.TimelineQueueProvider;
import com.calbeto.adk.timeline.tracks.api.TrackEntry;
import com.calbeto.adk.timeline.tracks.api.Tracks;
import com.calbeto.adk.timeline.tracks.api.TracksQueue;

import javax.inject.Inject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Until warm or load runs, and again after complete, calls go to a no-op queue, so nothing here
 * throws for lack of a loaded timeline.
 */
public class TracksDefaultImpl implements Tracks {
  private final BusinessEngine businessEngine;
  /**
   * Keyed by guid, so a later entry with a repeated guid replaces the earlier one; seek checks its
   * bounds here.
   */
  private Map<Integer,TrackEntry> entriesByGuid;
  private final TimelineQueueProvider timelineQueueProvider;
  private TimelineQueue timelineQueue;

  @Inject
  public TracksDefaultImpl(BusinessEngine businessEngine, TimelineQueueProvider timelineQueueProvider) {
    entriesByGuid = new LinkedHashMap<>();
    this.timelineQueue = new TimelineQueueNoOp();
    this.businessEngine = businessEngine;
    this.timelineQueueProvider = timelineQueueProvider;
  }

  @Override
  public void append(TrackEntry toAppend) {
    // Ignored by the no-op queue, so appending before warm or after complete has no effect.
    timelineQueue.asTracksQueue().append(toAppend.getLocation(), toAppend.getMediaType(), toAppend.getPatternFactors());
  }

  @Override
  public Location complete() {
    // The location is read before the queue is dropped; once it is replaced, current reads from
    // the no-op queue.
    Location finishedLocation = businessEngine.current(timelineQueue.asBusinessQueue());
    timelineQueue = new TimelineQueueNoOp();
    return finishedLocation;
  }

  @Override
  public Location current() {
    return businessEngine.current(timelineQueue.asBusinessQueue());
  }

  /**
   * Handles the case of a track dying: removes it and starts the next one.
   * @return the new current Location
   */
  @Override
  public Location died() {
    // Both locations are read before the removal, because removing the current entry would change
    // what current and next report.
    Location currentLocation = businessEngine.current(timelineQueue.asBusinessQueue());
    Location nextLocation = businessEngine.next(timelineQueue.asBusinessQueue());
    timelineQueue.asTracksQueue().remove(currentLocation);
    timelineQueue.asTracksQueue().start(nextLocation);
    // After this, seek on the removed guid returns null.
    entriesByGuid.remove(currentLocation.getGuid());
    return nextLocation;
  }

  @Override
  public void load(TrackEntry... tracks) {
    // Replaces all entries and the queue, so any earlier timeline is discarded before starting.
    warm(tracks);
    timelineQueue.asTracksQueue().start();
  }

  /**
   * Completes the current location and starts the queue at the next one.
   * @return The new current Location
   */
  @Override
  public Location next() {
    // complete the current period
    Location complete = businessEngine.current(timelineQueue.asBusinessQueue());
    // The current period is completed before next is looked up, so the engine resolves next from
    // the state before start moves it.
    timelineQueue.asTracksQueue().complete(complete);

    // Fetch the next location and start the queue there.
    Location current = businessEngine.next(timelineQueue.asBusinessQueue());
    timelineQueue.asTracksQueue().start(current);
    return current;
  }

  @Override
  public void pause() {
    timelineQueue.asTracksQueue().pause();
  }

  /**
   * Seeks on the active content if it exists.
   * If the seek offset is beyond the content duration, then null is returned indicating nothing has been seeked.
   * If the guid does not exist, then null is returned also.
   *
   * @param mediaGuid     The Guid of the media to start seeking
   * @param seekOffsetInMs The amount in ms to seek to
   * @return A new current Location.
   */
  @Override
  public Location seek(int mediaGuid, int seekOffsetInMs) {
    // Is there content for the given Guid, and are we still within that content's duration ?
    if ((!entriesByGuid.containsKey(mediaGuid)) ||
            (seekOffsetInMs >= entriesByGuid.get(mediaGuid).getDuration())) {
      // Offsets run from 0 to duration minus 1; for example, with a 30000 ms entry, 30000 returns
      // null and 29999 seeks.
      return null;
    }
    // Reaching the engine requires a guid held by the current warm and not removed by died.
    SeekLocation timelineQueueSeekTo = businessEngine.seek(timelineQueue.asBusinessQueue(), mediaGuid, seekOffsetInMs);
    timelineQueue.asTracksQueue().seek(timelineQueueSeekTo);

    // The seek location may not be the same as the player's location, so we will return the player's location.
    return businessEngine.current(timelineQueue.asBusinessQueue());
  }

  @Override
  public Location showNext() {
    // Peeks only; unlike next, it neither completes nor starts anything.
    return businessEngine.next(timelineQueue.asBusinessQueue());
  }

  @Override
  public void unpause() {
    timelineQueue.asTracksQueue().unpause();
  }

  @Override
  public void warm(TrackEntry[] tracks) {
    // Cleared first so guids from a previous load cannot pass seek's check.
    entriesByGuid.clear();
    for (TrackEntry entry : tracks) {
      entriesByGuid.put(entry.getLocation().getGuid(), entry);
    }
    // The queue is swapped only after the map is filled, so both describe the same tracks.
    this.timelineQueue = timelineQueueProvider.get(tracks);
  }

  /**
   * Null-object queue: every mutation is ignored, and positions and items come back empty or null.
   */
  private static class TimelineQueueNoOp implements TimelineQueue, TracksQueue, BusinessQueue {
    @Override
    public BusinessQueue.Position current() { return new Position() { @Override public Position next() { return null; }
      @Override public Position previous() { return null; } }; }
    @Override
    public BusinessQueue.Position find(int guid) { return new Position() { @Override public Position next() { return null; }
      @Override public Position previous() { return null; } }; }
    @Override
    public void append(Location startLocation, MediaType mediaType, PatternFactors patternFactors) {}
    @Override
    public BusinessQueue asBusinessQueue() { return this; }
    @Override
    public TracksQueue asTracksQueue() { return this; }
    @Override
    public void complete(Location currentLocation) {}
    @Override
    public Item get(Position p) {
      return null;
    }
    @Override
    public void pause() {}
    @Override
    public void remove(Location currentLocation) {}
    @Override
    public void seek(SeekLocation seekLocation) {}
    @Override
    public void start(Location currentLocation) {        }
    @Override
    public void start() {}
    @Override
    public void unpause() {}
  }
}
