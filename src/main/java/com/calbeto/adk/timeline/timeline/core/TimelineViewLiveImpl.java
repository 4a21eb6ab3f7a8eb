/*
 * Serves a live stream timeline. It keeps the same guid and item collections as the content view,
 * but takes its duration and position from the current item's live player control. The duration is
 * the player's buffered length, and it becomes Integer.MAX_VALUE when there is no current item or
 * the buffer is shorter than the minimum DVR window from the player settings. That value blocks
 * start, pause and seek and makes the reported position 0. Seeks count back from zero: positive
 * times are clamped to 0, and times earlier than minus the duration are dropped.
 */
package com.calbeto.adk.timeline.timeline.core;

import android.widget.MediaController;

import com.calbeto.adk.player.settings.PlayerSettings;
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

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineViewLiveImpl implements TimelineView, Timeline.View, HasTimelineFunctionalView, TimelineFunctionalView {

    private final HasValueChangeHandlers<SeekRequest> seekRequestHandler = new HasValueChangeHandlersTrait<SeekRequest>();
    private final HasValueChangeHandlers<StartRequest> startRequestHandler = new HasValueChangeHandlersTrait<StartRequest>();
    private Integer currentMedia;
    private int viewDuration = -1;

    private final List<Integer> medias = new ArrayList<>();
    private final Map<Integer, Media> allMedias = new HashMap<>();
    private final PlayerSettings playerSettings;
    /**
     * Copy of the settings' minimum DVR window, read in the constructor and again on every
     * setAllMedias.
     */
    private int currentMinimumDVRWindow;

    @Inject
    public TimelineViewLiveImpl(PlayerSettings playerSettings) {
        this.playerSettings = playerSettings;
        this.currentMinimumDVRWindow = playerSettings.getMinimumDVRWindow();
    }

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

    private static int calculateCurrentPosition(Map<Integer, Media> allMedias, List<Integer> medias, Integer currentMedia, int currentMediaPosition) {
        if (currentMedia == null) {
            return -1;
        } else {
            int mediaIndex = medias.indexOf(currentMedia);
            if (mediaIndex < 0) { // if medias is empty, current will not be found here.
                return -1;
            }
            int duration = currentMediaPosition == -1 ? allMedias.get(currentMedia).getCurrentPosition() : currentMediaPosition;
            for (int i = 0; i < mediaIndex; i++) {
                duration += allMedias.get(medias.get(i)).getDuration();
            }
            return duration;
        }
    }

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

    private boolean disableSeek = false;

    @Override
    public void append(Media media) {
        // Only content items join the ordered guid list and the running duration.
        if (media.getMediaType() == MediaType.CONTENT) {
            medias.add(media.getLocation().getGuid());
            viewDuration += media.getDuration();
        }
        allMedias.put(media.getLocation().getGuid(), media);
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return allMedias.get(currentMedia).getResource().asMediaPlayerControl();
    }

    @Override
    public void durationChange() {
        // Only a single item whose duration is marked unknown takes that item's duration.
        if (viewDuration == Integer.MAX_VALUE - 1 && allMedias.values().size() == 1) {
            viewDuration = allMedias.values().iterator().next().getDuration();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Stays 0 when there is no usable window or no current item.
        int currentPosition = 0;
        if( getDuration() != Integer.MAX_VALUE && currentMedia != null){
            Media mediaToReportPositionOf = allMedias.get(currentMedia);
            if(mediaToReportPositionOf != null) {
                // The live player's long position is cast down to int.
                currentPosition = (int) mediaToReportPositionOf.getResource().asLiveMediaPlayerControl().getLiveCurrentPosition();
            }
        }
        Debug.get().log(TimelineViewLiveImpl.class.getSimpleName() + ", getCurrentPosition: " + currentPosition);

        return currentPosition;
    }
    @Override
    public int getDuration() {
        // No current item counts as having no seekable window.
        if(currentMedia == null) {
            return Integer.MAX_VALUE;
        }
        Media currentMediaMedia = allMedias.get(currentMedia);
        if(currentMediaMedia == null){
            return Integer.MAX_VALUE;
        }
        long duration = currentMediaMedia.getResource().asLiveMediaPlayerControl().getBufferDuration();
        // For example, with a window of 60000, a buffer of 30000 becomes Integer.MAX_VALUE while a
        // buffer of 120000 is returned as it is.
        if (duration < currentMinimumDVRWindow) {
            duration =  Integer.MAX_VALUE;
        }
        Debug.get().log(TimelineViewLiveImpl.class.getSimpleName() + ", getDuration: " + duration);
        // Buffer lengths above the int range are truncated by this cast.
        return (int)duration;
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
        // Pausing is not requested while there is no seekable window.
        if( getDuration() == Integer.MAX_VALUE){
            return;
        }
        startRequestHandler.fireEvent(new ValueChangeEvent<StartRequest>(new StartRequest(StartRequest.Type.PAUSE)));
    }

    @Override
    public void seek(int time) {
        // Seeks are dropped during non-content items, without a current item, or without a
        // seekable window.
        if (disableSeek || currentMedia == null || getDuration() == Integer.MAX_VALUE) {
            return;
        }

        // With a duration of 120000, a time of -150000 is dropped, while -30000 is sent as -30000.
        if(time < -1 *getDuration()){
            return;
        }

        if (allMedias.get(currentMedia) == null) {
            return;
        }
        Media media = allMedias.get(currentMedia);
        // Positive times are sent as 0, and the target is always the current item, with the same
        // value as both time and offset.
        seekRequestHandler.fireEvent(new ValueChangeEvent<SeekRequest>(
                new SeekRequest(
                    getCurrentPosition(),
                    (time > 0) ? 0 : time,
                    media.getLocation().getGuid(),
                    (time > 0) ? 0 : time,
                    media.getResource().asMediaPlayerControl().getCurrentPosition(),
                    media.getCurrentPosition()
                )
        ));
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
        // Picks up any change to the minimum window before the new items are loaded.
        currentMinimumDVRWindow = playerSettings.getMinimumDVRWindow();
        medias.clear();
        currentMedia = null;
        allMedias.clear();
        viewDuration = prepareMedias(media, medias, allMedias);
    }

    @Override
    public void setCurrentMedia(Media media) {
        if (media.getMediaType() != MediaType.CONTENT) {
            Debug.get().log(TimelineViewLiveImpl.class.getSimpleName() + ", setCurrentMedia is not content, ignoring");
            disableSeek = true;
            return;
        } else {
            Debug.get().log(TimelineViewLiveImpl.class.getSimpleName() + ", setCurrentMedia success ");
            disableSeek = false;
        }
        // Only reached for content items; non-content items keep the previous current item.
        currentMedia = media.getLocation().getGuid();
    }

    @Override
    public void setDead(Media media) {
        // The cast selects List.remove(Object); only listed content items reduce viewDuration.
        if (medias.remove((Integer) media.getLocation().getGuid())) {
            viewDuration -= media.getDuration();
        }
        if (medias.isEmpty()) {
            viewDuration = -1;
        }
        allMedias.remove(media.getLocation().getGuid());
    }

    @Override
    public void start() {
        // Starting is not requested while there is no seekable window.
        if( getDuration() == Integer.MAX_VALUE){
            return;
        }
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
        return getDuration();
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
