/*
 * Wraps the named live control so that its position and live-state queries run on the player
 * thread while the caller blocks for the answer. Each query builds a callable that fills a shared
 * payload type, and submitSynchronous submits it and waits on the Future. Shutdown, rejection,
 * interruption or an exception inside the callable are each reported to the exception listener as
 * a PlayerException. The query then returns a fallback instead of throwing.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class PlayerHasLiveMediaPlayerControlProvider implements Provider<HasLiveMediaPlayerControl> {
  private final HasLiveMediaPlayerControl hasLiveMediaPlayerControl;
  private final HasPlayerThread hasPlayerThread;
  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  @Inject
  public PlayerHasLiveMediaPlayerControlProvider(@Named("videoKernelLiveMediaPlayerControl") HasLiveMediaPlayerControl hasLiveMediaPlayerControl,
                                                 HasPlayerThread hasPlayerThread,
                                                 HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.hasLiveMediaPlayerControl = hasLiveMediaPlayerControl;
    this.hasPlayerThread = hasPlayerThread;
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
  }

  @Override
  public HasLiveMediaPlayerControl get() {
    // The injected control is unwrapped to its LiveMediaPlayerControl on every call, and a new
    // wrapper is built around it.
    return new HasLiveMediaPlayerControlOnPlayerThread(hasLiveMediaPlayerControl.asLiveMediaPlayerControl(), hasPlayerThread, hasPlayerExceptionListener);
  }

  private static class HasLiveMediaPlayerControlOnPlayerThread implements HasLiveMediaPlayerControl, LiveMediaPlayerControl {
    private final LiveMediaPlayerControl liveMediaPlayerControl;
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    /**
     * One mutable carrier lets a single submitSynchronous serve both an int query and a boolean
     * query; each callable fills only the field it needs and leaves the other at its default.
     */
    private static class CallablePayload {
      boolean booleanValue;
      int intValue;
    }

    // runs the callable on the player thread and waits for its result; null on failure
    private CallablePayload submitSynchronous(Callable<CallablePayload> wrappedCallable) {
      if (hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() || hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access live media controller because player thread is shutdown", 0, 0)));
        return null;
      }

      try {
        Future<CallablePayload> future = hasPlayerThread.getPlayerThread().asExecutorService().submit(wrappedCallable);
        // get() has no timeout, so the calling thread waits until the callable has finished on the
        // player thread.
        return future.get();
      } catch (InterruptedException e) {
        // Interruption and exceptions thrown inside the callable, which arrive wrapped in
        // ExecutionException, are both reported with the cause attached and then fall through to
        // return null.
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
      } catch (ExecutionException e) {
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
      } catch (RejectedExecutionException e) {
        // This covers a shutdown that happens between the check above and submit.
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access live media controller because player thread is shutdown", 0, 0)));
      }

      return null;
    }

    @Override
    public long getLiveCurrentPosition() {
      CallablePayload callablePayload = submitSynchronous(new Callable<CallablePayload>() {
        @Override
        public CallablePayload call() throws Exception {
          CallablePayload payload = new CallablePayload();
          // The position is cast to int to fit the payload field, and the caller widens it back to
          // long.
          payload.intValue = (int)liveMediaPlayerControl.getLiveCurrentPosition();
          return payload;
        }
      });
      // A null result means the failure has already been reported, so the fixed value 2147483646L
      // is returned in place of a position.
      return callablePayload == null ? 2147483646L : callablePayload.intValue;
    }

    @Override
    public boolean isLive() {
      CallablePayload callablePayload = submitSynchronous(new Callable<CallablePayload>() {
        @Override
        public CallablePayload call() throws Exception {
          CallablePayload payload = new CallablePayload();
          payload.booleanValue = liveMediaPlayerControl.isLive();
          return payload;
        }
      });
      // Any failure reads as not live.
      return callablePayload != null ? callablePayload.booleanValue : false;
    }

    /**
     * The constructor is private, so instances come only from the enclosing provider's get.
     */
    private HasLiveMediaPlayerControlOnPlayerThread(LiveMediaPlayerControl liveMediaPlayerControl, HasPlayerThread hasPlayerThread, HasPlayerExceptionListener hasPlayerExceptionListener) {
      this.liveMediaPlayerControl = liveMediaPlayerControl;
      this.hasPlayerThread = hasPlayerThread;
      this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    }

    @Override
    public LiveMediaPlayerControl asLiveMediaPlayerControl() {
      return null;
    }

    @Override
    public void dvrSeekTo(long position) {
    }

    @Override
    public long getBufferDuration() {
      return 0;
    }
  }
}
