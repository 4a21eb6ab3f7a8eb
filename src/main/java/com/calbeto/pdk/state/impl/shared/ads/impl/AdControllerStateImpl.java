/*
 * Holds the queue of ad clips to play and a three-step lifecycle. A load method fills the queue
 * from the cache and marks it STARTED. getAndIncrementNextAdClip pops clips until the queue is
 * empty and then marks it FINISHED, and exitAdPlayback returns it to IDLE. Only STARTED counts as
 * active.
 */
package com.calbeto.pdk.state.impl.shared.ads.impl;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.state.impl.shared.ads.AdControllerState;

import java.util.LinkedList;
import java.util.List;

public class AdControllerStateImpl implements AdControllerState {
    protected enum State {IDLE, STARTED, FINISHED};

    private AdClipCache adCache = new AdClipCache();
    private List<Clip> adClipQueue = new LinkedList<Clip>();
    private Clip currentAdClip = null;

    private State currentState = State.IDLE;

    public AdControllerStateImpl(AdClipCache adClipCache) {
        adCache = adClipCache;
    }

    private void update(State newState) {
        currentState = newState;
    }

    @Override
    public void exitAdPlayback() {
        currentAdClip = null;
        update(State.IDLE);
    }

    @Override
    public Clip getAndIncrementNextAdClip() {
        Clip clip = null;
        if (adClipQueue.size() > 0) {
            clip = adClipQueue.get(0);
            adClipQueue.remove(0);
        }

        currentAdClip = clip;

        // Popping from an empty queue both clears the current clip and ends the group, so callers
        // test isActive rather than the returned clip.
        if (clip == null) {
            update(State.FINISHED);
        }

        return clip;
    }

    @Override
    public Clip getCurrentAdClip() {
        return currentAdClip;
    }

    @Override
    public boolean hasAds(int chapterIndex) {
        // True when at least one ad clip sits directly before the index; the list is recomputed
        // from the cache on each call.
        List<Clip> clips = adCache.findPreChAdClips(chapterIndex);
        return clips.size() > 0;
    }

    @Override
    public void init(List<BaseClip> clips) {
        adCache.saveAdIndexToClipMap(clips);
    }

    @Override
    public boolean isActive() {
        return currentState == State.STARTED;
    }

    @Override
    public void loadAdClipsPost() {
        adClipQueue = adCache.findPostChAdClips();
        update(State.STARTED);
    }

    @Override
    public void loadAdClipsPrior(int clipIndex) {
        adClipQueue = adCache.findPreChAdClips(clipIndex);
        update(State.STARTED);
    }
}
