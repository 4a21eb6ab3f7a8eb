/*
 * Implements the same timeline view contract, but each ad is treated alone, so position and
 * duration come from the current ad only. Medias are kept in insertion order by guid; seek and
 * seekTo do nothing, while start and pause fire StartRequest events. The variants taking a media
 * array build a temporary map from it and leave the fields untouched.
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

import java.util.LinkedHashMap;
import java.util.Map;

public class TimelineViewAdsLegacyImpl implements TimelineView, Timeline.View, HasTimelineFunctionalView, TimelineFunctionalView {
    private final HasValueChangeHandlers<SeekRequest> seekRequestHandler = new HasValueChangeHandlersTrait<>();
    private final HasValueChangeHandlers<StartRequest> startRequestHandler = new HasValueChangeHandlersTrait<>();
    /**
     * Insertion order is kept; putting a guid again replaces its media but keeps its original
     * slot.
     */
    private final Map<Integer, Media> allMedias = new LinkedHashMap<>();
    /**
     * -1 marks no current ad; position and duration then return -1 unless some media has guid -1.
     */
    private Integer currentMedia = -1;

    @Override public void append(Media media) {
        if (media.getMediaType() != MediaType.AD)
            return;
        allMedias.put(media.getLocation().getGuid(), media);
    }

    @Override public void durationChange() {
        // ignore
    }

    @Override public MediaController.MediaPlayerControl asMediaPlayerControl() {
        // Requires the current guid to be present in allMedias, since get returns null otherwise.
        return allMedias.get(currentMedia).getResource().asMediaPlayerControl();
    }

    @Override public int getCurrentPosition() {
        int res = calculateCurrentPosition(allMedias, currentMedia, -1);
        Debug.get().log(TimelineViewAdsLegacyImpl.class.getSimpleName() + ", getCurrentPosition: " + res);
        return res;
    }

    @Override public int getDuration() {
        int res = calculateDuration(allMedias, currentMedia);
        Debug.get().log(TimelineViewAdsLegacyImpl.class.getSimpleName() + ", getDuration: " + res);
        return res;
    }

    @Override public HasValueChangeHandlers<SeekRequest> getSeekRequestHandler() {
        return seekRequestHandler;
    }

    @Override public HasValueChangeHandlers<StartRequest> getStartRequestHandler() {
        return startRequestHandler;
    }

    @Override public void pause() {
        startRequestHandler.fireEvent(new ValueChangeEvent<StartRequest>(new StartRequest(StartRequest.Type.PAUSE)));
    }

    @Override public void seek(int positionMs) {
        // ignore
    }

    @Override public Location seekTo(Media[] allMedia, Media currentMedia, int positionMs) {
        // ignore
        return null;
    }

    @Override public void setAllMedias(Media... allMedia) {
        Debug.get().log(TimelineViewAdsLegacyImpl.class.getSimpleName() + ", setAllMedias start");
        allMedias.clear();
        // Reset because the new list may not contain the previous current ad.
        this.currentMedia = -1;
        // Unlike append, which keeps only ads, this stores every media passed in, content
        // included.
        prepareMedias(allMedias, allMedia);
    }

    @Override public void setCurrentMedia(Media media) {
        // A non-ad media leaves the previous current ad in place.
        if (media.getMediaType() != MediaType.AD) {
            Debug.get().log(TimelineViewAdsLegacyImpl.class.getSimpleName() + ", setCurrentMedia, not ad, ignored");
            return;
        }

        Debug.get().log(TimelineViewAdsLegacyImpl.class.getSimpleName() + ", setCurrentMedia: " + media.getLocation().getGuid());

        currentMedia = media.getLocation().getGuid();
    }

    @Override public void setDead(Media media) {
        // Removing the current ad makes getCurrentPosition and getDuration return -1 until another
        // ad is set current.
        allMedias.remove((Integer) media.getLocation().getGuid());
    }

    @Override public void start() {
        startRequestHandler.fireEvent(new ValueChangeEvent<StartRequest>(new StartRequest(StartRequest.Type.START)));
    }

    @Override public int getCurrentPosition(Media[] allMedia, Media currentMedia, int currentPosition) {
        LinkedHashMap<Integer, Media> allMedias = new LinkedHashMap<>();
        prepareMedias(allMedias, allMedia);
        // No media type check is made here, so a content media returns its own position.
        return calculateCurrentPosition(allMedias, currentMedia.getLocation().getGuid(), currentPosition);
    }

    @Override public int getDuration(Media[] allMedia, Media currentMedia) {
        LinkedHashMap<Integer, Media> allMedias = new LinkedHashMap<>();
        prepareMedias(allMedias, allMedia);
        return calculateDuration(allMedias, currentMedia.getLocation().getGuid());
    }

    private static int calculateCurrentPosition(Map<Integer, Media> allMedias, Integer currentMedia, int currentPosition) {
        if (!allMedias.containsKey(currentMedia))
            return -1;
        // -1 means read the live position from the media; any other value is returned as given.
        return currentPosition == -1 ? allMedias.get(currentMedia).getCurrentPosition() : currentPosition;
    }

    private static int calculateDuration(Map<Integer, Media> allMedias, Integer currentMedia) {
        if (!allMedias.containsKey(currentMedia))
            return -1;
        return allMedias.get(currentMedia).getDuration();
    }

    private static void prepareMedias(Map<Integer, Media> allMedias, Media[] allMedia) {
        // Clearing here lets any map passed in be filled from scratch with only the given medias.
        allMedias.clear();
        for (Media media : allMedia) {
            allMedias.put(media.getLocation().getGuid(), media);
        }
    }

    @Override public TimelineFunctionalView asTimelineFunctionalView() {
        return this;
    }
}
