package com.calbeto.adk.player.event.impl.core.mediastart;

import com.calbeto.adk.player.event.api.data.MediaLoadStartEvent;
import com.calbeto.adk.player.event.api.data.MediaStartEvent;
import com.calbeto.adk.player.event.dispatcher.api.data.MediaStartChange;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.util.log.debug.Debug;

/**
 * Either delays dispatch of media load start event if seeking, or dispatches mediastart immediately otherwise. Aka, the
 * MediaLoadStartSeekCacheDispatcher prevents a mediaLoadStart event from firing twice during seek operations.
 */
public class MediaLoadStartSeekCacheDispatcher {

    /**
     * Set on START_SEEK and cleared once PRE_FINISH_SEEK has flushed any postponed clip.
     */
    private volatile boolean seeking = false; // If true, mediaLoadStart event dispatching should be postponed

    /**
     * Holds only the latest content clip reported while seeking. Earlier ones are overwritten, so
     * only one delayed start fires per seek.
     */
    private Clip postponeMediaStartUntilSeekFinishClip = null;

    private CanFireEvents canFireCustomerEvents;
    private HasTextTracks playerStateHasTextTracks;
    private final HasValueChangeHandlers<MediaStartChange> stateChangeHandlers;
    private HasRenditions hasRenditions;

    public MediaLoadStartSeekCacheDispatcher(CanFireEvents canFireCustomerEvents, HasTextTracks playerStateHasTextTracks, HasValueChangeHandlers<MediaStartChange> stateChangeHandlers,
            HasRenditions hasRenditions) {
        this.canFireCustomerEvents = canFireCustomerEvents;
        this.playerStateHasTextTracks = playerStateHasTextTracks;
        this.stateChangeHandlers = stateChangeHandlers;
        this.hasRenditions = hasRenditions;
    }

    private void fireMediaStartEvent(Clip clip) {
        Debug.get().log(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " firing MediaStartEvent for clip index " + clip.getClipIndex() + " " + clip.isAd());
        canFireCustomerEvents.fireEvent(new MediaStartEvent(clip, playerStateHasTextTracks.getTextTracks(), hasRenditions.getRenditions()));
        // The customer event fires first, then local MediaStartChange listeners are notified.
        stateChangeHandlers.fireEvent(new ValueChangeEvent<MediaStartChange>(new MediaStartChange(clip)));
    }

    /**
     * The seekFinishDispatch flag lets finishSeek force the event for content clips that were held
     * back during the seek.
     */
    private void tryFireMediaLoadStart(Clip clip, boolean seekFinishDispatch) {

        // By default dispatch
        boolean fire = true;

        // Do not fire media load start if we are seeking in content (instead, fire after seekFinished,
        // as that ensures seek completion) but still fire it if seeking within an ad
        if (!clip.isAd() && seeking && !seekFinishDispatch) {
            // A content clip starting during a seek gets no load start here. finishSeek sends it
            // later only if playClip postponed that clip.
            fire = false;
        }

        if (fire) {
            Debug.get().log(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " firing MediaLoadStartEvent for clip index " + clip.getClipIndex());
            canFireCustomerEvents.fireEvent(new MediaLoadStartEvent(clip));
        }
    }

    /**
     * Notification that we are starting a seek
     */
    public void startSeek() {
        Debug.get().info(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " starting seek");
        seeking = true;
    }

    /**
     * Notification that we finished a seek.
     */
    public void finishSeek() {
        Debug.get().info(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " finish seek");

        if (postponeMediaStartUntilSeekFinishClip != null) {
            Debug.get().info(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " firing delayed mediaStart");
            // A delayed load start always goes out before its media start, matching the order used
            // outside a seek.
            tryFireMediaLoadStart(postponeMediaStartUntilSeekFinishClip, true);
            fireMediaStartEvent(postponeMediaStartUntilSeekFinishClip);
            // The clip is cleared after both events fire, so a repeated finishSeek does not fire
            // them again.
            postponeMediaStartUntilSeekFinishClip = null;
        }

        // The seek flag is cleared last, so the postponed dispatch above still runs under seek
        // state and relies on the forced flag.
        seeking = false;
    }

    /**
     * Reset
     */
    public void loadRelease() {
        this.seeking = false;
        // A postponed clip from the previous release is dropped and never fired.
        this.postponeMediaStartUntilSeekFinishClip = null;
    }

    /**
     *  Determine whether to dispatch mediaStart now, or if we are seeking so postpone until finished
     *  seeking.
     */
    public void playClip(Clip clip) {
        // We are seeking. Postpone the new mediaStart until we are finished seeking.
        // Only postpone this for the mainContent clip. Its fine not to postpone for adverts.
        if (this.seeking && (!clip.isAd())) {
            Debug.get().debug(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " got playing content clip while seeking, differing mediaStart");
            // Any clip postponed earlier in the same seek is replaced.
            postponeMediaStartUntilSeekFinishClip = clip;
        } else {
            // No seek taking place. Fire the mS straight away.
            Debug.get().debug(MediaLoadStartSeekCacheDispatcher.class.getSimpleName() + " got playing clip while not seeking");
            fireMediaStartEvent(clip);
        }
    }

    /**
     * Called when a new clip is starting. Fire Media Load Start now if we are not seeking.
     * @param clip the clip which is now starting
     */
    public void startingClip(Clip clip) {
        tryFireMediaLoadStart(clip, false);
    }
}
