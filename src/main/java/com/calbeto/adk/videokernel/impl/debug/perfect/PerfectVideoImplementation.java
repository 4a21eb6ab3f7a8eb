/*
 * Wires a simulated video player into a host ViewGroup for debugging. The constructor builds the
 * debug view and the player control, posts the view into the container on the UI thread, and
 * starts a java.util.Timer that calls the control's update about every 42 ms. The object itself
 * serves as the video, lifecycle, timer-updater and raw-metrics facets; it hands out the control
 * for both player-control interfaces and a shared handler bundle for status events. loadMedia
 * resets the control and fires prepared, and the duration reaches the control only through
 * update(long). DRM runs through a replaceable service, with an HTTP tool that records what it is
 * asked to send.
 */
package com.calbeto.adk.videokernel.impl.debug.perfect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.adk.videokernel.api.RawMetrics;
import com.calbeto.adk.videokernel.api.TimerUpdater;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.DrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.PlatformDrmServiceDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.Rendition;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;

import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class PerfectVideoImplementation implements VideoImplementation, CanShowVideo, Lifecycle, TimerUpdater, RawMetrics {

    /**
     * Records the last URL, body and releasePid it is given and answers every request with null.
     * The outer class reads these back through its getLastChallenge and getLastEntitlementsUrl
     * methods.
     */
    static class HttpToolPerfectImpl implements PlatformDrmServiceDefaultImpl.HttpTool {

        private byte[] data;
        private String releasePid;
        private URL url;

        @Override
        public String get(final URL url)
                throws IOException {
            // A GET records only the URL; the data and releasePid from any earlier POST stay in
            // place.
            this.url = url;
            return null;
        }

        public byte[] getData() {
            return data;
        }

        public String getReleasePid() {
            return releasePid;
        }

        public URL getUrl() {
            return url;
        }

        @Override
        public String post(final URL url,
                           final byte[] data,
                           final String releasePid)
                throws IOException {
            this.url = url;
            this.data = data;
            this.releasePid = releasePid;
            return null;
        }
    }
    private static final int FRAMES_PER_SECOND = 24;
    /**
     * 1 / 24 is about 0.04167 s; times 1000 that is 41.67 ms, which Math.round turns into a 42 ms
     * tick.
     */
    private static final long TIMER_INTERVAL = Math.round(1 / Float.valueOf(FRAMES_PER_SECOND) * 1000);

    private final HasPlaybackStatusHandlerPerfectImpl playbackStatusHandler = new HasPlaybackStatusHandlerPerfectImpl();

    private final Timer                         timer     = new Timer();
    private final MediaPlayerControlPerfectImpl mediaPlayerControl;
    private final ViewGroup                     player;
    private final PerfectVideoImplementationView     view;

    /**
     * This default service answers any challenge with an empty byte array until setDrmService
     * replaces it.
     */
    private HasDrmService          hasDrmService    = new HasDrmService() {
        @Override
        public DrmService getDrmService() {
            return new DrmService() {
                @Override
                public byte[] callLicenseServer(final byte[] challengeData) {
                    return new byte[0];
                }
            };
        }
    };
    private final HttpToolPerfectImpl httpToolPerfect = new HttpToolPerfectImpl();

    public PerfectVideoImplementation(final ViewGroup container,
                                      final long seekTime,
                                      final long loadTime) {
        player = container;
        view = new PerfectVideoImplementationView(container.getContext());
        mediaPlayerControl = new MediaPlayerControlPerfectImpl(view, playbackStatusHandler, seekTime, loadTime);

        // Posting defers the addView to the container's UI thread, and the view is sized to fill
        // the container.
        container.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                player.addView(view);
            }
        });

        // Starts at once with a fixed period; each tick runs update on the timer's own thread, not
        // the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mediaPlayerControl.update();
            }
        }, 0, TIMER_INTERVAL);
    }

    @Override
    public CanShowVideo asCanShowVideo() {
        return this;
    }

    @Override
    public LiveMediaPlayerControl asLiveMediaPlayerControl() {
        return mediaPlayerControl;
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return mediaPlayerControl;
    }

    @Override
    public HasPlaybackStatusHandler asPlaybackStatusHandler() {
        return playbackStatusHandler;
    }

    @Override
    public RawMetrics asRawMetrics() {
        return this;
    }

    @Override
    public TimerUpdater asTimerUpdater() {
        return this;
    }

    /**
     * Tracks and renditions are always empty, and the matching setters below do nothing.
     */
    @Override
    public AudioTrack[] getAudioTracks() {
        return new AudioTrack[0];
    }

    @Override
    public AudioTrack getCurrentAudioTrack() {
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public Rendition[] getRenditions() {
        return new Rendition[0];
    }

    @Override
    public TextTrack[] getTextTracks() {
        return new TextTrack[0];
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setAudioTrackByIndex(final int index) {

    }

    @Override
    public void setRenditionByIndex(final int index) {

    }

    @Override
    public void setTextTrackByIndex(final int index) {

    }

    @Override
    public void setVolume(final float volume) {

    }

    @Override
    public void destroy() {
        // The timer is cancelled first so no new update ticks are scheduled. Then the control is
        // marked destroyed, and the view is removed later on the UI thread.
        timer.cancel();
        mediaPlayerControl.destroy();
        player.post(new Runnable() {
            @Override
            public void run() {
                player.removeView(view);
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayerControl.getCurrentPosition();
    }

    public byte[] getLastChallengeData() {
        return httpToolPerfect.getData();
    }

    public String getLastChallengeReleasePid() {
        return httpToolPerfect.getReleasePid();
    }

    public URL getLastEntitlementsUrl() {
        return httpToolPerfect.getUrl();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void hide() {
        // Visibility changes are posted to the view's UI thread, so hide and show can be called
        // from any thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(RelativeLayout.GONE);
            }
        });
    }

    @Override
    public void loadMedia(final URL url,
                          final String releasePid) {
        loadMedia(url, 0, null);
    }

    @Override
    public void loadMedia(final URL url,
                          final int offset,
                          final String releasePid) {
        // The control is reset first, so listeners reacting to prepared see the new offset, a
        // paused state and an unknown duration.
        mediaPlayerControl.load(offset);
        playbackStatusHandler.getOnPreparedHandler().fireEvent(
                new ValueChangeEvent<PlaybackPrepared>(new PlaybackPrepared()));
        try {
            // Sends the bytes of this class's string form as the challenge. Any exception is
            // printed and swallowed, so loading still counts as done.
            hasDrmService.getDrmService().callLicenseServer(getClass().toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDrmService(final HasDrmService hasDrmService) {

        // Only a PlatformDrmServiceDefaultImpl is given the recording tool; any other service is
        // stored unchanged.
        if(hasDrmService.getDrmService() instanceof PlatformDrmServiceDefaultImpl){
            ((PlatformDrmServiceDefaultImpl)hasDrmService.getDrmService()).setHttpTool(httpToolPerfect);
        }

        this.hasDrmService = hasDrmService;
    }

    @Override
    public void show() {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(RelativeLayout.VISIBLE);
            }
        });
    }

    @Override
    public void unload() {
        mediaPlayerControl.unload();
    }

    @Override
    public void update(final long duration) {
        // This is the only way the control learns the duration, and the position does not advance
        // until a positive value arrives here.
        mediaPlayerControl.setDuration(duration);
    }

}
