/*
 * Supplies a media playing timer that does nothing: play, pause and the lifecycle calls have empty
 * bodies, so no timing takes place. A single instance is made in the provider's constructor and
 * returned on every get call, so all users share it.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;

import javax.inject.Provider;

public class MediaPlayingTimerNoOpProvider implements Provider<MediaPlayingTimer> {

  private final MediaPlayingTimer mediaPlayingTimer;

  public MediaPlayingTimerNoOpProvider() {
    mediaPlayingTimer = new MediaPlayingTimerNoOp();
  }

  @Override
  public MediaPlayingTimer get() {
    return mediaPlayingTimer;
  }

  private static class MediaPlayingTimerNoOp implements MediaPlayingTimer, Lifecycle {

    /**
     * A working listener store, so listeners can be added and events fired through it from
     * outside, but nothing in this class ever fires a status change on its own.
     */
    private final HasValueChangeHandlers<MediaPlayingTimerStatus> statusChangeHandler = new HasValueChangeHandlersTrait<>();

    @Override
    public void pause() {
      // no op
    }

    @Override
    public void play() {
      // no op
    }

    @Override
    public HasValueChangeHandlers<MediaPlayingTimerStatus> getStatusChangeHandler() {
      return statusChangeHandler;
    }

    @Override
    public void destroy() {
      // no op
    }

    @Override
    public Lifecycle getLifecycle() {
      return this;
    }

    @Override
    public void onPause() {
      // no op
    }

    @Override
    public void onResume() {
      // no op
    }
  }
}
