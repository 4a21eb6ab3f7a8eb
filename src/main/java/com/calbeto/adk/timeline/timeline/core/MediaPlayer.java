/*
 * Holds a timeline's media keyed by location guid and drives their playback. It resolves locations
 * to media, switches from one media to the next, and preloads the one after. Seeks run in two
 * steps: startSeek() only gathers the media involved into a SeekStart, and finishSeek() then acts
 * on it. Every added media is also registered with one MediaListener. Each switch calls listen(),
 * so only the new media's status events are forwarded. reset() destroys every media and drops all
 * listener registrations.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaStatus;
import com.calbeto.event.HasValueChangeHandlers;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

class MediaPlayer {

    /**
     * Insertion order is kept, so values() lists media in the order they were added. A second
     * media with the same guid replaces the first.
     */
    private final Map<Integer, Media> medias = new LinkedHashMap<Integer, Media>();
    private final MediaListener mediaListener = new MediaListener();

    /**
     * Returns null for a null location or an unknown guid, so callers may pass an absent next
     * location.
     */
    private Media find(Location location) {
        if (location == null) {
            return null;
        }
        return medias.get(location.getGuid());
    }

    private Media load(Location location) {
        Media media = find(location);
        if (media == null) {
            return null;
        }
        media.load(location.getOffset());
        return media;
    }

    Media add(Media media) {
        mediaListener.add(media);
        // Map.put returns the media previously stored under that guid, or null if there was none.
        return medias.put(media.getLocation().getGuid(), media);
    }

    public void destroy() {
        reset();
    }

    void finishSeek(SeekStart seekStart) {
        // For the same media, it only seeks inside it. For a different media, it stops the current
        // one and applies the destination's paused state. It then makes the destination the
        // listened media and seeks it. Finally it unloads the old media and preloads the next.
        if (seekStart.currentMedia.getLocation().getGuid() == seekStart.destinationMedia.getLocation().getGuid()) {
            seekStart.destinationMedia.seek(seekStart.destinationMediaOffset);
        } else {
            seekStart.currentMedia.release();
            seekStart.currentMedia.silentStop();
            if (seekStart.destinationLocation.isPaused()) {
                seekStart.destinationMedia.pause();
            } else {
                seekStart.destinationMedia.unpause();
            }
            // listen() runs before seek(), so the listener already treats the destination as
            // playing when the seek begins.
            mediaListener.listen(seekStart.destinationMedia).seek(seekStart.destinationMediaOffset);
            seekStart.currentMedia.unload();
            load(seekStart.nextLocation);
        }
    }

    HasValueChangeHandlers<MediaStatus> getPlayingMediaStatusHandler() {
        return mediaListener.getPlayingMediaStatusHandler();
    }

    Media loadAndStart(Location location, Location nextLocation) {
        Media media = find(location);
        if (media == null) {
            return null;
        }
        if (location.isPaused()) {
            media.pause();
        } else {
            media.unpause();
        }
        mediaListener.listen(media).loadAndStart(location.getOffset());
        load(nextLocation);
        return media;
    }

    public Media pause(Location location) {
        Media media = find(location);
        if (media == null) {
            return null;
        }
        media.pause();
        return media;
    }

    Media remove(Media media) {
        mediaListener.remove(media);
        return media;
    }

    public Media reset(Location location) {
        Media media = find(location);
        if (media != null){
            media.complete();
        }
        reset();
        return media;
    }

    Media start(Media currentMedia, Location location, Location nextLocation) {
        // The current media is released before the new one starts and unloaded after it. A
        // location with no media leaves nothing playing and returns null.
        currentMedia.release();
        Media media = find(location);
        if (media != null) {
            if (location.isPaused()) {
                media.pause();
            } else {
                media.unpause();
            }
            mediaListener.listen(media).start();
        }
        currentMedia.unload();
        load(nextLocation);
        return media;
    }

    SeekStart startSeek(Location currentLocation, Location destinationLocation, Location destinationFocus, Location nextLocation) {
        Media currentMedia = find(currentLocation);
        Media intendedDestinationMedia = find(destinationFocus);
        // Both the current media and the media for destinationFocus must exist. Otherwise null is
        // returned.
        if (currentMedia != null && intendedDestinationMedia != null) {
            // By constructor parameter order, the media found for destinationFocus lands in
            // destinationMedia, and the media found for destinationLocation, which may be null,
            // lands in intendedDestinationMedia. destinationFocus is stored as
            // destinationLocation, and its offset becomes the seek offset.
            return new SeekStart(currentMedia, find(destinationLocation), destinationFocus, intendedDestinationMedia, destinationFocus.getOffset(), nextLocation);
        } else {
            return null;
        }
    }

    Collection<Media> values() {
        return medias.values();
    }

    public void reset() {
        for (Media media : medias.values()) {
            media.getLifecycle().destroy();
        }
        medias.clear();
        mediaListener.reset();
    }

    public Media start(Location location) {
        Media media = find(location);
        if (media == null) {
            return null;
        }
        media.unpause();
        return media;
    }

    /**
     * Carries the result of startSeek() to finishSeek(). The private constructor means only
     * MediaPlayer creates it.
     */
    static class SeekStart {
        private final Media currentMedia;
        private final Location destinationLocation;
        private final Media destinationMedia;
        private final int destinationMediaOffset;
        private final Media intendedDestinationMedia;
        private final Location nextLocation;

        public Media getCurrentMedia() {
            return currentMedia;
        }

        public Media getDestinationMedia() {
            return destinationMedia;
        }

        public int getDestinationMediaOffset() {
            return destinationMediaOffset;
        }

        public Media getIntendedDestinationMedia() {
            return intendedDestinationMedia;
        }

        private SeekStart(Media currentMedia, Media intendedDestinationMedia, Location destinationLocation, Media destinationMedia, int destinationMediaOffset, Location nextLocation) {
            this.currentMedia = currentMedia;
            this.intendedDestinationMedia = intendedDestinationMedia;
            this.destinationLocation = destinationLocation;
            this.destinationMedia = destinationMedia;
            this.destinationMediaOffset = destinationMediaOffset;
            this.nextLocation = nextLocation;
        }
    }
}
