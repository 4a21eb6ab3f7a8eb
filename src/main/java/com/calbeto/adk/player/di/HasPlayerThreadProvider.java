/*
 * Creates a player thread backed by a one-thread executor, so every task submitted to it runs on
 * the same named thread, one task at a time. Exceptions escaping that thread are logged, not
 * rethrown. The object is its own HasPlayerThread, PlayerThread and Lifecycle; destroy stops the
 * executor, while pause and resume leave it untouched.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.player.thread.api.PlayerThread;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class HasPlayerThreadProvider implements Provider<HasPlayerThread> {
  @Override
  public HasPlayerThread get() {
    // Not cached: each get call returns a new executor with its own thread.
    return new PlayerThreadDefaultImpl();
  }

  private static class PlayerThreadDefaultImpl implements HasPlayerThread, PlayerThread, Lifecycle {

    private final ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
      @Override
      public Thread newThread(final Runnable run) {
        Thread thread = new Thread(run, "Player thread");
        // Only exceptions that escape a task reach this handler; tasks passed to submit keep their
        // exception in the returned Future instead.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
          @Override
          public void uncaughtException(final Thread t, final Throwable e) {
            Debug.get().log(String.format("Player Thread '%s' got exception %s", t.getName(), e.getClass().getSimpleName()), getClass().getSimpleName());
          }
        });
        return thread;
      }
    });

    @Override
    public ExecutorService asExecutorService() {
      return executor;
    }

    @Override
    public void destroy() {
      executor.shutdown();
      try {
        // After shutdown stops new tasks, this waits up to 60 seconds for queued and running ones.
        // On timeout or interruption, shutdownNow interrupts running tasks and drops the rest.
        if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
          executor.shutdownNow(); // Cancel currently executing tasks
        }
      } catch (InterruptedException ie) {
        executor.shutdownNow();
      }
    }

    @Override
    public Lifecycle getLifecycle() {
      return this;
    }

    @Override
    public PlayerThread getPlayerThread() {
      return this;
    }

    @Override
    public void onPause() {
      // keep thread alive
    }

    @Override
    public void onResume() {
      // no op
    }
  }
}
