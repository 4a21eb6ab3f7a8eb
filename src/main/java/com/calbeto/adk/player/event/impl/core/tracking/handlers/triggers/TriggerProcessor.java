/*
 * Picks which tracking URLs to fire for the current release and passes them to a set of triggers
 * that share one HTTP executor. setReleasePlaylist fills a map from clip index to that clip's
 * tracking URLs. Later clip events, pause and volume changes, and position ticks look up the
 * clip's URLs and offer each one to every trigger that accepts it, with either the event type or
 * the current time. Position ticks on non-ad clips also feed the video-view monitor. destroy stops
 * the executor and detaches the pause and volume handlers.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.VolumeChangeHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.PauseStateChange;
import com.calbeto.adk.player.event.dispatcher.api.data.VolumeStateChange;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.BaseTrigger;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.EventTrigger;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.MillisecondTrigger;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.PercentageTrigger;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.VideoViewMonitor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.HttpExecutor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.TrackingCallerFactoryImpl;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview.VideoViewUrlMatcher;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class TriggerProcessor implements Lifecycle {

    /**
     * Event kinds passed to triggers when event-based tracking URLs are fired.
     */
    public enum TriggerType {
        MUTE, UNMUTE, PAUSE, UNPAUSE, PLAYING_CLIP, STARTING_RELEASE, ENDING_CLIP
    }

    /**
     * Keyed by Clip.getClipIndex(); it is replaced as a whole on each release start and is read
     * under the class-wide lock.
     */
    protected final Map<Integer, List<TrackingUrl>> clipIndexToTrackingUrlMap = new HashMap<>();

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();

    private final HttpExecutor executor;

    protected final List<BaseTrigger> triggerList;

    /**
     * Set only by PLAYING_CLIP events. Mute and unmute carry no clip of their own, so they fire
     * against this one, and they fire nothing while it is still null.
     */
    private Clip cachedClip;
    private final VideoViewMonitor videoViewMonitor;

    public TriggerProcessor(PauseHandler pauseHandler, VolumeChangeHandler volumeChangeHandler, CanFireEvents canFireCustomerEvents, VideoViewUrlMatcher videoViewUrlMatcher) {

        // A single worker thread, so tracking calls handed over by all triggers share one thread.
        executor = new HttpExecutor(Executors.newFixedThreadPool(1), new TrackingCallerFactoryImpl());

        handlerRegistrations.add(pauseHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<PauseStateChange>() {

            @Override
            public void onValueChange(ValueChangeEvent<PauseStateChange> event) {
                switch (event.getValue().getState()) {
                    case PAUSE:
                        // Pause events carry their own clip, unlike the volume events below, and
                        // pass no time info.
                        onEventTrackingUrl(TriggerType.PAUSE, event.getValue().getClip(), null);
                        break;
                    case UNPAUSE:
                        onEventTrackingUrl(TriggerType.UNPAUSE, event.getValue().getClip(), null);
                        break;
                    default:
                        break;
                }
            }
        }));

        handlerRegistrations.add(volumeChangeHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<VolumeStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<VolumeStateChange> event) {
                switch (event.getValue().getVolumeState()) {
                    case MUTE:
                        onEventTrackingUrl(TriggerType.MUTE, cachedClip, null);
                        break;
                    case UNMUTE:
                        onEventTrackingUrl(TriggerType.UNMUTE, cachedClip, null);
                        break;
                    default:
                        break;
                }
            }
        }));

        triggerList = new ArrayList<>();
        triggerList.add(new MillisecondTrigger(canFireCustomerEvents, executor));
        triggerList.add(new EventTrigger(canFireCustomerEvents, executor));
        triggerList.add(new PercentageTrigger(canFireCustomerEvents, executor));

        // The monitor is added as an ordinary trigger and also kept in its own field. It gets
        // tracking URLs like the others and also receives the direct video-view calls in
        // onPositionTick.
        this.videoViewMonitor = new VideoViewMonitor(canFireCustomerEvents, executor, videoViewUrlMatcher);
        triggerList.add(this.videoViewMonitor);
    }

    /**
     * Returns the triggers whose canProcessTrackingUrl accepts the URL. A URL that no trigger
     * accepts gives an empty list and is skipped, and a URL accepted by two triggers is offered to
     * both.
     */
    private List<BaseTrigger> findProcessableTriggers(TrackingUrl urlObject) {
        List<BaseTrigger> triggerList = new ArrayList<>();
        for (BaseTrigger baseTrigger : this.triggerList) {
            if (baseTrigger.canProcessTrackingUrl(urlObject)) {
                triggerList.add(baseTrigger);
            }
        }
        return triggerList;
    }

    /**
     * isEventTrigger selects the tryFireTracker overload: the event type for clip, pause and
     * volume events, or the time info for position ticks. For example, a PAUSE on clip index 2
     * that has three mapped URLs offers each URL, with PAUSE, to every trigger that accepts it. A
     * clip index with no map entry fires nothing.
     */
    private void tryFireAllTriggers(boolean isEventTrigger, TriggerType triggerType, Clip cachedClip, TimeInfo timeInfo) {

        if (cachedClip == null) { // null if play pause calls come down before any playing has initialised
            return;
        }
        List<TrackingUrl> eventUrls = clipIndexToTrackingUrlMap.get(cachedClip.getClipIndex());

        if (eventUrls != null) {
            for (TrackingUrl trackingUrl : eventUrls) {
                List<BaseTrigger> triggers = findProcessableTriggers(trackingUrl);
                for (BaseTrigger baseTrigger : triggers) {
                    if (isEventTrigger) {
                        baseTrigger.tryFireTracker(triggerType, trackingUrl);
                    } else {
                        baseTrigger.tryFireTracker(timeInfo, trackingUrl);
                    }
                }
            }
        }
    }

    @Override
    public void destroy() {

        executor.destroy();

        // Removes from the front until the list is empty, so a repeated destroy finds nothing left
        // to detach.
        while (!handlerRegistrations.isEmpty()) {
            HandlerRegistration registration = handlerRegistrations.remove(0);
            registration.removeHandler();
        }
    }

    /**
     * The time info is forwarded as is and is null for pause and volume events. A null clip,
     * before any clip has started, makes the call fire nothing.
     */
    public void onEventTrackingUrl(TriggerType trigger, Clip anyOldClip, TimeInfo ignore) {
        // Locks on the class object, so one lock is shared by every TriggerProcessor instance, not
        // only this one.
        synchronized (TriggerProcessor.class) {
            switch (trigger) {
                case PLAYING_CLIP:
                    this.cachedClip = anyOldClip;
                    break;
                default:
                    break;
            }
            tryFireAllTriggers(true, trigger, anyOldClip, ignore);
        }
    }

    @Override
    public void onPause() {
        executor.onPause();
    }

    public void onPositionTick(Playlist playlist, Clip clip, TimeInfo timeInfo) {
        synchronized (TriggerProcessor.class) {
            tryFireAllTriggers(false, null, clip, timeInfo);
            // Expects a non-null clip and time info, because both are dereferenced here after the
            // trigger pass.
            if (!clip.isAd()) {
                // Only content clips feed video-view counting; ad clips reach the monitor only
                // through the general trigger pass above.
                this.videoViewMonitor.tryFireVideoViews(playlist, clip, timeInfo.getCurrentTimeAggregate());
            }
        }
    }

    @Override
    public void onResume() {
        executor.onResume();
    }

    public void setReleasePlaylist(Playlist playlist) {

        synchronized (TriggerProcessor.class) {
            // Clearing first drops the previous release's URLs, so clip indexes missing from the
            // new playlist fire nothing. If two clips share an index, the later clip's URLs win.
            clipIndexToTrackingUrlMap.clear();
            for (Clip clip : playlist.getClips()) {
                clipIndexToTrackingUrlMap.put(clip.getClipIndex(), clip.getTrackingURLs());
            }
        }
    }
}
