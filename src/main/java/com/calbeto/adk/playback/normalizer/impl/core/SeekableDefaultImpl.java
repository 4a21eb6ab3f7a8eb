/*
 * Exposes Seekable by forwarding each call to a replaceable SeekableDefaultCore. The CanSeek
 * passed to the core is read from this object's field on each access, so setCanSeek takes effect
 * on the current core without rebuilding it. reset throws the core away and builds a fresh one
 * with clean seek state, while the same success-handler set is kept, so listeners registered
 * earlier stay attached.
 */
package com.calbeto.adk.playback.normalizer.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.playback.normalizer.api.SeekSuccessEvent;
import com.calbeto.adk.playback.normalizer.api.Seekable;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;

class SeekableDefaultImpl implements Seekable {
  /**
   * Created once and passed to every core, so handlers survive reset.
   */
  private final HasValueChangeHandlers<SeekSuccessEvent> seekSuccessHandler = new HasValueChangeHandlersTrait<SeekSuccessEvent>();
  /**
   * Used until setCanSeek is called. It reports position -1, never reports seeking and ignores
   * every command.
   */
  private CanSeek canSeek = new CanSeekNoop();
  private final HasCurrentTime hasCurrentTime;
  private final int failedSeekResetThreshold;
  private final int shortSeekResetThreshold;
  private final int seekPrecision;
  private Seekable seekableCore;

  public SeekableDefaultImpl(HasCurrentTime hasCurrentTime, int seekPrecision, int failedSeekResetThreshold, int shortSeekResetThreshold) {
    this.hasCurrentTime = hasCurrentTime;
    this.seekPrecision = seekPrecision;
    this.failedSeekResetThreshold = failedSeekResetThreshold;
    this.shortSeekResetThreshold = shortSeekResetThreshold;
    this.seekableCore = generateSeekableCore();
  }

  private Seekable generateSeekableCore() {
    // The anonymous HasCanSeek reads the canSeek field on each call instead of capturing its
    // current value.
    return new SeekableDefaultCore(new SeekableDefaultCore.HasCanSeek() {
      @Override
      public CanSeek getCanSeek() {
        return canSeek;
      }
    }, hasCurrentTime, seekPrecision, failedSeekResetThreshold, shortSeekResetThreshold, seekSuccessHandler);
  }

  @Override
  public void blockingEventEnd(final String name) {
    seekableCore.blockingEventEnd(name);
  }

  @Override
  public void blockingEventStart(final String name) {
    seekableCore.blockingEventStart(name);
  }

  @Override
  public int getCurrentPosition() {
    return seekableCore.getCurrentPosition();
  }

  @Override
  public Lifecycle getLifecycle() {
    return seekableCore.getLifecycle();
  }

  @Override
  public HasValueChangeHandlers<SeekSuccessEvent> getSeekSuccessHandler() {
    return seekSuccessHandler;
  }

  @Override
  public boolean isResetting() {
    return seekableCore.isResetting();
  }
  
  @Override
  public void playbackStarted() {
    seekableCore.playbackStarted();
  }

  @Override
  public void playbackStopped() {
    seekableCore.playbackStopped();
  }

  @Override
  public void reset() {
    seekableCore.reset();
    // The replacement core starts in REPORTING_CURRENT_POSITION, with no pending seek and no
    // active blocking events.
    seekableCore = generateSeekableCore();
  }

  @Override
  public void seekTo(final int time) {
    seekableCore.seekTo(time);
  }

  @Override
  public void seekToFinished(final int time) {
    seekableCore.seekToFinished(time);
  }

  public void setCanSeek(final CanSeek canSeek) {
    this.canSeek = canSeek;
  }

  private static class CanSeekNoop implements CanSeek {
    @Override
    public int getCurrentPosition() {
      return -1;
    }

    @Override
    public boolean isSeeking() {
      return false;
    }

    @Override
    public void seekTo(final int time) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
  }
}
