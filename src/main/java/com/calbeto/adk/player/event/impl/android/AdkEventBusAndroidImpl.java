/*
 * Serializes all work on an AdkEventBus onto one worker thread: fireEvent queues a
 * FireEventCallable and returns at once, addEventListener waits for an AddListenerCallable to
 * finish, and removal queues a CancelListenerCallable. Once destroy sets the flag, firing and
 * registering become silent no-ops; other failures are logged and passed to
 * HasPlayerExceptionListener. The lifecycle pause and resume hooks do nothing.
 */
package com.calbeto.adk.player.event.impl.android;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.adk.player.event.api.HasEventDispatcher;
import com.calbeto.adk.player.event.api.ListenerRegistration;
import com.calbeto.adk.player.event.api.data.PlayerEvent;
import com.calbeto.adk.player.event.impl.core.AdkEventBus;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.eventbus.api.data.Event;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class AdkEventBusAndroidImpl implements CanFireEvents, EventDispatcher, HasEventDispatcher, HasLifecycle, Lifecycle {

  /**
   * Used only by tasks run on workerThread, so it is never used from two threads at once.
   */
  private final AdkEventBus adkEventBus = new AdkEventBus();
  /**
   * Volatile so a destroy on one thread stops fireEvent and addEventListener on others.
   */
  private volatile boolean destroyed = false;

  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  private final ExecutorService executor;

  /**
   * Written by the thread factory when the executor creates its thread, which happens at the first
   * submission; until then it is null and addEventListener always submits.
   */
  private volatile Thread workerThread;

  @Inject
  public AdkEventBusAndroidImpl(HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    // One thread gives first-in first-out execution of every submitted task.
    this.executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread t = Executors.defaultThreadFactory().newThread(r);
        workerThread = t;
        return t;
      }
    });
  }

  /**
   * Returned whenever registration did not happen, so callers may call remove without a null
   * check.
   */
  private ListenerRegistration getEmptyListenerRegistration() {
    return new ListenerRegistration() {
      @Override
      public void remove() {
        //do nothing
      }
    };
  }

  @Override
  public <H> ListenerRegistration addEventListener(PlayerEvent.Type<H> type, H h) {

    if (destroyed) {
      return getEmptyListenerRegistration();
    }

    try {

      Future<AddListenerPayload> futureResult;
      // A handler running on the worker thread that adds a listener would deadlock if it submitted
      // and waited, since the only thread is busy running it; running the FutureTask inline
      // registers immediately instead.
      if (Thread.currentThread() == workerThread) {
        FutureTask<AddListenerPayload> task = new FutureTask<>(new AddListenerCallable(adkEventBus, type, h));
        task.run();
        futureResult = task;
      } else {
        futureResult = executor.submit(new AddListenerCallable(adkEventBus, type, h));
      }
      // Blocks the caller until registration completes; a failure inside the callable arrives as
      // ExecutionException.
      final AddListenerPayload addListenerPayload = futureResult.get();

      // Removal is queued, not immediate: events already queued before remove still reach the
      // listener.
      return new ListenerRegistration() {
        @Override
        public void remove() {

          if (!executor.isShutdown() && !executor.isTerminated()) {
            executor.submit(new CancelListenerCallable(addListenerPayload.getListenerRegistration()));
          } else {
            Debug.get().error("failed to cancel listener on ADK event bus because thread executor is shutdown");
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(
              new PlayerException("failed to cancel listener on ADK event bus because thread executor is shutdown", 0, 0)));
          }
        }
      };

    } catch (InterruptedException e) {
      Debug.get().error("failed to register handler on ADK event bus due to threading issue: " + e.getMessage());
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
    } catch (ExecutionException e) {
      Debug.get().error("failed to register handler on ADK event bus due to threading issue: " + e.getMessage());
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
    }

    // Reached only after one of the caught exceptions.
    return getEmptyListenerRegistration();
  }

  @Override
  public void destroy() {

    destroyed = true;

    // shutdown lets already queued events and removals run; after 60 seconds, or on interrupt,
    // shutdownNow interrupts what remains.
    executor.shutdown();
    try {
      if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
        executor.shutdownNow();
      }
    } catch (InterruptedException e) {
      executor.shutdownNow();
    }
  }

  @Override
  public void fireEvent(Event<?> e) {

    // Events after destroy are dropped without any error report, unlike the shutdown branch below.
    if (destroyed) {
      return;
    }

    // A null event is reported as a PlayerException rather than thrown.
    if (e == null) {
      Debug.get().error("ADK event bus received null event");
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(
        new PlayerException("ADK event bus received null event", 0, 0)));
    } else {

      if (!executor.isShutdown() && !executor.isTerminated()) {
        // The returned Future is discarded, so an exception from a handler is held there and not
        // reported.
        executor.submit(new FireEventCallable(adkEventBus, e));
      } else {
        Debug.get().error("failed to fire event " + e.getAssociatedType().getClass().getName() +
          " on ADK event bus because thread executor is shutdown");
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(
          new PlayerException("failed to fire event " + e.getAssociatedType().getClass().getName() +
            " on ADK event bus because thread executor is shutdown", 0, 0)));
      }
    }
  }

  @Override
  public EventDispatcher asEventDispatcher() {
    return this;
  }

  @Override
  public Lifecycle getLifecycle() {
    return this;
  }

  /**
   * Pausing and resuming leave the worker thread and queued tasks untouched.
   */
  @Override
  public void onPause() {

    // no op
  }

  @Override
  public void onResume() {

    // no op
  }
}
