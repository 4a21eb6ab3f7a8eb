/*
 * Wraps an ExoPlayer-based DemoPlayer behind the VideoImplementation and LiveSsaiCurrentPosition
 * interfaces, drawing video into a SurfaceView that it places in the caller's container. A black
 * shutter view and a subtitle view are stacked above the surface. Each loadMedia call goes through
 * loadUrl, which always builds the replacement player on the main thread. newDemoPlayer unloads
 * the old player, builds a new one and hands it to the show/hide helper, the surface callback, the
 * caption handler and the layout listener, so they all share the current player. The lifecycle
 * object detaches and reattaches the surface on pause and resume, and destroy blocks any later
 * player creation.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.texttracks.util.TracksUtil;
import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.adk.videokernel.api.LiveSsaiCurrentPosition;
import com.calbeto.adk.videokernel.api.RawMetrics;
import com.calbeto.adk.videokernel.api.TimerUpdater;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.DemoPlayerBuilder;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.OnLayoutChangeListenerDefaultImpl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.RendererBuilderFactory;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.TextTracksCuesHandler;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.DrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.DrmServiceDummyImpl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmServiceImpl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.DemoPlayerListener;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.ShowHideExoImpl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.SurfaceViewLifecycle;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.Rendition;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;
import com.calbeto.util.log.debug.Debug;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.util.Collections;

public class ExoPlayerImplementation implements VideoImplementation, LiveSsaiCurrentPosition {

    /**
     * Largest gap, in the units the player reports position in, between the current position and
     * the requested start offset that show() still counts as "at the start".
     */
    private static final int START_OFFSET_MAX_DIFF = 100;
    private final boolean enableAudio;
    /**
     * One cookie manager for the whole process, shared by every instance, which accepts cookies
     * only from the server that sent them.
     */
    private static final CookieManager defaultCookieManager;
    static {
        defaultCookieManager = new CookieManager();
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private final Lifecycle lifecycle;
    private final View playerContainer;
    DemoPlayerBuilder builder;
    private final TextTracksCuesHandler captionListener;
    HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler = new HasPlaybackStatusHandlerDefaultImpl();
    ExoMediaPlayerControlWrapper playerCtrlWrap;
    ShowHideExoImpl showHide;

    private final SurfaceViewLifecycle callback;
    private final SubtitleView subtitleView;

    private final View shutter;

    private final OnLayoutChangeListenerDefaultImpl onLayoutChangeListener;

    private DemoPlayer player;

    /**
     * Volatile because a player build posted to the main looper reads it, possibly after destroy
     * ran on another thread.
     */
    private volatile boolean destroyed = false;
    private long onPauseCurrentPosition = -1;
    private boolean onPauseIsPlaying;

    private DrmService drmService = new DrmServiceDummyImpl();
    /**
     * Allows a drm service to be attached
     */
    @Override
    public void setDrmService(HasDrmService drmService){
        // The HasDrmServiceImpl given to the builder is updated as well, so players built after
        // this call use the new service.
        this.drmService = drmService.getDrmService();
        this.hasDrmService.setDrmService(drmService.getDrmService());
    }
    /**
     * Starts out holding the dummy service because drmService is initialised on an earlier line.
     */
    private final HasDrmServiceImpl hasDrmService = new HasDrmServiceImpl(drmService);

    public ExoPlayerImplementation(ViewGroup playerContainer, Context context) {
        this(playerContainer, context, false, null);
    }

    public ExoPlayerImplementation(ViewGroup playerContainer, Context context, boolean enableAudio, LiveContentChangeMonitor liveContentChangeMonitor) {
        // Installs the shared cookie manager as the JVM-wide default only if another handler is in
        // place, so it is not reset on each construction.
        if (CookieHandler.getDefault() != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }
        this.enableAudio = enableAudio;
        this.lifecycle = new LifecycleDefaultImpl();
        // The video surface is created by this class, while the passed container is only the
        // parent it is attached to.
        this.playerContainer = new SurfaceView(playerContainer.getContext());
        this.callback = new SurfaceViewLifecycle(playerContainer, this.playerContainer);
        ((SurfaceView) this.playerContainer).getHolder().addCallback(callback);
        showHide = new ShowHideExoImpl(context, this.playerContainer);
        playerCtrlWrap = new ExoMediaPlayerControlWrapper(hasPlaybackStatusHandler);

         subtitleView = new SubtitleView(context);
         shutter = new View(context);
        shutter.setBackgroundColor(Color.BLACK);

        captionListener = new TextTracksCuesHandler(subtitleView, this.playerContainer);

        // The builder keeps the surface holder, control wrapper, status handler, caption handler
        // and DRM holder, so every player made later is wired to the same objects.
        builder = new DemoPlayerBuilder(
                new RendererBuilderFactory(context),
                ((SurfaceView) this.playerContainer).getHolder(),
                playerCtrlWrap,
                hasPlaybackStatusHandler,
                captionListener,
                hasDrmService,
                liveContentChangeMonitor
        );

        attachView(playerContainer, this.playerContainer, subtitleView, shutter);

        onLayoutChangeListener = new OnLayoutChangeListenerDefaultImpl(player);
        // Listens on the outer container; destroy removes it from the surface's parent, which is
        // this same container.
        playerContainer.addOnLayoutChangeListener(onLayoutChangeListener);
    }

    private void attachView(ViewGroup playerContainer, View videoPlyerView,SubtitleView subtitleView, View shutter){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The centring rules only take effect when the container is a RelativeLayout.
        videoPlyerView.invalidate();
        videoPlyerView.setVisibility(View.VISIBLE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Added at index 0 while the shutter and subtitles are appended, so those draw over the
        // video.
        playerContainer.addView(videoPlyerView,0,params);
        playerContainer.addView(shutter);
        playerContainer.addView(subtitleView);
    }

    private boolean playerShown = true;
    private boolean firstShow = true;
    /**
     * Start offset of the latest load, -1 before any load; show() compares the playback position
     * against it.
     */
    private int offset = -1;

    private void loadUrl(final String url, int offset, final String mimeType) {
        log("loadUrl: " + url + ", offset: " + offset + ", " + mimeType);

        // Detaches the old player's listeners before anything else, so it can no longer report
        // events while the new one is being set up.
        if (player != null) {
            player.removeListeners();
        }
        this.offset = offset;
        currentUrl = url;
        currentMimeType = mimeType;
        // The control wrapper is told a load is starting before the new player exists;
        // newDemoPlayer then clears its control through unload.
        playerCtrlWrap.load();


        // Create a new handler attached to the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler mainHandler = new Handler(showHide.getVideoPlayerContainer().getContext().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    captionListener.hideTextTrack();
                    // Clears any captions still on screen from the previous media.
                    captionListener.onCues(Collections.<Cue>emptyList());
                    player = newDemoPlayer(url, mimeType, offset);
                    fireEventPlayerPrepare();
                }
            });
        } else {
            captionListener.hideTextTrack();
            captionListener.onCues(Collections.<Cue>emptyList());
            player = newDemoPlayer(url, mimeType, offset);
            fireEventPlayerPrepare();
        }

    }

    private float volume = 1;
    private String currentUrl;
    private String currentMimeType;


    private void log(String message) {
        Debug.get().info(message, ExoPlayerImplementation.class.getSimpleName());
    }

    private DemoPlayer newDemoPlayer(String url, String mimeType, int offset) {
        // Integer.MAX_VALUE as the offset marks a live stream; for example, loadMedia(url,
        // Integer.MAX_VALUE, type) builds a live player, while an offset of 0 or 5000 builds a
        // non-live one.
        return newDemoPlayer(url, mimeType, offset, offset == Integer.MAX_VALUE);
    }

    @Override
    public CanShowVideo asCanShowVideo() {
        return new CanShowVideo() {
            @Override
            public void hide() {
                captionListener.hideTextTrack();
                showHide.hide();
                shutter.post(new Runnable() {
                    @Override
                    public void run() {
                        shutter.setVisibility(View.GONE);

                    }
                });
                // With this false, newDemoPlayer no longer raises the shutter while the video is
                // hidden.
                playerShown = false;
            }

            @Override
            public void show() {
                // Shows the shutter only when playback sits at the requested start. With a player
                // present, the test reduces to nearOffsetPos: for offset 5000, a position of 5060
                // is 60 away, under 100, so the shutter shows; at 5200 it is 200 away, so it does
                // not. Without a player, the shutter shows only on the first call.
                boolean nearOffsetPos = false;
                boolean nearOffsetPosAtOldOffset = false;
                if (player != null && player.getPlayerControl() != null) {
                    long currentPos = player.getPlayerControl().getCurrentPosition();
                    nearOffsetPos =
                            Math.abs(currentPos - offset) < START_OFFSET_MAX_DIFF;

                    nearOffsetPosAtOldOffset = !nearOffsetPos && firstShow;
                }
                if ((firstShow || nearOffsetPos) && !nearOffsetPosAtOldOffset) {
                    // Cleared only when this branch runs, so a first show that is away from the
                    // offset leaves it set.
                    firstShow = false;

                    // Live streams never raise the shutter here.
                    if (!playerCtrlWrap.isLive()) {
                        shutter.post(new Runnable() {
                            @Override
                            public void run() {
                                shutter.setVisibility(View.VISIBLE);

                            }
                        });
                    }
                }
                showHide.show();
                captionListener.updateTextTrackVisibility();
                playerShown = true;
            }
        };
    }

    @Override
    public LiveMediaPlayerControl asLiveMediaPlayerControl() {
        return playerCtrlWrap;
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return playerCtrlWrap;
    }

    @Override
    public HasPlaybackStatusHandler asPlaybackStatusHandler() {
        return hasPlaybackStatusHandler;
    }

    @Override
    public RawMetrics asRawMetrics() {
        return new RawMetrics() {
            @Override
            public int getCurrentPosition() {
                if (player != null) {
                    // Reads through the player control, so it depends on that control being set.
                    return player.getPlayerControl().getCurrentPosition();
                }
                return -1;
            }
        };
    }

    @Override
    public TimerUpdater asTimerUpdater() {

        return new TimerUpdater() {

            @Override
            public void update(long l) {

            }

        };
    }

    @Override
    public AudioTrack[] getAudioTracks() {
        if (player == null) {
            return new AudioTrack[0];
        }
        // Renderer 1 holds audio; each track's index within the renderer becomes its AudioTrack
        // index.
        int renderIndex = 1;
        // audio tracks
        int size = player.getTrackCount(renderIndex);
        AudioTrack[] audioTracks = new AudioTrack[size];
        for (int i = 0; i < audioTracks.length; i++) {
            audioTracks[i] = TracksUtil.mediaFormatToAudioTrack(player.getTrackFormat(renderIndex, i), i);
        }
        return audioTracks;
    }

    @Override
    public AudioTrack getCurrentAudioTrack() {
        if (player == null) {
            return null;
        }
        // Converts the format of the currently selected track on the audio renderer.
        int index = player.getSelectedTrack(1);
        return TracksUtil.mediaFormatToAudioTrack(player.getTrackFormat(1, index), index);
    }

    @Override
    public int getCurrentPosition() {
        // Returns -1 with no player; the long position is narrowed to an int.
        return player != null ? (int) player.getCurrentPosition() : -1;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public Rendition[] getRenditions() {
        if (player == null) {
            return new Rendition[0];
        }
        // video formats
        int renderIndex = 0;
        TrackGroupArray trackGroupArray = player.getTrackGroup(renderIndex);
        if (trackGroupArray.length < 1) {
            return new Rendition[0];
        }

        // Only the first track group of the video renderer is turned into renditions, with each
        // format's index in that group as its rendition index.
        Rendition[] renditions = new Rendition[trackGroupArray.get(0).length];
        for (int i = 0; i < renditions.length; i++) {
            renditions[i] = (TracksUtil.mediaFormatToRendition(trackGroupArray.get(0).getFormat(i), i));
        }
        return renditions;
    }

    @Override
    public TextTrack[] getTextTracks() {
        if (player == null) {
            return new TextTrack[0];
        }
        // text tracks
        int renderIndex = 2;
        int size = player.getTrackCount(renderIndex);
        TextTrack[] textTracks = new TextTrack[size];
        for (int i = 0; i < textTracks.length; i++) {
            textTracks[i] = TracksUtil.mediaFormatToTextTrack(player.getTrackFormat(renderIndex, i), i);
        }
        return textTracks;
    }

    @Override
    public View getView() {
        return showHide.getVideoPlayerContainer();
    }

    @Override
    public void loadMedia(URL url, String mimeType) {
        loadMedia(url, 0, mimeType);
    }

    @Override
    public void loadMedia(URL url, int offset, String mimeType) {
        loadUrl(url.toString(), offset, mimeType);
    }

    @Override
    public void setAudioTrackByIndex(final int index) {
        // Posted through the surface view so the selection runs on the UI thread; the null check
        // runs then, because the player may have been replaced by that time.
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.setSelectedTrack(1, index);
                }
            }
        });
    }

    @Override
    public void setRenditionByIndex(final int index) {
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.setSelectedTrack(0, index);
                }
            }
        });
    }


    @Override
    public void setTextTrackByIndex(int index) {
        // Goes straight to the caption handler and needs no player.
        captionListener.setTextTrackIdx(index);
    }

    @Override
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
        // Kept so newDemoPlayer applies it to every player built later.
        this.volume = volume;
    }


    @Override
    public void unload() {
        // Detaches the control wrapper first, so controls stop reaching the player that is being
        // released; the player field keeps its reference.
        playerCtrlWrap.setMediaPlayerControl(null);
        if (player != null) {
            player.release();
            player.destroy();
        }
    }

    private void fireEventPlayerPrepare() {
        // fire onPrepared
        hasPlaybackStatusHandler.getOnPreparedHandler()
                .fireEvent(new com.calbeto.event.ValueChangeEvent<PlaybackPrepared>(new PlaybackPrepared()));
    }

    private DemoPlayer newDemoPlayer(String url, String mimeType, int offset, boolean live) {
        // Tears down any existing player before the destroyed check, so even a blocked build
        // leaves no old player running.
        unload();

        if (destroyed) {
            // A destroyed instance yields null, which leaves the player field null.
            return null;
        }

        // The shutter covers the surface until the new player's listener, which is given the
        // shutter, reacts; this is skipped while the video is hidden.
        if (playerShown) {
            shutter.post(new Runnable() {
                @Override
                public void run() {
                    shutter.setVisibility(View.VISIBLE);

                }
            });
        }

        DemoPlayer p = builder.makeDemoPlayer(url, mimeType, offset, live, enableAudio);
        // Reapplies the volume last set through setVolume.
        p.setVolume(volume);
        showHide.setPlayer(p);

        final DemoPlayerListener listener = new DemoPlayerListener(
                playerContainer,
                shutter);
        p.addListener(listener);
        // Every helper holding a player reference is switched to the new one here; if one is
        // missed, it keeps acting on the released player.
        callback.setPlayer(p);
        captionListener.setPlayer(p);
        onLayoutChangeListener.setPlayer(p);
        onLayoutChangeListener.setDemoPlayerListener(listener);
        return p;
    }


    private class LifecycleDefaultImpl implements Lifecycle {

        @Override
        public synchronized void destroy() {
            log("destroy");
            // Set before unload so a player build still waiting on the main looper returns null
            // instead of creating a player.
            destroyed = true;
            ExoPlayerImplementation.this.unload();
            playerCtrlWrap.destroy();
            if (player != null) {
                player.destroy();
            }
            ((SurfaceView) playerContainer).getHolder().removeCallback(callback);
            if (playerContainer.getParent() instanceof View) {
                ((View) playerContainer.getParent()).removeOnLayoutChangeListener(onLayoutChangeListener);
            }
        }

        @Override
        public synchronized void onPause() {
            log("onPause");
            if (player != null) {
                // Stores the position and the playing state before the surface is taken away.
                onPauseCurrentPosition = playerCtrlWrap.getCurrentPosition();
                onPauseIsPlaying = playerCtrlWrap.isPlaying();
                // Detaching the surface keeps the player alive while the surface view may be torn
                // down in the background.
                player.setSurface(null);
            }
        }

        @Override
        public synchronized void onResume() {
            log("onResume");
            if (player != null) {
                // Reattaches the holder's current surface to the player that was detached in
                // onPause.
                player.setSurface(((SurfaceView) playerContainer).getHolder().getSurface());
            }
        }
    }


}
