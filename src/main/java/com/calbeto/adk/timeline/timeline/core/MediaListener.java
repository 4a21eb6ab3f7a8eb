/*
 * Forwards status events to one shared set of handlers, but only those from the media currently
 * playing. Each added media gets the same inner handler on its status source. listen() names the
 * playing media, and remove() marks media whose later events are dropped. An event passes when a
 * playing media is set, its media is not marked removed, and its location guid equals the playing
 * media's guid. reset() unregisters the inner handler from every media added so far.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.media.api.MediaStatus;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MediaListener {

    /**
     * Set by listen(). While it is still null, every event is dropped.
     */
    private Media playingMedia;
    private final HasValueChangeHandlers<MediaStatus> playingMediaStatusHandler = new HasValueChangeHandlersTrait<MediaStatus>();
    private final PlayingMediaValueChangeHandler playingMediaValueChangeHandler = new PlayingMediaValueChangeHandler();
    private List<HandlerRegistration> playingMediaHandlerRegistrations = new ArrayList<HandlerRegistration>();
    private Set<Media> removedMedias = new HashSet<Media>();

    Media add(Media media) {
        // The registration is kept so that reset() can undo it. Adding the same media twice
        // registers the handler twice, so each of its events is forwarded twice.
        playingMediaHandlerRegistrations.add(media.getStatusHandler().addValueChangeHandler(playingMediaValueChangeHandler));
        return media;
    }

    HasValueChangeHandlers<MediaStatus> getPlayingMediaStatusHandler() {
        return playingMediaStatusHandler;
    }

    Media listen(Media playingMedia) {
        this.playingMedia = playingMedia;
        return playingMedia;
    }

    Media remove(Media media) {
        removedMedias.add(media);
        return media;
    }

    void reset() {
        // Removes from the front until the list is empty, so each registration is removed exactly
        // once and later add() calls start from an empty list.
        while (!playingMediaHandlerRegistrations.isEmpty()) {
            playingMediaHandlerRegistrations.remove(0).removeHandler();
        }
    }

    private class PlayingMediaValueChangeHandler implements ValueChangeHandler<MediaStatus> {
        @Override
        public void onValueChange(ValueChangeEvent<MediaStatus> event) {
            if (playingMedia != null
                    && !removedMedias.contains(event.getValue().getMedia())
                    && event.getValue().getMedia().getLocation().getGuid() == playingMedia.getLocation().getGuid()) {
                playingMediaStatusHandler.fireEvent(event);
            }
        }
    }
}
