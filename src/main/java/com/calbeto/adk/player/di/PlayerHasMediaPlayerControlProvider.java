package com.calbeto.adk.player.di;

import com.calbeto.adk.player.di.playerthreadcontrol.HasMediaPlayerControlOnPlayerThread;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import dependency.inject.ConstructorInject;
import dependency.inject.DependencyQualifier;
import dependency.inject.InstanceProvider;

/**
 * Supplies the media player control wrapped so that its calls go through the player thread, using
 * the control bound under the qualifier shown.
 */
public class PlayerHasMediaPlayerControlProvider implements InstanceProvider<HasMediaPlayerControl> {
  private final HasMediaPlayerControl hasMediaPlayerControl;
  private final HasPlayerThread hasPlayerThread;
  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  @ConstructorInject
  public PlayerHasMediaPlayerControlProvider(@DependencyQualifier("playerStateMediaPlayerControl") HasMediaPlayerControl hasMediaPlayerControl,
                                             HasPlayerThread hasPlayerThread,
                                             HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.hasMediaPlayerControl = hasMediaPlayerControl;
    this.hasPlayerThread = hasPlayerThread;
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
  }

  @Override
  public HasMediaPlayerControl get() {
    // Each get() builds a new wrapper around the same underlying control, so every caller shares
    // one player state.
    return new HasMediaPlayerControlOnPlayerThread(hasMediaPlayerControl.asMediaPlayerControl(), hasPlayerThread, hasPlayerExceptionListener);
  }
}
