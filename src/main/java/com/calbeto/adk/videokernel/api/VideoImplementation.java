package com.calbeto.adk.videokernel.api;

import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.RequiresDrmService;
import com.calbeto.adk.volumecontrol.api.HasVolumeControl;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.IsPlaybackStatusHandler;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

/**
 * VideoImplementation contains the video implementation API. It is
 * segmented into smaller interfaces, that can be used to implement / extend things.
 *
 */
public interface VideoImplementation extends CanLoadMedia, IsPlaybackStatusHandler, HasMediaPlayerControl, HasLiveMediaPlayerControl, HasVideoImplementationView,
        HasLifecycle, HasCanShowVideo, HasTimerUpdater, HasRawMetrics, HasTextTracks, RequiresDrmService, HasVolumeControl, HasAudioTracks, HasRenditions {

}
