/*
 * Builds a HasPlaybackMetrics view over the video kernel's two named media-player controls. A
 * single inner class is both the HasPlaybackMetrics and the PlaybackMetrics it returns. Each
 * metric is read from the underlying control at call time rather than cached. Ordinary metrics
 * come from HasMediaPlayerControl, while the live position and live flag come from
 * HasLiveMediaPlayerControl.
 */
package com.calbeto.adk.player.di;

import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.playback.api.metrics.PlaybackMetrics;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class VideoKernelPlaybackMetricsProvider implements Provider<HasPlaybackMetrics> {

  private final HasMediaPlayerControl videoKernelMediaPlayerControl;
  private final HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl;

  @Inject
  public VideoKernelPlaybackMetricsProvider(
      @Named("videoKernelMediaPlayerControl") HasMediaPlayerControl videoKernelMediaPlayerControl,
      @Named("videoKernelLiveMediaPlayerControl") HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl) {
    this.videoKernelMediaPlayerControl = videoKernelMediaPlayerControl;
    this.videoKernelLiveMediaPlayerControl = videoKernelLiveMediaPlayerControl;
  }

  @Override
  public HasPlaybackMetrics get() {
    // A new wrapper is created per get. It holds no state beyond the two controls, so separate
    // instances return the same readings.
    return new HasPlaybackMetricsDefaultImpl(videoKernelMediaPlayerControl, videoKernelLiveMediaPlayerControl);
  }

  private static class HasPlaybackMetricsDefaultImpl implements HasPlaybackMetrics, PlaybackMetrics {

    private final HasMediaPlayerControl videoKernelMediaPlayerControl;
    private final HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl;

    private HasPlaybackMetricsDefaultImpl(HasMediaPlayerControl videoKernelMediaPlayerControl, HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl) {
      this.videoKernelMediaPlayerControl = videoKernelMediaPlayerControl;
      this.videoKernelLiveMediaPlayerControl = videoKernelLiveMediaPlayerControl;
    }

    @Override
    public PlaybackMetrics getPlaybackMetrics() {
      // Returns itself, so getPlaybackMetrics creates no object and always reads the current
      // controls.
      return this;
    }

    @Override
    public boolean canPause() {
      // asMediaPlayerControl is called anew on each read instead of being stored in the
      // constructor, so every metric reflects what the control returns at that moment.
      return videoKernelMediaPlayerControl.asMediaPlayerControl().canPause();
    }

    @Override
    public boolean canSeekBackward() {
      return videoKernelMediaPlayerControl.asMediaPlayerControl().canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
      return videoKernelMediaPlayerControl.asMediaPlayerControl().canSeekForward();
    }

    @Override
    public int getBufferPercentage() {
      return videoKernelMediaPlayerControl.asMediaPlayerControl().getBufferPercentage();
    }

    @Override
    public int getCurrentPosition() {
      return videoKernelMediaPlayerControl.asMediaPlayerControl().getCurrentPosition();
    }

    @Override
    public int getDuration() {
      return videoKernelMediaPlayerControl.asMediaPlayerControl().getDuration();
    }

    @Override
    public long getLiveCurrentPosition() {
      // Live values go through the separate live control. In VideoImplementationModule's bindings,
      // both named controls are provided by the same VideoImplementation.
      return videoKernelLiveMediaPlayerControl.asLiveMediaPlayerControl().getLiveCurrentPosition();
    }

    @Override
    public boolean isLive() {
      return videoKernelLiveMediaPlayerControl.asLiveMediaPlayerControl().isLive();
    }

    @Override
    public boolean isPlaying() {
      return videoKernelMediaPlayerControl.asMediaPlayerControl().isPlaying();
    }
  }
}
