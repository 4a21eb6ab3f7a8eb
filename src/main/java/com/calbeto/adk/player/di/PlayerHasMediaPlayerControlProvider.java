/*
 * Supplies a HasMediaPlayerControl by passing the injected control's MediaPlayerControl, the
 * player thread source and the exception listener to HasMediaPlayerControlOnPlayerThread.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.di.playerthreadcontrol.HasMediaPlayerControlOnPlayerThread;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class PlayerHasMediaPlayerControlProvider implements Provider<HasMediaPlayerControl> {
  private final HasMediaPlayerControl hasMediaPlayerControl;
  private final HasPlayerThread hasPlayerThread;
  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  @Inject
  public PlayerHasMediaPlayerControlProvider(@Named("playerStateMediaPlayerControl") HasMediaPlayerControl hasMediaPlayerControl,
                                             HasPlayerThread hasPlayerThread,
                                             HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.hasMediaPlayerControl = hasMediaPlayerControl;
    this.hasPlayerThread = hasPlayerThread;
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
  }

  @Override
  public HasMediaPlayerControl get() {
    // Each call builds a new wrapper around whatever asMediaPlayerControl returns at that moment,
    // so two calls never share a wrapper instance.
    return new HasMediaPlayerControlOnPlayerThread(hasMediaPlayerControl.asMediaPlayerControl(), hasPlayerThread, hasPlayerExceptionListener);
  }
}
