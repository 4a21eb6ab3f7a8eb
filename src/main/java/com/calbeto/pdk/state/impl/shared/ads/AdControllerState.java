package com.calbeto.pdk.state.impl.shared.ads;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;

import java.util.List;

/**
 * Tracks whether ads are currently being processed and which ad clip comes next.
 */
public interface AdControllerState {
    void exitAdPlayback();

    /**
     * Returns null once the queue is empty, which also ends the active state.
     */
    Clip getAndIncrementNextAdClip();
    Clip getCurrentAdClip();

    boolean hasAds(int index);

    void init(List<BaseClip> clips);

    boolean isActive();

    void loadAdClipsPost();
    /**
     * Queues the ad clips directly before the given clip index and marks ads as active.
     */
    void loadAdClipsPrior(int clipIndex);
}
