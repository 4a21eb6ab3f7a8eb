/*
 * Hands out AdvertiserImplementationResource objects cached by stream URL string. On the first
 * request for a URL it builds a bare Clip with that URL and asks each advertiser implementation
 * whether it is an ad clip. The first match gets a singleton resource paired with the ad media
 * player control registered under the same id, or a no-op control if none is. When nothing
 * matches, a shared no-op resource is cached instead, so every later call for that URL returns the
 * same object. reset forwards to each cached resource, and destroy destroys and empties the cache.
 */
package com.calbeto.adk.timeline.media.impl;

import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResource;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResourceProvider;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControl;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControls;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AdvertiserImplementationResourceProviderDefaultImpl implements AdvertiserImplementationResourceProvider, Lifecycle {

    /**
     * Controls indexed by their getId; if two share an id, the later one in iteration order
     * replaces the earlier.
     */
    private final Map<String, HasAdMediaPlayerControl> adMediaPlayerControls = new HashMap<String, HasAdMediaPlayerControl>();
    private final AdMediaPlayerControl adMediaPlayerControlNoOp = new AdMediaPlayerControlNoOp();
    /**
     * Single shared fallback resource, cached under every URL that no implementation claims.
     */
    private final AdvertiserImplementationResource advertiserImplementationResourceNoOp = new AdvertiserImplementationResourceNoOp();
    /**
     * Keyed by streamInfo.getUrl().toString(); entries live until destroy.
     */
    private final Map<String, AdvertiserImplementationResource> resourceCache = new HashMap<String, AdvertiserImplementationResource>();
    private final Collection<AdvertiserImplementationShared> advertiserImplementations;

    @Inject
    public AdvertiserImplementationResourceProviderDefaultImpl(HasAdvertiserImplementations hasAdvertiserImplementations,
                                                   HasAdMediaPlayerControls hasAdMediaPlayerControls) {
        advertiserImplementations = hasAdvertiserImplementations.getAdvertiserImplementations();
        for (HasAdMediaPlayerControl hasAdMediaPlayerControl : hasAdMediaPlayerControls.getMediaPlayerControls()) {
            adMediaPlayerControls.put(hasAdMediaPlayerControl.getId(), hasAdMediaPlayerControl);
        }
    }

    @Override
    public void destroy() {
        // Iterates over a copy of the keys so entries can be removed from the map during the loop.
        for (String key : new ArrayList<String>(resourceCache.keySet())) {
            AdvertiserImplementationResource advertiserImplementationResource = resourceCache.remove(key);
            // The no-op fallback may sit under several keys, so its empty destroy can run more
            // than once.
            advertiserImplementationResource.getLifecycle().destroy();
        }
    }

    @Override
    public AdvertiserImplementationResource get(StreamInfo streamInfo, Location location) {
        // Cache hit returns the earlier result, including the no-op fallback, without rescanning
        // implementations.
        if (resourceCache.containsKey(streamInfo.getUrl().toString())) {
            return resourceCache.get(streamInfo.getUrl().toString());
        }

        AdvertiserImplementationResource advertiserImplementationResource = advertiserImplementationResourceNoOp;
        for (AdvertiserImplementationShared advertiserImplementation : advertiserImplementations) {
            // A fresh clip with only a base clip and the URL set is built for each implementation
            // and passed to isAdClip.
            Clip clip = new Clip();
            clip.setBaseClip(new BaseClip());
            clip.setURL(streamInfo.getUrl().toString());
            if (advertiserImplementation.isAdClip(clip)) {
                AdMediaPlayerControl adMediaPlayerControl = adMediaPlayerControlNoOp;
                // Pairs the implementation with the control of the same id; without one, the no-op
                // control is used.
                if (adMediaPlayerControls.containsKey(advertiserImplementation.getId())) {
                    adMediaPlayerControl = adMediaPlayerControls.get(advertiserImplementation.getId()).asAdMediaPlayerControl();
                }
                advertiserImplementationResource = new AdvertiserImplementationSingletonResourceImpl(advertiserImplementation, adMediaPlayerControl);
                // The first matching implementation in the collection's iteration order wins.
                break;
            }
        }
        // Cached even when no implementation matched, so the scan runs once per URL.
        resourceCache.put(streamInfo.getUrl().toString(), advertiserImplementationResource);
        return advertiserImplementationResource;
    }

    @Override
    public void reset() {
        // Resets each cached resource but keeps all entries in the cache.
        for (AdvertiserImplementationResource resource : resourceCache.values()) {
            resource.reset();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Inert resource: every action does nothing, and it holds a real playback status handler so
     * callers can still register handlers, though nothing in this class fires events on it.
     */
    private static class AdvertiserImplementationResourceNoOp implements AdvertiserImplementationResource, Lifecycle {

        private final HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler = new HasPlaybackStatusHandlerDefaultImpl();

        @Override
        public LiveMediaPlayerControl asLiveMediaPlayerControl() {
            // A new anonymous control is created on each call; it is never live, reports live
            // position -1 and buffer duration 0.
            return new LiveMediaPlayerControl() {
                @Override
                public boolean isLive() {
                    return false;
                }

                @Override
                public long getLiveCurrentPosition() {
                    return -1;
                }

                @Override
                public long getBufferDuration() {
                    return 0;
                }

                @Override
                public void dvrSeekTo(long l) {

                }
            };
        }

        @Override
        public MediaController.MediaPlayerControl asMediaPlayerControl() {
            // A new control on each call, reporting zero duration and position and refusing pause
            // and seeking.
            return new MediaController.MediaPlayerControl() {
                @Override
                public void start() {

                }

                @Override
                public void pause() {

                }

                @Override
                public int getDuration() {
                    return 0;
                }

                @Override
                public int getCurrentPosition() {
                    return 0;
                }

                @Override
                public void seekTo(int i) {

                }

                @Override
                public boolean isPlaying() {
                    return false;
                }

                @Override
                public int getBufferPercentage() {
                    return 0;
                }

                @Override
                public boolean canPause() {
                    return false;
                }

                @Override
                public boolean canSeekBackward() {
                    return false;
                }

                @Override
                public boolean canSeekForward() {
                    return false;
                }

                @Override
                public int getAudioSessionId() {
                    return 0;
                }
            };
        }

        @Override
        public HasPlaybackStatusHandler asPlaybackStatusHandler() {
            return hasPlaybackStatusHandler;
        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public Lifecycle getLifecycle() {
            return this;
        }

        @Override
        public void load(Clip clip, int i) {

        }

        @Override
        public void start() {

        }

        @Override
        public void unload() {

        }

        @Override
        public void release() {

        }

        @Override
        public void seek(Clip clip, int i) {

        }

        @Override
        public void destroy() {

        }

        @Override
        public void seekAndPause(Clip clip, int i) {

        }

        @Override
        public void startAndPause() {

        }

        @Override
        public void reset() {

        }
    }

    /**
     * Inert ad control used when no control is registered for an implementation's id; every query
     * returns zero or false.
     */
    private static class AdMediaPlayerControlNoOp implements AdMediaPlayerControl {
        @Override
        public void start() {

        }

        @Override
        public void pause() {

        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getCurrentPosition() {
            return 0;
        }

        @Override
        public void seekTo(int i) {

        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean canPause() {
            return false;
        }

        @Override
        public boolean canSeekBackward() {
            return false;
        }

        @Override
        public boolean canSeekForward() {
            return false;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    }
}
