/*
 * Keeps a timeline of content items laid end to end. It holds their guids in play order, every
 * item by guid, and a running total duration. Timeline times map to a guid plus an offset by
 * summing the durations of the content items before it. Start, pause and seek are not carried out
 * here; they are fired as requests on two handler objects for listeners to act on. setAllMedias
 * rebuilds the state, append and setDead change it, and setCurrentMedia must name a content item
 * before positions or seeks can be reported. The methods taking a Media array build their own
 * local collections and leave this view's state untouched.
 */
package com.calbeto.adk.timeline.timeline.core;

import android.widget.MediaController;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.timeline.api.HasTimelineFunctionalView;
import com.calbeto.adk.timeline.timeline.api.SeekRequest;
import com.calbeto.adk.timeline.timeline.api.StartRequest;
import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.adk.timeline.timeline.api.TimelineFunctionalView;
import com.calbeto.adk.timeline.timeline.api.TimelineView;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineViewContentImpl implements TimelineView, Timeline.View, HasTimelineFunctionalView, TimelineFunctionalView {

    /**
     * Listeners registered here receive the seek requests built by seek; this view never moves a
     * player itself.
     */
    private final HasValueChangeHandlers<SeekRequest> seekRequestHandler = new HasValueChangeHandlersTrait<SeekRequest>();
    /**
     * Listeners registered here receive the START and PAUSE requests fired by start and pause.
     */
    private final HasValueChangeHandlers<StartRequest> startRequestHandler = new HasValueChangeHandlersTrait<StartRequest>();
    /**
     * Guid of the content item now playing. It stays null until setCurrentMedia receives a content
     * item, and setAllMedias resets it to null.
     */
    private Integer currentMedia;
    /**
     * -1 means no content. durationChange treats Integer.MAX_VALUE - 1 as an unknown duration
     * still to be filled in.
     */
    private int viewDuration = -1;

    /**
     * Guids of content items only, in play order; only these count toward timeline time.
     */
    private final List<Integer> medias = new ArrayList<>();
    /**
     * Every item by guid, non-content ones included, so any current or dead item can still be
     * looked up.
     */
    private final Map<Integer, Media> allMedias = new HashMap<>();

    /**
     * Refills both collections from the array and returns the summed content duration. An empty
     * array gives -1, but an array with no content items gives 0. For example, content 10000,
     * non-content 5000 and content 20000 give 30000, with two guids listed.
     */
    private static int prepareMedias(Media[] media, List<Integer> medias, Map<Integer, Media> allMedias) {
        medias.clear();
        allMedias.clear();
        for (Media myMedia : media) {
            allMedias.put(myMedia.getLocation().getGuid(), myMedia);
        }

        if (media.length == 0) {
            return -1;
        }
        int totalDuration = 0;
        for (Media myMedia : media) {
            if (myMedia.getMediaType() == MediaType.CONTENT) {
                totalDuration += myMedia.getDuration();
                medias.add(myMedia.getLocation().getGuid());
            }
        }
        return totalDuration;
    }

    /**
     * Adds the durations of the content items before the current one to the position inside it.
     * With A at 10000 and B at 20000, and B current at 4000, the result is 14000; a missing
     * current item gives -1.
     */
    private static int calculateCurrentPosition(Map<Integer, Media> allMedias, List<Integer> medias, Integer currentMedia, int currentMediaPosition) {
        if (currentMedia == null) {
            return -1;
        } else {
            int mediaIndex = medias.indexOf(currentMedia);
            if (mediaIndex < 0) { // if medias is empty, current will not be found here.
                return -1;
            }
            // A currentMediaPosition of -1 means the item is asked for its own position instead of
            // the caller supplying one.
            int duration = currentMediaPosition == -1 ? allMedias.get(currentMedia).getCurrentPosition() : currentMediaPosition;
            for (int i = 0; i < mediaIndex; i++) {
                duration += allMedias.get(medias.get(i)).getDuration();
            }
            return duration;
        }
    }

    /**
     * Each item covers the half-open range from elapsed to elapsed plus its duration. With A at
     * 10000 and B at 20000, position 10000 gives B at offset 0, while 30000 or any negative
     * position gives null.
     */
    private static MediaPosition findMediaByPosition(Map<Integer, Media> allMedias, List<Integer> medias, int position) {
        int elapsedPosition = 0;
        for (Integer key : medias) {
            final Media media = allMedias.get(key);
            final int duration = media.getDuration();
            if (position >= elapsedPosition && position < elapsedPosition + duration) {
                return new MediaPosition(key, position - elapsedPosition);
            }
            elapsedPosition += duration;
        }
        return null;
    }

    /**
     * Set while the current item is not content, so seek requests are dropped during such items.
     */
    private boolean disableSeek = false;

    /**
     * Only content grows the timeline. viewDuration starts at -1 as "no content", so the first
     * append of 30000 onto -1 yields 30000.
     */
    @Override
    public void append(Media media) {
        if (media.getMediaType() == MediaType.CONTENT) {
            medias.add(media.getLocation().getGuid());
            viewDuration = (viewDuration == -1 ? 0 : viewDuration) + media.getDuration();
        }
        // Non-content items are registered too, but they add nothing to the order or the duration.
        allMedias.put(media.getLocation().getGuid(), media);
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        // Needs a current item that is still present in allMedias.
        return allMedias.get(currentMedia).getResource().asMediaPlayerControl();
    }

    @Override
    public void durationChange() {
        Debug.get().log(TimelineViewContentImpl.class.getSimpleName() + ", durationChange, current duration is unknown: " + (viewDuration == Integer.MAX_VALUE - 1));
        // Acts only while the duration is marked unknown; any other value is left as it is.
        if (viewDuration == Integer.MAX_VALUE - 1) {
            int newDuration = 0;
            // With several items, it sums content durations in order until it reaches the first
            // item whose duration is unknown. That item's player duration then replaces, rather
            // than adds to, the sum so far.
            if (allMedias.values().size() != 1) {
                for (Integer media : medias) {
                    final Media myMedia = allMedias.get(media);
                    if (!myMedia.isDurationKnown()) {
                        final Media currentViewMedia = allMedias.get(currentMedia);
                        if (currentViewMedia == null) {
                            // just use the passed in media
                            newDuration = myMedia.getResource().asMediaPlayerControl().getDuration();
                        } else {
                            // Use the media controls duration
                            final MediaController.MediaPlayerControl currentPlayerControl = currentViewMedia.getResource().asMediaPlayerControl();
                            newDuration = currentPlayerControl.getDuration();
                        }
                        break; // abort, remaining medias are positioned after this
                    } else {
                        newDuration += myMedia.getDuration();
                    }
                }
            } else {
                // With exactly one item, that item's own duration is the timeline duration.
                newDuration = allMedias.values().iterator().next().getDuration();
            }
            Debug.get().log(TimelineViewContentImpl.class.getSimpleName() + ", durationChange " + viewDuration + " --> " + newDuration);
            viewDuration = newDuration;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Passing -1 makes the current item report its own position.
        int currentPosition = calculateCurrentPosition(allMedias, medias, currentMedia, -1);
        Debug.get().log(TimelineViewContentImpl.class.getSimpleName() + ", getCurrentPosition: " + currentPosition);
        return currentPosition;
    }

    @Override
    public int getDuration() {
        Debug.get().log(TimelineViewContentImpl.class.getSimpleName() + ", getDuration: " + viewDuration);
        return viewDuration;
    }

    @Override
    public HasValueChangeHandlers<SeekRequest> getSeekRequestHandler() {
        return seekRequestHandler;
    }

    @Override
    public HasValueChangeHandlers<StartRequest> getStartRequestHandler() {
        return startRequestHandler;
    }

    @Override
    public void pause() {
        // Only announces the request; the listeners on startRequestHandler do the pausing.
        startRequestHandler.fireEvent(new ValueChangeEvent<StartRequest>(new StartRequest(StartRequest.Type.PAUSE)));
    }

    @Override
    public void seek(int time) {
        Media media = allMedias.get(currentMedia);
        // Live items accept only a seek to time 0.
        if (media!=null && media.isLive() && time != 0) {
            return; //live does not seek
        }
        if (disableSeek) {
            return;
        }
        // When no content item covers the time, the request carries Integer.MIN_VALUE for both
        // guid and offset.
        final MediaPosition position = findMediaByPosition(allMedias, medias, time);
        int guid = Integer.MIN_VALUE;
        int offset = Integer.MIN_VALUE;
        if (position != null) {
            guid = position.getGuid();
            offset = position.getOffset();
        }

        // Without a current content item there is no player position to report, so no request
        // is fired.
        media = allMedias.get(currentMedia);
        if (media == null) {
            return;
        }
        // The request carries the timeline position before the seek, the target time, the target
        // guid and offset, and the current player and item positions.
        seekRequestHandler.fireEvent(new ValueChangeEvent<SeekRequest>(new SeekRequest(getCurrentPosition(), time, guid, offset,
                media.getResource().asMediaPlayerControl().getCurrentPosition(), media.getCurrentPosition())));
    }

    @Override
    public Location seekTo(Media[] medias, Media currentMedia, int position) {
        List<Integer> medias1 = new ArrayList<Integer>();
        Map<Integer, Media> allMedias1 = new HashMap<Integer, Media>();

        prepareMedias(medias, medias1, allMedias1);
        final MediaPosition mediaPosition = findMediaByPosition(allMedias1, medias1, position);
        return new Location(mediaPosition.getGuid(), mediaPosition.getOffset());
    }

    @Override
    public void setAllMedias(Media... media) {
        medias.clear();
        // Clearing the current item means setCurrentMedia must be called again before seeks are
        // sent.
        currentMedia = null;
        allMedias.clear();
        // An empty array leaves the duration at -1, meaning no content.
        viewDuration = prepareMedias(media, medias, allMedias);
    }

    @Override
    public void setCurrentMedia(Media media) {
        // A non-content item leaves currentMedia unchanged but blocks seeking until content is set
        // again.
        if (media.getMediaType() != MediaType.CONTENT) {
            Debug.get().log(TimelineViewContentImpl.class.getSimpleName() + ", setCurrentMedia is not content, ignoring");
            disableSeek = true;
            return;
        } else {
            Debug.get().log(TimelineViewContentImpl.class.getSimpleName() + ", setCurrentMedia success ");
            disableSeek = false;
        }
        currentMedia = media.getLocation().getGuid();
    }

    @Override
    public void setDead(Media media) {
        // The cast makes this List.remove(Object) rather than remove(int index). Only content
        // items were in medias, so only they reduce the duration.
        if (medias.remove((Integer) media.getLocation().getGuid())) {
            viewDuration -= media.getDuration();
        }
        if (medias.isEmpty()) {
            // With no content left, the duration returns to the no-content marker -1.
            viewDuration = -1;
        }
        allMedias.remove(media.getLocation().getGuid());
    }

    @Override
    public void start() {
        startRequestHandler.fireEvent(new ValueChangeEvent<StartRequest>(new StartRequest(StartRequest.Type.START)));
    }

    @Override
    public int getCurrentPosition(Media[] medias, Media currentMedia, int currentMediaPosition) {
        List<Integer> medias1 = new ArrayList<Integer>();
        Map<Integer, Media> allMedias1 = new HashMap<Integer, Media>();

        prepareMedias(medias, medias1, allMedias1);
        return calculateCurrentPosition(allMedias1, medias1, currentMedia.getLocation().getGuid(), currentMediaPosition);
    }

    @Override
    public int getDuration(Media[] medias, Media currentMedia) {
        List<Integer> medias1 = new ArrayList<Integer>();
        Map<Integer, Media> allMedias1 = new HashMap<Integer, Media>();

        return prepareMedias(medias, medias1, allMedias1);
    }

    /**
     * A target inside the timeline: the content item's guid and the offset within that item.
     */
    private static class MediaPosition {

        private final int guid;
        private final int offset;

        public int getGuid() {
            return guid;
        }

        public int getOffset() {
            return offset;
        }

        private MediaPosition(int guid, int offset) {
            this.guid = guid;
            this.offset = offset;
        }
    }

    @Override
    public TimelineFunctionalView asTimelineFunctionalView() {
        return this;
    }

}
