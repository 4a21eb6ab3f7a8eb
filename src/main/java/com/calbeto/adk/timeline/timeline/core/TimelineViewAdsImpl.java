/*
 * Presents each ad break as one continuous timeline, so player controls show position and duration
 * across all ads in the break rather than one ad. prepareMedias groups ad guids into blocks split
 * by content, the current media selects its block, and a position is the sum of the earlier ads'
 * durations plus the current ad's own position. seek turns a break-relative position back into a
 * guid and offset and fires a SeekRequest; start and pause fire StartRequest events. The variants
 * taking a media array rebuild the blocks locally and leave the fields untouched.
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

public class TimelineViewAdsImpl implements TimelineView, Timeline.View, HasTimelineFunctionalView, TimelineFunctionalView {
    private final HasValueChangeHandlers<SeekRequest> seekRequestHandler = new HasValueChangeHandlersTrait<>();
    private final HasValueChangeHandlers<StartRequest> startRequestHandler = new HasValueChangeHandlersTrait<>();
    /**
     * Ad breaks, each an ordered list of ad guids.
     */
    private final List<List<Integer>> adMedias = new ArrayList<>();
    private final Map<Integer, Media> allMedias = new HashMap<>();

    /**
     * The same list object as one element of adMedias, which lets setDead remove it from adMedias
     * by identity.
     */
    List<Integer> currentAdBlock;
    private Integer currentMedia;
    /**
     * Set while the current media belongs to no block, so seek does nothing until an ad in a block
     * becomes current.
     */
    private boolean disableSeek = false;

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

    @Override public void append(Media media) {
        if (media.getMediaType() != MediaType.AD)
            return;
        // append never starts a new block: every appended ad joins the last block, and only
        // prepareMedias splits ads into separate blocks.
        if (adMedias.isEmpty())
            adMedias.add(new ArrayList<Integer>());
        adMedias.get(adMedias.size() - 1).add(media.getLocation().getGuid());
        allMedias.put(media.getLocation().getGuid(), media);
    }

    @Override public void durationChange() {
        // ignore
    }

    @Override public MediaController.MediaPlayerControl asMediaPlayerControl() {
        // Requires currentMedia to name a guid in allMedias; otherwise get returns null before
        // getResource is called.
        return allMedias.get(currentMedia).getResource().asMediaPlayerControl();
    }

    @Override public int getCurrentPosition() {
        // -1 tells calculateCurrentPosition to read the live position from the current media.
        int res = calculateCurrentPosition(allMedias, currentMedia, currentAdBlock, -1);
        Debug.get().log(TimelineViewAdsImpl.class.getSimpleName() + ", getCurrentPosition: " + res);
        return res;
    }

    @Override public int getDuration() {
        int res = calculateDuration(allMedias, currentAdBlock);
        Debug.get().log(TimelineViewAdsImpl.class.getSimpleName() + ", getDuration: " + res);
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
        if (disableSeek)
            return;
        MediaPosition mediaPos = findMediaByPosition(allMedias, currentAdBlock, positionMs);
        if (mediaPos == null)
            return;
        // Carries the current and requested break positions together with the resolved ad guid and
        // the offset inside that ad.
        SeekRequest seekRequest = new SeekRequest(getCurrentPosition(), positionMs, mediaPos.getGuid(), mediaPos.getOffset(), 0, 0);
        seekRequestHandler.fireEvent(new ValueChangeEvent<SeekRequest>(seekRequest));
    }

    @Override public Location seekTo(Media[] allMedia, Media currentMedia, int positionMs) {
        List<List<Integer>> adMedias = new ArrayList<>();
        Map<Integer, Media> allMedias = new HashMap<>();

        prepareMedias(allMedia, allMedias, adMedias);
        List<Integer> adBlock = calculateCurrentAdBlock(adMedias, currentMedia);
        MediaPosition mediaPos = findMediaByPosition(allMedias, adBlock, positionMs);
        // Requires positionMs to lie inside the current media's block, because findMediaByPosition
        // returns null otherwise.
        return new Location(mediaPos.getGuid(), mediaPos.getOffset());
    }

    @Override public void setAllMedias(Media... allMedia) {
        allMedias.clear();
        adMedias.clear();
        prepareMedias(allMedia, allMedias, adMedias);
        // Keeps the current guid but recomputes its block from the new grouping, or null if that
        // guid is no longer an ad in any block.
        Media current = currentMedia == null ? null : allMedias.get(currentMedia);
        currentAdBlock = current == null ? null : calculateCurrentAdBlock(adMedias, current);
    }

    @Override public void setCurrentMedia(Media media) {
        List<Integer> adBlock = calculateCurrentAdBlock(adMedias, media);
        // Seek is blocked first and re-enabled only when the media is in a block; for any other
        // media the previous current guid and block remain but seeking stays off.
        disableSeek = true;
        if (adBlock != null) {
            currentAdBlock = adBlock;
            currentMedia = media.getLocation().getGuid();
            Debug.get().log(TimelineViewAdsImpl.class.getSimpleName() + ", setCurrentMedia success, guid: " + media.getLocation().getGuid());
            disableSeek = false;
        }
    }

    @Override public void setDead(Media media) {
        for (List<Integer> ad : adMedias)
            ad.remove((Integer) media.getLocation().getGuid());
        // Only the current block is dropped once empty; other emptied blocks stay in adMedias.
        if(currentAdBlock != null && currentAdBlock.isEmpty()) {
            adMedias.remove(currentAdBlock);
            currentAdBlock = null;
        }
    }

    @Override public void start() {
        startRequestHandler.fireEvent(new ValueChangeEvent<StartRequest>(new StartRequest(StartRequest.Type.START)));
    }

    /**
     * Returns the live list from adMedias, not a copy; the first block containing the guid wins.
     */
    private static List<Integer> calculateCurrentAdBlock(List<List<Integer>> adMedias, Media currentMedia) {
        for (List<Integer> ads : adMedias) {
            if (ads.contains(currentMedia.getLocation().getGuid())) {
                return ads;
            }
        }
        return null;
    }

    @Override public int getCurrentPosition(Media[] allMedia, Media currentMedia, int currentPosition) {
        List<List<Integer>> adMedias = new ArrayList<>();
        Map<Integer, Media> allMedias = new HashMap<>();

        prepareMedias(allMedia, allMedias, adMedias);
        List<Integer> adBlock = calculateCurrentAdBlock(adMedias, currentMedia);

        return calculateCurrentPosition(allMedias, currentMedia.getLocation().getGuid(), adBlock, currentPosition);
    }

    @Override public int getDuration(Media[] allMedia, Media currentMedia) {
        List<List<Integer>> adMedias = new ArrayList<>();
        Map<Integer, Media> allMedias = new HashMap<>();

        prepareMedias(allMedia, allMedias, adMedias);

        List<Integer> adBlock = calculateCurrentAdBlock(adMedias, currentMedia);

        return calculateDuration(allMedias, adBlock);
    }

    /**
     * Example: block [5, 6, 7] with durations 10000, 15000 and 20000, current 7 at 4000 gives
     * 10000 + 15000 + 4000 = 29000.
     */
    private static int calculateCurrentPosition(Map<Integer, Media> allMedias, Integer currentMedia, List<Integer> currentAdBlock, int currentPosition) {
        if (currentMedia == null || currentAdBlock == null || !allMedias.containsKey(currentMedia))
            return -1;

        int adBlockPosition = currentAdBlock.indexOf(currentMedia);

        if (adBlockPosition < 0)
            return -1;

        int skippedDuration = 0;

        if (currentPosition == -1)
            skippedDuration = allMedias.get(currentMedia).getCurrentPosition();
        else
            skippedDuration = currentPosition;

        for (int i = 0; i < adBlockPosition; i++) {
            skippedDuration += allMedias.get(currentAdBlock.get(i)).getDuration();
        }
        return skippedDuration;
    }

    /**
     * Returns -1 for a missing or empty block, otherwise the sum of its ads' durations.
     */
    private static int calculateDuration(Map<Integer, Media> allMedias, List<Integer> currentAdBlock) {
        if (currentAdBlock == null || currentAdBlock.isEmpty())
            return -1;
        int sum = 0;
        for (Integer i : currentAdBlock) {
            sum += allMedias.get(i).getDuration();
        }
        return sum;
    }

    /**
     * Example: [C1, A2, A3, C4, A5] gives blocks [[2, 3], [5]], while [C1, A2] gives [[], [2]],
     * since the first block is added before the loop. Only a preceding CONTENT media starts a new
     * block.
     */
    private static void prepareMedias(Media[] allMedia, Map<Integer, Media> allMedias, List<List<Integer>> adMedias) {
        for (Media media : allMedia) {
            allMedias.put(media.getLocation().getGuid(), media);
        }

        List<Integer> adBlock = new ArrayList<>();
        adMedias.add(adBlock);
        Media prviousMedia = null;
        for (Media media : allMedia) {
            if (media.getMediaType() == MediaType.AD) {
                if (prviousMedia != null && prviousMedia.getMediaType() == MediaType.CONTENT) {
                    adBlock = new ArrayList<Integer>();
                    adMedias.add(adBlock);
                }
                adBlock.add(media.getLocation().getGuid());
            }
            prviousMedia = media;
        }
    }

    private static MediaPosition findMediaByPosition(Map<Integer, Media> allMedias, List<Integer> currentAdBlock, int positionMs) {
        if (currentAdBlock == null)
            return null;

        int skippedDuration = 0;
        for (Integer mediaId : currentAdBlock) {
            Media m = allMedias.get(mediaId);
            int duration = m.getDuration();
            // Each ad covers a half-open range. With durations 10000 and 15000, 10000 maps to the
            // second ad at offset 0, and 25000 or more returns null.
            if (positionMs >= skippedDuration && (positionMs < skippedDuration + duration)) {
                return new MediaPosition(mediaId, positionMs - skippedDuration);
            }
            skippedDuration += duration;
        }
        return null;
    }

    @Override public TimelineFunctionalView asTimelineFunctionalView() {
        return this;
    }
}
