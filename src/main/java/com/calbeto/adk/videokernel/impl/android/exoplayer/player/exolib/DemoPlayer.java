/*
 * Wraps an ExoPlayer for the video kit. prepare marks the build as running and asks the
 * RendererBuilder for a media source, which comes back through onRenderers to be prepared on the
 * player; a small state machine makes getPlaybackState report preparing in the meantime. The class
 * registers itself as the player's listener and as the source's event listener, and turns
 * ExoPlayer callbacks into the Listener, InfoListener, InternalErrorListener, caption and ID3
 * interfaces declared here. Track choice goes through a DefaultTrackSelector that takes the TYPE
 * constants as renderer indices. DRM sessions come from a manager built once in the constructor.
 * destroy sets a volatile flag that seeks, prepare, release and state reporting check before
 * touching the player.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.videokernel.impl.android.exoplayer.ExoPlayerMediaControl;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.ExoDrmServiceWrapper;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.util.log.debug.Debug;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A wrapper around {@link ExoPlayer} that provides a higher level interface. It can be prepared
 * with one of a number of {@link RendererBuilder} classes to suit different use cases (e.g. DASH).
 */
@SuppressWarnings("unused")
public class DemoPlayer implements Player.Listener, BandwidthMeter.EventListener, Lifecycle,
        AudioRendererEventListener, VideoRendererEventListener, MetadataOutput, MediaSourceEventListener,
        DrmSessionEventListener {

    /**
     * A listener for internal errors.
     */
    public interface InternalErrorListener {
        /**
         * Called with each renderer build error that reaches onRenderersError, before the Listener
         * callbacks are told.
         */
        void onRendererInitializationError(Exception e);

        void onAudioTrackInitializationError(AudioSink.InitializationException e);

        void onAudioTrackWriteError(AudioSink.WriteException e);

        void onDecoderInitializationError(MediaCodecRenderer.DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        /**
         * From this class sourceId is always -1, and the exception is the one from the media
         * source's load error.
         */
        void onLoadError(int sourceId, IOException e);

        void onDrmSessionManagerError(Exception e);
    }

    /**
     * A listener for debugging information.
     */
    public interface InfoListener {
        /**
         * This class passes -1 as trigger and the chunk's media start time as mediaTimeMs;
         * onAudioFormatEnabled gets the same values.
         */
        void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onDroppedFrames(int count, long elapsed);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        /**
         * sourceId carries the track type, and length, type and trigger are all -1 when sent from
         * this class.
         */
        void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                           long mediaStartTimeMs, long mediaEndTimeMs);

        void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                             long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
                                  long initializationDurationMs);
    }

    /**
     * A listener for re-publishing ID3 metadata to an internal listener.
     */
    public interface Id3MetadataListener {
        void onId3Metadata(Metadata metadata);
    }

    /**
     * A listener for re-publishing caption text to an internal listener.
     */
    public interface CaptionListener {
        /**
         * Called with the player's status handler each time a caption listener is set, before any
         * cues arrive.
         */
        void setPlaybackEventsListener(HasPlaybackStatusHandler hasPlaybackStatusHandler);

        /**
         * Also called with an empty list when text is set to a negative index, which clears any
         * shown captions.
         */
        void onCues(List<Cue> cues);
    }

    /**
     * A listener for receiving notifications of changes in the state of the demo player.
     */
    public interface Listener {
        void onStateChanged(boolean playWhenReady, int state);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height,
                                int unappliedRotationDegrees, float pixelWidthHeightRatio);

        /**
         * selectedTrackIndex is the format's position within the first video track group, not a
         * global track number.
         */
        void onVideoInputFormatChanged(Format format, int selectedTrackIndex);
    }

    // Constants pulled into this class for convenience.
    public static final int STATE_IDLE = ExoPlayer.STATE_IDLE;

    public static final int STATE_PREPARING = ExoPlayer.STATE_IDLE;
    public static final int STATE_BUFFERING = ExoPlayer.STATE_BUFFERING;
    public static final int STATE_READY = ExoPlayer.STATE_READY;
    public static final int STATE_ENDED = ExoPlayer.STATE_ENDED;

    /**
     * The TYPE values are used directly as renderer indices for the track selector and as indexes
     * into the current track selections.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_METADATA = 3;

    public static final int RENDERER_COUNT = 4;
    public static final int MINIMUM_DRM_API_SUPPORTED = Build.VERSION_CODES.KITKAT;

    /**
     * Sentinel index meaning no track. For text it disables the renderer; for video it clears
     * selection overrides.
     */
    public static final int TRACK_DISABLED = -1;

    /**
     * Scheme id handed both to the FrameworkMediaDrm instance and to the DRM session manager
     * builder in getDrmSessionManager.
     */
    public static final UUID UUID = new UUID(0xedef8ba979d64aceL, 0xa3c827dcd51d21edL);
    /**
     * Build state: prepare moves it to BUILDING and onRenderers to BUILT. A player error, a
     * renderer error or release moves it back to IDLE.
     */
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    /**
     * Static, so every DemoPlayer in the process shares one bandwidth meter and its estimate.
     */
    static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(null).build();

    private ExoPlayer player;
    private ExoPlayerMediaControl playerControl;

    private RendererBuilder rendererBuilder;
    private final CopyOnWriteArrayList<Listener> listeners;

    private final DefaultTrackSelector trackSelector;
    private final Handler mainHandler;
    private int rendererBuildingState;
    private boolean lastReportedPlayWhenReady;

    private Surface surface;

    private InternalErrorListener internalErrorListener;
    private InfoListener infoListener;
    private CaptionListener captionListener;
    private boolean cueListenerAdded;
    private Id3MetadataListener id3MetadataListener;

    private boolean backgrounded;
    /**
     * Video track index saved when backgrounding, so it can be reselected on return to the
     * foreground.
     */
    private int videoTrackToRestore;

    private Format videoFormat;
    /**
     * Together with lastReportedPlayWhenReady, this holds the last pair sent through
     * onStateChanged. It starts as IDLE and false, so the first report fires only once something
     * differs.
     */
    private int lastReportedPlaybackState;

    private HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler;
    private String url;

    /**
     * Set on the first 404 response, after which onPlayerError tells listeners nothing more; no
     * code in this class clears it.
     */
    private boolean got404 = false;

    private DrmSessionManager drmSessionManager;

    /**
     * Scratch window filled by Timeline.getWindow, so position queries do not allocate.
     */
    private final Timeline.Window window = new Timeline.Window();

    /**
     * Volatile so that a destroy on one thread is seen by the guarded calls made on other threads.
     */
    private volatile boolean destroyed = false;

    public DemoPlayer(RendererBuilder rendererBuilder, Context context, HasDrmService hasDrmService, HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler, String url) {


        // Adaptive selection lets the selector switch among a video group's tracks, unless an
        // override pins one.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
        // Handler() binds to the constructing thread's Looper, so this object must be built on a
        // thread that has one; builders deliver source events through it.
        this.mainHandler = new Handler();

        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;

        this.url = url;

        // The renderer builders hand it to their media sources, which take DRM in this ExoPlayer.
        // It stays null below KitKat or when the scheme is unsupported, and the sources then play
        // without DRM.
        drmSessionManager = getDrmSessionManager(hasDrmService, hasPlaybackStatusHandler);
        // The shared meter gives bandwidth estimates to the player and to the adaptive selection
        // built above.
        player = new ExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector)
                .setBandwidthMeter(BANDWIDTH_METER).build();
        // Metadata and video sizes reach this class through its Player.Listener methods.
        player.addListener(this);
        allowAccessFromAnyThread(player);

        playerControl = new ExoPlayerMediaControl(player);
        listeners = new CopyOnWriteArrayList<>();
        lastReportedPlaybackState = STATE_IDLE;
        this.rendererBuilder = rendererBuilder;
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;

        // Disable text initially.
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(TYPE_TEXT, true));
    }

    /**
     * Returns null below KitKat or when the platform rejects the scheme. In the latter case an
     * error carrying the exception's reason and the URL is fired to the status handler, and
     * construction still goes on.
     */
    private DrmSessionManager getDrmSessionManager(HasDrmService hasDrmService, HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler) {
        DrmSessionManager drmSessionManager = null;
        try {
            if (Util.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                drmSessionManager = new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(UUID, new FrameworkMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(UUID)))
                        .build(new ExoDrmServiceWrapper(hasDrmService));
            }
        } catch (UnsupportedDrmException e) {
            hasPlaybackStatusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(2, e.reason, this.url)));
        }
        return drmSessionManager;
    }

    /**
     * The DRM session manager for the media sources that the renderer builders make; null when
     * the scheme is not supported.
     */
    DrmSessionManager getDrmSessionManager() {
        return drmSessionManager;
    }

    /**
     * The kit calls the player from its player thread as well as from the main thread, as the
     * ExoPlayer it was written for allowed. This ExoPlayer throws on a call from another thread
     * than its own unless told to only log it, which its builder does not offer.
     */
    private static void allowAccessFromAnyThread(ExoPlayer player) {
        try {
            // getDeclaredMethod looks only at the runtime class itself. If the method is absent or
            // cannot be called, the warning is logged and the player keeps its default thread
            // checks.
            java.lang.reflect.Method method = player.getClass().getDeclaredMethod("setThrowsWhenUsingWrongThread", boolean.class);
            method.setAccessible(true);
            method.invoke(player, false);
        } catch (ReflectiveOperationException e) {
            Debug.get().warn("ExoPlayer only takes calls on its own thread: " + e);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void blockingClearSurface() {
        // Pushes a null surface so the player detaches its video output; the stored surface is
        // forgotten too, so a later pushSurface will not restore it.
        surface = null;
        pushSurface();
    }

    @Override
    public void destroy() {
        // The flag is set first, so guarded calls arriving during teardown return early instead of
        // using the fields nulled below. destroy does not release the ExoPlayer; release does.
        destroyed = true;
        rendererBuilder = null;
        player = null;
        playerControl = null;
        captionListener = null;
        infoListener = null;
        internalErrorListener = null;
        removeListeners();
    }

    /**
     * A non-negative position goes to the default position; a negative one is an offset back from
     * it.
     */
    public void dvrSeekTo(long positionMs) {
        if (destroyed) {
            return;
        }

        //if its a VOD stream or the caller has handled the conversion to normal then just do a default seek, it works.
        if (positionMs >= 0) {
            player.seekToDefaultPosition();
        } else {
            // Example: a default position of 60000 and a positionMs of -10000 give a seek to
            // 50000.
            long seekTarget = getBufferDuration() + positionMs;

            player.seekTo(seekTarget);
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public long getBufferDuration() {
        // Returns the current window's default position, or Integer.MAX_VALUE when the window
        // index is negative.
        Timeline timeline = player.getCurrentTimeline();
        return player.getCurrentWindowIndex() >= 0 ? timeline.getWindow(player.getCurrentWindowIndex(), window).getDefaultPositionMs() : Integer.MAX_VALUE;
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public Format getFormat() {
        return videoFormat;
    }

    public long getLiveCurrentPosition() {
        // The result is the offset from the window's default position and is never above 0.
        long currentPosition = player.getCurrentPosition();
        Timeline timeline = player.getCurrentTimeline();

        if (player.getCurrentWindowIndex() >= 0) {
            long defaultPosition = timeline.getWindow(player.getCurrentWindowIndex(), window).getDefaultPositionMs();

            // Example: a position of 50000 with a default position of 60000 gives -10000; a
            // position past the default would be clamped to 0.
            currentPosition = currentPosition - defaultPosition;

            currentPosition = currentPosition > 0 ? 0: currentPosition;

            //not sure where exo is coming up with this number...but the live edge is getting a value that is negative the duration value, so doing this for now.
            if (defaultPosition * -1 > currentPosition) {
                currentPosition = Integer.MAX_VALUE - 1;
            }
        }

        return currentPosition;
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public int getPlaybackState() {
        // While the builder is running, the player's own state is ignored and callers see
        // STATE_PREPARING.
        int playerState = rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING
                ? STATE_PREPARING : player.getPlaybackState();
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT
                && playerState == STATE_IDLE) {
            // This is an edge case where the renderers are built, but are still being passed to the
            // player's playback thread.
            playerState = STATE_PREPARING;
        }
        return playerState;
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public int getSelectedTrack(int type) {
        // The type is used as the index into the current selections; TRACK_DISABLED is returned
        // only when the player is null.
        return player != null ? ((ExoTrackSelection) player.getCurrentTrackSelections().get(type)).getSelectedIndex() : TRACK_DISABLED;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getTrackCount(int type) {
        if (player == null) {
            return 0;
        } else {
            // Counts the track groups mapped to that renderer, not the tracks, and is 0 before any
            // tracks are mapped.
            return getTrackGroup(type).length;
        }
    }

    public Format getTrackFormat(int type, int index) {
        // Takes the first format of the group at index; index must be below getTrackCount(type).
        return getTrackGroup(type).get(index).getFormat(0);
    }

    public TrackGroupArray getTrackGroup(int type) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // An empty array is returned until the selector has mapped tracks.
        return mappedTrackInfo != null ? mappedTrackInfo.getTrackGroups(type) : new TrackGroupArray();
    }

    public boolean isLive() {
        if (player == null) {
            return false;
        }
        // HLS counts as live while its playlist lacks an end tag, and DASH while its manifest is
        // dynamic; a null or other manifest is treated as not live.
        Object manifest = player.getCurrentManifest();

        if (manifest instanceof HlsMediaPlaylist) {
            return !((HlsMediaPlaylist) manifest).hasEndTag;
        } else if (manifest instanceof HlsManifest) {
            return !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            return ((DashManifest) manifest).dynamic;
        }

        return false;
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {

    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {

    }

    @Override
    public void onAudioInputFormatChanged(Format format) {

    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        if (internalErrorListener != null) {
            internalErrorListener.onAudioTrackUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        if (infoListener != null) {
            infoListener.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // The track type stands where the source id was: 2 video, 1 audio, 0 muxed.
        int sourceId = mediaLoadData.trackType;
        Format format = mediaLoadData.trackFormat;
        long sequenceNumber = mediaLoadData.mediaStartTimeMs;
        Debug.get().info("FORMAT: ".concat(String.valueOf(format)));

        // Matching is done only for video or muxed loads, and only against the first video track
        // group, comparing format ids without regard to case.
        TrackGroupArray trackGroupArray = getTrackGroup(TYPE_VIDEO);

        if ((trackGroupArray.length > 0) && ((sourceId == 2) || (sourceId == 0))){
            TrackGroup trackGroup = trackGroupArray.get(0);

            for (int i = 0; i < trackGroup.length; i++) {
                Format trackGroupFormat = trackGroup.getFormat(i);
                // The first matching index is reported to every Listener, and the search stops
                // there.
                if (trackGroupFormat.id.equalsIgnoreCase(format.id)) {
                    for (Listener listener : listeners) {
                        listener.onVideoInputFormatChanged(format, i);
                    }
                    break;
                }
            }
        }

        // videoFormat is updated only inside this branch, so getFormat stays null after prepare
        // unless an info listener is set.
        if (infoListener != null) {
            if (sourceId == 0 || sourceId == 2) {
                videoFormat = format;
                infoListener.onVideoFormatEnabled(format, -1, sequenceNumber);
            } else if (sourceId == 1) {
                infoListener.onAudioFormatEnabled(format, -1, sequenceNumber);
            }
        }
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception e) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        if (infoListener != null) {
            infoListener.onDroppedFrames(count, elapsed);
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (infoListener != null) {
            // The track type stands where the source id was, and type and trigger are filled with
            // -1.
            infoListener.onLoadCompleted(mediaLoadData.trackType, loadEventInfo.bytesLoaded, -1, -1, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs,
                    mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs);
        }
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean wasCanceled) {
        if (internalErrorListener != null) {
            // The source id is -1 here, and wasCanceled is not passed on.
            internalErrorListener.onLoadError(-1, e);
        }

    }

    public void onLoadError(IOException e) {

    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (infoListener != null) {
            infoListener.onLoadStarted(mediaLoadData.trackType, -1L, -1, -1, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMetadata(Metadata metadata) {
        // ID3 metadata is forwarded only while a metadata track is selected.
        if (id3MetadataListener != null && getSelectedTrack(TYPE_METADATA) != TRACK_DISABLED) {
            id3MetadataListener.onId3Metadata(metadata);
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(PlaybackException e) {
        // Any player error ends the build state, so getPlaybackState reports the player's own
        // state again.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;

        // Listeners hear each error up to and including the first 404; later errors are dropped.
        if (!got404) {
            for (Listener listener : listeners) {
                listener.onError(e);
            }
            if ( (e.getCause() instanceof HttpDataSource.InvalidResponseCodeException)) {
                HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) e.getCause();
                int responseCode = invalidResponseCodeException.responseCode;
                if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    got404 = true;
                }
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The arguments are ignored: the state is read back through getPlaybackState, so the build
        // state still takes priority.
        maybeReportPlayerState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Unpacks the size into the four-argument form, which passes it on to each Listener.
        onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    /**
     * Called by a renderer builder with its finished source. The surface is pushed before prepare,
     * so the renderers have an output from the start. After destroy the source is dropped.
     */
    void onRenderers(MediaSource videoMediaSource) {
        if (destroyed) {
            return;
        }

        pushSurface();
        player.prepare(videoMediaSource);
        // BUILT is set only after prepare returns, so getPlaybackState keeps reporting
        // STATE_PREPARING until then.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    /**
     * Resets to IDLE after notifying and then reports, so Listeners get onError before any
     * onStateChanged that follows.
     */
    void onRenderersError(Exception e) {
        if (internalErrorListener != null) {
            internalErrorListener.onRendererInitializationError(e);
        }
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    public void prepare() {
        if (destroyed) {
            return;
        }
        // A previous source is stopped before a new one is built; in other states there is nothing
        // to stop.
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            player.stop();
        }
        videoFormat = null;
        // BUILDING is set and reported before the builder runs, because a builder that finishes at
        // once calls onRenderers inside this call and moves the state to BUILT.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
        maybeReportPlayerState();
        rendererBuilder.buildRenderers(this, mainHandler);
    }

    public void release() {
        if (destroyed) {
            return;
        }
        // The player reference is kept after the ExoPlayer is released; destroy is what drops it.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        player.release();
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void removeListeners() {
        // Removes from the front, one by one, until the list is empty.
        while (listeners.size() > 0) {
            listeners.remove(0);
        }
    }

    public void seekTo(long positionMs) {
        if (destroyed) {
            return;
        }

        player.seekTo(positionMs);
    }

    public void setBackgrounded(boolean backgrounded) {
        // No-op when the flag already matches, so a repeated call does not overwrite the saved
        // video track.
        if (this.backgrounded == backgrounded) {
            return;
        }

        this.backgrounded = backgrounded;
        if (backgrounded) {
            // The selected video index is saved before video is disabled and the surface cleared.
            // Returning to the foreground reselects it but does not reattach a surface, so
            // setSurface must be called again.
            videoTrackToRestore = getSelectedTrack(TYPE_VIDEO);
            setSelectedTrack(TYPE_VIDEO, TRACK_DISABLED);
            blockingClearSurface();
        } else {
            setSelectedTrack(TYPE_VIDEO, videoTrackToRestore);
        }
    }

    public void setCaptionListener(CaptionListener listener) {
        captionListener = listener;

        // The listener must not be null, since it is called here straight away.
        captionListener.setPlaybackEventsListener(this.hasPlaybackStatusHandler);

        // The cue listener is added to the player only once and reads captionListener on each
        // callback, so replacing the caption listener needs no new registration.
        if (!cueListenerAdded) {
        cueListenerAdded = true;
        player.addListener(new Player.Listener() {
            @Override
            public void onCues(CueGroup cueGroup) {
                List<Cue> cues = cueGroup.cues;
                if (captionListener != null) {
                    captionListener.onCues(cues);
                }

            }
        });
        }
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public void setMetadataListener(Id3MetadataListener listener) {
        id3MetadataListener = listener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void setSelectedTrack(int type, int index) {
        // Text toggles its renderer and then falls through to set an override as well; video with
        // TRACK_DISABLED only clears overrides and returns.
        if (type == TYPE_TEXT) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(type, index == TRACK_DISABLED));
        } else if ((type == TYPE_VIDEO) && (index == TRACK_DISABLED)) {
            trackSelector.setParameters(trackSelector.buildUponParameters().clearSelectionOverrides(type));
            return;
        }
        DefaultTrackSelector.SelectionOverride override;
        // Video picks a track index inside group 0, while other types pick a group index with
        // track 0. Example: (TYPE_VIDEO, 2) gives group 0, track 2, and (TYPE_AUDIO, 1) gives
        // group 1, track 0.
        if (type == TYPE_VIDEO) {
            override = new DefaultTrackSelector.SelectionOverride(0, index);
        } else {
            override = new DefaultTrackSelector.SelectionOverride(index, 0);
        }

        trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(type, getTrackGroup(type), override));

        if (type == TYPE_TEXT && index < 0 && captionListener != null) {
            captionListener.onCues(Collections.emptyList());
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    public void setVolume(float volume) {
        if(player != null)
            player.setVolume(volume);
    }

    private void pushSurface() {
        if (destroyed) {
            return;
        }
        if (player != null) {
            // A null surface detaches the video output.
            player.setVideoSurface(surface);
        }
    }

    private void maybeReportPlayerState() {
        if (destroyed) {
            return;
        }
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // Listeners hear only changes to the pair of playWhenReady and state; the stored pair is
        // updated after they are told.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }
}
