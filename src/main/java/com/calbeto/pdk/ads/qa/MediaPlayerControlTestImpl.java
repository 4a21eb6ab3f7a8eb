/*
 * Acts as an in-memory player control whose answers are whatever the setters last stored; no media
 * plays. start and pause only flip the playing flag, and seekTo does nothing. The position changes
 * only through setCurrentPosition, so a test or mock driver must advance it itself. Unset numbers
 * read as 0 and unset flags as false.
 */
package com.calbeto.pdk.ads.qa;

import com.calbeto.pdk.ads.api.AdMediaPlayerControl;

public class MediaPlayerControlTestImpl implements AdMediaPlayerControl {

  private int bufferedPercentage;
  private boolean canPause;
  private boolean playing = false;
  private boolean canSeekBackward;
  private boolean canSeekForward;
  private int currentPosition;
  private int duration;

  @Override
  public boolean canPause() {
    return this.canPause;
  }

  @Override
  public boolean canSeekBackward() {
    return this.canSeekBackward;
  }

  @Override
  public boolean canSeekForward() {
    return this.canSeekForward;
  }

  @Override
  public int getBufferPercentage() {
    return this.bufferedPercentage;
  }

  @Override
  public int getCurrentPosition() {
    return this.currentPosition;
  }

  @Override
  public int getDuration() {
    return this.duration;
  }

  @Override
  public boolean isPlaying() {
    // True only between start and the next pause; false at the beginning.
    return this.playing;
  }



  @Override public void pause() {
    this.playing = false;
  }

  public void setBufferedPercentage(int theBufferedPercentage) {
    this.bufferedPercentage = theBufferedPercentage;
  }

  public void setCanPause(boolean theCanPause) {
    this.canPause = theCanPause;
  }

  public void setCanSeekBackward(boolean theCanSeekBackward) {
    this.canSeekBackward = theCanSeekBackward;
  }

  public void setCanSeekForward(boolean theCanSeekForward) {
    this.canSeekForward = theCanSeekForward;
  }

  /**
   * Any int is accepted, with no check against the duration.
   */
  public void setCurrentPosition(int theCurrentPosition) {
    this.currentPosition = theCurrentPosition;
  }

  public void setDuration(int theDuration) {
    this.duration = theDuration;
  }

  @Override public void start() {
      this.playing = true;
  }

  /**
   * Always returns 0.
   */
  @Override public int getAudioSessionId() {
    return 0;
  }

  /**
   * The current position stays unchanged; setCurrentPosition is the only way to move it.
   */
  @Override public void seekTo(int theMsec) {
    //intentionally blank
  }
}
