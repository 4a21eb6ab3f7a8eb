/*
 * Holds the customer event bus position: a phase from the State enum, the current playlist, the
 * latest clip, and the latest ad and content clips. Callers push values in through the setters and
 * read them back.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

public class CustomerEventBusStateState {

  protected enum State {
    
    RESTING, 
    LOADING_RELEASE, 
    STARTING_AD,
    PLAYING_AD,
    ENDING_AD,
    STARTING_CONTENT, 
    PLAYING_CONTENT, 
    ENDING_CONTENT, 
    PRE_STARTING_CONTENT,
    ENDING_RELEASE
    
  }
  
  private State state = State.RESTING;
  private Playlist currentPlaylist;
  private Clip lastAdClip;
  private Clip lastContentClip;
  private Clip latestClip;
  
  public Clip getClip() {
    return latestClip;
  }
  
  public Playlist getCurrentPlaylist() {
    return currentPlaylist;
  }

  public Clip getLastAdClip() {
    return lastAdClip;
  }

  public Clip getLastContentClip() {
    return lastContentClip;
  }

  public State getState() {
    return state;
  }
  
  /**
   * Each clip becomes the latest and replaces only the ad or the content slot, so after an ad and
   * then a content clip both slots are set and getClip returns the content clip.
   */
  public void setClip(Clip clip) {
    Debug.get().info(String.format("CustomerEventBusStateState got clip index %s isAd %s", 
      clip.getClipIndex(), clip.isAd()));
    latestClip = clip;
    if (clip.isAd()) {
      lastAdClip = clip;
    } else {
      lastContentClip = clip;
    }
  }
  
  public void setPlaylist(Playlist playlist) {
    currentPlaylist = playlist;
  }

  public void update(State state) {
    Debug.get().info(String.format("CustomerEventBusStateState changing to state %s", state));
    this.state = state;
  }
}
