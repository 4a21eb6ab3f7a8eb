/*
 * Adapts an Android MediaPlayerControl and a DemoPlayer to the MediaPlayerControl,
 * LiveMediaPlayerControl and Lifecycle contracts. Until setMediaPlayerControl supplies a control,
 * calls that need it are ignored with a warning, and the int and boolean queries report -1 or
 * false. Seeks go through a SeekProxyMonitor, and the reported position comes from an
 * ExoPauseNormalizer whose source reads that monitor, so the normalizer is told of each start,
 * pause, seekTo, dvrSeekTo and load. Start and pause also fire a PlaybackInfo event on the shared
 * status handler.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer;

import android.widget.MediaController.MediaPlayerControl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.ExoPauseNormalizer;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.ExoPauseNormalizer.HasCurrentPosition;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.SeekProxyMonitor;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.data.PlaybackInfo;
import com.calbeto.pdk.playback.api.data.PlaybackInfo.PlaybackState;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.util.log.debug.Debug;

public class ExoMediaPlayerControlWrapper implements MediaPlayerControl, LiveMediaPlayerControl, Lifecycle {

  private enum LogLevel {
    INFO, DEBUG
  }

  private MediaPlayerControl control;
  private DemoPlayer demoPlayer;
  /**
   * Changed only through setEnded and never cleared here; while true, isPlaying reports false
   * whatever the control says.
   */
  private boolean ended = false;
  /**
   * Supplies getCurrentPosition; its position source is installed in setMediaPlayerControl and
   * reads from the seek monitor.
   */
  private final ExoPauseNormalizer exoPauseNormalizer = new ExoPauseNormalizer();
  private HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler;
  /**
   * seekTo, dvrSeekTo and initSeek are all forwarded here rather than to the control directly.
   */
  private SeekProxyMonitor seek;
  // start in a undefined state
  private int state = Integer.MAX_VALUE;

  public ExoMediaPlayerControlWrapper(HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusEventHandlerDefaultImpl) {
    hasPlaybackStatusHandler = hasPlaybackStatusEventHandlerDefaultImpl;
    seek = new SeekProxyMonitor(hasPlaybackStatusEventHandlerDefaultImpl);
  }

  private void logCalled(String methodName) {
    logCalled(methodName, null, LogLevel.INFO);
  }

  /**
   * The return value is appended only when non-null; callers pass boxed primitives, so a false or
   * -1 result is still logged.
   */
  private void logCalled(String methodName, Object returnValue, LogLevel logLevel) {
    String calledAndReturning = methodName + " called";
    if (returnValue != null) {
      calledAndReturning += " and returning " + returnValue.toString();
    }
    switch (logLevel) {
      case INFO:
        Debug.get().info(calledAndReturning, ExoMediaPlayerControlWrapper.class.getSimpleName());
        break;
      case DEBUG:
        Debug.get().debug(calledAndReturning, ExoMediaPlayerControlWrapper.class.getSimpleName());
        break;
    }
  }

  private void logIgnoring(String methodName) {
    Debug.get().warn(methodName + " called but ignoring", ExoMediaPlayerControlWrapper.class.getSimpleName());
  }

  @Override
  public boolean canPause() {
    // False is the fallback when no control is attached; the result is logged in both cases, as in
    // the other query methods.
    boolean returnValue = false;
    if (control != null) {
      returnValue = control.canPause();
    } else {
      logIgnoring("canPause");
    }
    logCalled("canPause", returnValue, LogLevel.INFO);
    return returnValue;
  }

  @Override
  public boolean canSeekBackward() {
    boolean returnValue = false;
    if (control != null) {
      returnValue = control.canSeekBackward();
    } else {
      logIgnoring("canSeekBackward");
    }
    logCalled("canSeekBackward", returnValue, LogLevel.INFO);
    return returnValue;
  }

  @Override
  public boolean canSeekForward() {
    boolean returnValue = false;
    if (control != null) {
      returnValue = control.canSeekForward();
    } else {
      logIgnoring("canSeekForward");
    }
    logCalled("canSeekForward", returnValue, LogLevel.INFO);
    return returnValue;
  }

  @Override
  public void destroy() {
    // Only the seek monitor is released; the control and DemoPlayer references stay set.
    seek.destroy();
  }

  @Override
  public void dvrSeekTo(long liveCurrentPosition) {
    logCalled("liveSeekTo " + liveCurrentPosition);
    // The normalizer is notified before the null check, so it records the seek even when the call
    // is then ignored.
    exoPauseNormalizer.seek();
    // The long position is narrowed with intValue, so values above Integer.MAX_VALUE milliseconds
    // wrap around.
    if (control != null) {
      // need to proxy the live seek
      seek.liveSeekTo(new Long(liveCurrentPosition).intValue());
    } else {
      logIgnoring("liveSeekTo");
    }
  }

  @Override
  public int getAudioSessionId() {
    // -1 is returned when no control is attached; the same fallback is used by the other int
    // queries.
    int returnValue = -1;
    if (control != null) {
      returnValue = control.getAudioSessionId();
    } else {
      logIgnoring("getAudioSessionId");
    }
    logCalled("getAudioSessionId", returnValue, LogLevel.INFO);
    return returnValue;
  }

  @Override
  public long getBufferDuration() {
    return demoPlayer.getBufferDuration();
  }

  @Override
  public int getBufferPercentage() {
    int returnValue = -1;
    if (control != null) {
      returnValue = control.getBufferPercentage();
    } else {
      logIgnoring("getBufferPercentage");
    }
    logCalled("getBufferPercentage", returnValue, LogLevel.INFO);
    return returnValue;
  }

  @Override
  public int getCurrentPosition() {
    int returnValue = -1;
    if (control != null) {
      // Reads through the normalizer rather than control.getCurrentPosition, which ends at the
      // seek monitor's position.
      returnValue = exoPauseNormalizer.getCurrentPosition();
    } else {
      logIgnoring("getCurrentPosition");
    }
    logCalled("getCurrentPosition", returnValue, LogLevel.DEBUG);
    return returnValue;
  }

  @Override
  public int getDuration() {
    int returnValue = -1;
    if (control != null) {
      returnValue = control.getDuration();
    } else {
      logIgnoring("getDuration");
    }
    logCalled("getDuration", returnValue, LogLevel.DEBUG);
    return returnValue;
  }

  @Override
  public long getLiveCurrentPosition() {
    return demoPlayer.getLiveCurrentPosition();
  }

  public int getState() {
    // Returned exactly as last stored; Integer.MAX_VALUE until the first setState call.
    return state;
  }

  public void initSeek(int seekPosition) {
    // Goes straight to the monitor, without notifying the normalizer or checking for a control.
    seek.initSeek(seekPosition);
  }

  @Override
  public boolean isLive() {
    boolean returnValue = false;
    // False with no control even when a DemoPlayer is set, and also false with a control but no
    // DemoPlayer.
    if (control == null) {
      returnValue = false;
    } else if (demoPlayer != null) {
      returnValue = demoPlayer.isLive();
    }
    return returnValue;
  }

  @Override
  public boolean isPlaying() {
    boolean returnValue = false;
    if (control != null) {
      // added a wrapper around the isplaying call, since exo
      // does not set the player state to stopped when the video
      // is complete. this is an issue because the player may go
      // to play within the player, before the timeline has had
      // a chance to change the state to stopped.
      if (!ended) {
        returnValue = control.isPlaying();
      }
    } else {
      logIgnoring("isPlaying");
    }
    logCalled("isPlaying", returnValue, LogLevel.DEBUG);
    return returnValue;
  }

  public void load() {
    exoPauseNormalizer.load();
  }

  @Override
  public void onPause() { // NOSONAR
  }

  @Override
  public void onResume() { // NOSONAR
  }

  @Override
  public void pause() {
    logCalled("pause");
    // The normalizer is updated first, even when the call is then ignored for lack of a control.
    exoPauseNormalizer.pause();
    if (control != null) {
      // The PAUSING event that follows carries getDuration(), read from the control after the
      // pause.
      control.pause();

      // fire a pausing event
      hasPlaybackStatusHandler.getOnInfoHandler()
              .fireEvent(new ValueChangeEvent<PlaybackInfo>(new PlaybackInfo(getDuration(), PlaybackState.PAUSING)));
    } else {
      logIgnoring("pause");
    }
  }

  @Override
  public void seekTo(int seekPosition) {
    logCalled("seekTo " + seekPosition);
    // As in dvrSeekTo, the normalizer records the seek before the null check.
    exoPauseNormalizer.seek();
    if (control != null) {
      seek.seekTo(seekPosition);
    } else {
      logIgnoring("seekTo");
    }
  }

  public void setDemoPlayer(DemoPlayer demoPlayer) {
    this.demoPlayer = demoPlayer;
    // The monitor receives the same DemoPlayer, so both stay in step only when set through this
    // method.
    seek.setDemoPlayer(demoPlayer);
  }

  public void setEnded(boolean ended) {
    this.ended = ended;
  }

  public void setMediaPlayerControl(MediaPlayerControl control) {
    // Passing null detaches the control so later calls are ignored, yet the monitor is still reset
    // and the normalizer still reads from it.
    this.control = control;
    seek.setControl(control);
    seek.setLiveControl(this);
    seek.reset();
    // The source reads the seek field at call time, so reported positions come from the monitor,
    // not the raw control.
    exoPauseNormalizer.setHasCurrentPosition(new HasCurrentPosition() {

      @Override
      public int getCurrentPosition() {
        return seek.getCurrentPosition();
      }

    });
  }

  public void setState(int newState) {
    this.state = newState;
  }

  @Override
  public void start() {
    logCalled("start");
    // The normalizer sees the start before the null check, as in pause and seekTo.
    exoPauseNormalizer.start();
    if (control != null) {
      control.start();
      // A PLAYING event with the current duration follows each start that reaches the control.
      hasPlaybackStatusHandler.getOnInfoHandler().fireEvent(
              new ValueChangeEvent<PlaybackInfo>(new PlaybackInfo(getDuration(), PlaybackInfo.PlaybackState.PLAYING)));
    } else {
      logIgnoring("start");
    }
  }

}
