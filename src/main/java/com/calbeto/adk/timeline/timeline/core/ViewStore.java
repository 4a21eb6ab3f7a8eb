/*
 * Sends each timeline call on to a fixed array of views and collects their seek and start requests
 * into its own two handlers, so listeners subscribe in one place. The constructor registers relay
 * handlers on every view and keeps the registrations, and destroy removes them. Calls that pass a
 * null media are skipped, while views still receive a current media on its own.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.timeline.api.SeekRequest;
import com.calbeto.adk.timeline.timeline.api.StartRequest;
import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ViewStore {
    final private HasValueChangeHandlers<SeekRequest> seekRequestHandler = new HasValueChangeHandlersTrait<SeekRequest>();
    final private HasValueChangeHandlers<StartRequest> startRequestHandler = new HasValueChangeHandlersTrait<StartRequest>();
    final private ViewSeekRequestHandler viewSeekRequestHandler = new ViewSeekRequestHandler();
    final private StartRequestHandler viewStartRequestHandler = new StartRequestHandler();
    /**
     * Registrations made in the constructor, two per view, kept so destroy can remove them.
     */
    final private List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    final private Timeline.View[] views;

    ViewStore(Timeline.View[] views) {
        for (Timeline.View view : views) {
            // The relays re-fire each view's events on this store's handlers.
            handlerRegistrations.add(view.getSeekRequestHandler().addValueChangeHandler(viewSeekRequestHandler));
            handlerRegistrations.add(view.getStartRequestHandler().addValueChangeHandler(viewStartRequestHandler));
        }
        this.views = views;
    }

    void append(Media media) {
        if (media == null)
            return;
        for (Timeline.View view : views) {
            view.append(media);
        }
    }

    void destroy() {
        // Takes registrations from the front until none remain, so each handler is removed exactly
        // once and a second destroy does nothing.
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    void durationChange() {
        for (Timeline.View view : views) {
            view.durationChange();
        }
    }

    HasValueChangeHandlers<SeekRequest> getSeekRequestHandler() {
        return seekRequestHandler;
    }

    public HasValueChangeHandlers<StartRequest> getStartRequestHandler() {
        return startRequestHandler;
    }

    void setAllMedias(Collection<Media> medias, Media currentMedia) {
        // The same array instance is handed to every view.
        final Media[] allMedias = medias.toArray(new Media[medias.size()]);
        for (Timeline.View view : views) {
            view.setAllMedias(allMedias);
            if (currentMedia != null) {
                // Set after setAllMedias because that call clears each view's current item.
                view.setCurrentMedia(currentMedia);
            }
        }
    }

    void setCurrentMedia(Media media) {
        if (media == null)
            return;
        for (Timeline.View view : views) {
            view.setCurrentMedia(media);
        }
    }

    void setDeadMedia(Media deadMedia, Media currentMedia) {
        for (Timeline.View view : views) {
            // Each view gets the new current item before the dead one is removed.
            if (currentMedia != null) {
                view.setCurrentMedia(currentMedia);
            }
            if (deadMedia != null) {
                view.setDead(deadMedia);
            }
        }
    }

    private class ViewSeekRequestHandler implements ValueChangeHandler<SeekRequest> {

        @Override
        public void onValueChange(ValueChangeEvent<SeekRequest> event) {
            // Passes the same event object on unchanged.
            seekRequestHandler.fireEvent(event);
        }
    }

    private class StartRequestHandler implements ValueChangeHandler<StartRequest> {

        @Override
        public void onValueChange(ValueChangeEvent<StartRequest> event) {
            // Passes the same event object on unchanged.
            startRequestHandler.fireEvent(event);
        }
    }


}
