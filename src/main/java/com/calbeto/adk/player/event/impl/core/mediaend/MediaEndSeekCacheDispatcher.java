package com.calbeto.adk.player.event.impl.core.mediaend;

import com.calbeto.adk.player.event.api.data.MediaEndEvent;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.util.log.debug.Debug;

/**
 * Fires a MediaEndEvent for the current clip, suppressing duplicate content end events while seeking.
 */
public class MediaEndSeekCacheDispatcher {


    /** The value of this field becomes dependent on race conditions in the adk eg.
     * wether startSeek() or playingClip() gets called first after the seek has finished.
     */
    private volatile boolean seeking;

    /** true if MediaEndEvent for current seek has already been fired. This is needed because when
     * seeking over clip boundary we would otherwise get ENDING_CONTENT fired twice - once on start
     * seek, and once again once after the change of clip has propagated
     */
    private boolean firedEndContentForSeek;

    /**
     * Cache the current clip for use after seekFinished
     */
    private Clip currentClip;

    private final CanFireEvents canFireCustomerEvents;

    public MediaEndSeekCacheDispatcher(CanFireEvents canFireCustomerEvents) {
        this.canFireCustomerEvents = canFireCustomerEvents;
    }

    /**
     * Fires a MediaEndEvent for the current clip unless it is suppressed by an ongoing content seek.
     */
    private void tryFireMediaEndEvent(boolean clipDiffers) {
        // There is nothing to report before the first playing clip, or after loadRelease has
        // cleared it.
        if (currentClip == null) {
            return;
        }

        // By default dispatch
        boolean fire = true;

        // While seeking in content, fire only once per seek and only when the seek crosses a clip boundary.
        // Ads always fire.
        if (!currentClip.isAd() && seeking) {
            // this is a flag to prevent duplication of the endSeek after the clip switches for example.
            if (firedEndContentForSeek || !clipDiffers) {
                // Content end is suppressed during a seek if it already fired for this seek, or if
                // the seek stays within the same clip.
                fire = false;
            } else {
                // prevent duplication
                firedEndContentForSeek = true;
            }
        }
        if (fire) {
            Debug.get().log(String.format("MediaEndEventDispatcherDefaultImpl, firing MediaEndEvent %b", currentClip.isAd()));
            canFireCustomerEvents.fireEvent(new MediaEndEvent(currentClip));
        } else {
            // This branch is only reached with a non-null clip, so the null check here always
            // yields the clip's own isAd value.
            boolean isAd = currentClip == null ? false : currentClip.isAd();
            String msg = String.format("MediaEndEventDispatcherDefaultImpl, skipping media end dispatch. Clip is null: %s, isAd: %s, Seeking: %s", (currentClip == null), isAd, seeking);
            Debug.get().log(msg);
        }
    }

    /**
     * Notification that we are starting a seek
     * @param current current clip
     * @param clipDiffers - true when seeking over a clip boundary
     */
    public void startSeek(Clip current, boolean clipDiffers) {
        seeking = true;
        // The clip passed in replaces the cached one before the fire check, so the event reports
        // the clip being left.
        currentClip = current;
        tryFireMediaEndEvent(clipDiffers);
    }

    /**
     * reset
     */
    public void finishSeek() {
        seeking = false;
        // The guard is cleared here, so it covers one seek only.
        firedEndContentForSeek = false;
    }

    /**
     * reset
     */
    public void loadRelease() {

        seeking = false;
        firedEndContentForSeek = false;
        // Clearing the clip stops a stale clip from an earlier release from being reported.
        currentClip = null;
    }

    /**
     * Try to dispatch previous clip, because new one starts.
     */
    public void endingClip() {
        tryFireMediaEndEvent(false);
    }

    /**
     *  Clip started playing
     *  @param clip - clip that started playing
     */
    public void playingClip(Clip clip) {
        // Remember the current clip so that it can be dispatched later if we are currently seeking
        currentClip = clip;
    }
}
