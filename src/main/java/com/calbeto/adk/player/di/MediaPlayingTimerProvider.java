/*
 * Wraps the injected Android timer so that status callbacks run on the player thread, while play,
 * pause and the lifecycle pass straight through on the caller's thread. The provider hands out a
 * wrapper whose status handler decorates every registered handler. When a status changes, the
 * decorated handler checks the player thread's executor. If the executor is running, it submits
 * the original handler as a task. If it is shut down or rejects the task, it fires a
 * PlayerException to the exception listener and the handler is not run for that event.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.PLEvent;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.pdk.player.impl.android.MediaPlayingTimerAndroidImpl;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

public class MediaPlayingTimerProvider implements Provider<MediaPlayingTimer> {
  private final MediaPlayingTimer mediaPlayingTimer;
  private final HasPlayerThread hasPlayerThread;
  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  @Inject
  public MediaPlayingTimerProvider(MediaPlayingTimerAndroidImpl mediaPlayingTimer, HasPlayerThread hasPlayerThread, HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.mediaPlayingTimer = mediaPlayingTimer;
    this.hasPlayerThread = hasPlayerThread;
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
  }

  @Override
  public MediaPlayingTimer get() {
    // Each call builds a new wrapper, but every wrapper delegates to the same injected timer, so
    // handlers added through any of them end up on one underlying status source.
    return new MediaPlayingTimerOnPlayerThread(mediaPlayingTimer, hasPlayerThread, hasPlayerExceptionListener);
  }

  private static class MediaPlayingTimerOnPlayerThread implements MediaPlayingTimer {
    private final MediaPlayingTimer mediaPlayingTimer;
    private final HasValueChangeHandlers<MediaPlayingTimerStatus> statusChangeHandler;

    public MediaPlayingTimerOnPlayerThread(MediaPlayingTimer mediaPlayingTimer, final HasPlayerThread hasPlayerThread, final HasPlayerExceptionListener hasPlayerExceptionListener) {
      this.mediaPlayingTimer = mediaPlayingTimer;
      // Only handler registration changes behaviour; fireEvent forwards to the underlying timer's
      // dispatcher, which then calls the decorated handlers.
      statusChangeHandler = new HasValueChangeHandlers<MediaPlayingTimerStatus>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<MediaPlayingTimerStatus> handler) {
          // re-dispatches each status change onto the player thread
          final ValueChangeHandler<MediaPlayingTimerStatus> wrappedHandler = new ValueChangeHandler<MediaPlayingTimerStatus>() {
            @Override
            public void onValueChange(final ValueChangeEvent<MediaPlayingTimerStatus> event) {
              // Checking first turns a shut-down executor into a reported error instead of an
              // exception; a shutdown that happens after this check is still caught by the
              // RejectedExecutionException handler below.
              if (hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() || hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                // The status event is dropped here, so the original handler never sees it.
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access media playing timer because player thread is shutdown", 0, 0)));
                return;
              }
              try {
                // submit returns at once and the Future is discarded, so the handler runs later
                // and asynchronously; anything it throws stays in that Future and does not reach
                // the code that fired the event.
                hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                  @Override
                  public Object call() throws Exception {
                    handler.onValueChange(event);
                    return null;
                  }
                });
              } catch (RejectedExecutionException e) {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access media playing timer because player thread is shutdown", 0, 0)));
              }
            }
          };
          // Only the decorated handler is registered on the underlying timer, so removing this
          // returned registration detaches the wrapper that owns the original handler.
          return mediaPlayingTimer.getStatusChangeHandler().addValueChangeHandler(wrappedHandler);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          mediaPlayingTimer.getStatusChangeHandler().fireEvent(event);
        }
      };
    }

    @Override
    public Lifecycle getLifecycle() {
      return mediaPlayingTimer.getLifecycle();
    }

    @Override
    public HasValueChangeHandlers<MediaPlayingTimerStatus> getStatusChangeHandler() {
      return statusChangeHandler;
    }

    @Override
    public void pause() {
      // Unlike status callbacks, pause and play are not moved to the player thread; they run on
      // whichever thread calls them.
      mediaPlayingTimer.pause();
    }

    @Override
    public void play() {
      mediaPlayingTimer.play();
    }
  }
}
