/*
 * Runs a periodic status tick on one dedicated thread and sends every change to the shared core
 * (play, pause, handler add and remove, destroy) through that same thread, so the core's plain
 * fields need no locks. Play and pause queue their task and return. Handler registration and
 * destroy wait for theirs, unless they are called from this timer's own tick; a thread-local
 * marker detects that case so the thread never waits on itself. Failures, and calls after
 * shutdown, are reported to the player exception listener instead of thrown.
 */
package com.calbeto.pdk.player.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.PLEvent;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MediaPlayingTimerDefaultImpl implements MediaPlayingTimer {
    private final MediaPlayingTimerCore mediaPlayingTimerCore;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    private final HasValueChangeHandlers<MediaPlayingTimerStatus> mediaPlayingTimerStatusHandler;
    private final ScheduledExecutorService executor;
    private final long timerDuration;
    private final Lifecycle lifecycle;
    /**
     * Static and shared by all timers, but each thread sees only its own value: the core it is
     * ticking or playing right now, or null. Equality with this timer's core means the caller is a
     * handler running inside this timer's own task.
     */
    private static final ThreadLocal<MediaPlayingTimerCore> TICKING_CORE = new ThreadLocal<MediaPlayingTimerCore>();

    @Inject
    public MediaPlayingTimerDefaultImpl(HasPlayerExceptionListener hasPlayerExceptionListener, final long timerDuration) {
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.timerDuration = timerDuration;
        mediaPlayingTimerCore = new MediaPlayingTimerCore();
        Debug.get().log("new MediaPlayingTimerDefaultImpl");
        // One thread runs every task here one at a time, which keeps the core consistent without
        // synchronization.
        executor = Executors.newScheduledThreadPool(1);
        mediaPlayingTimerStatusHandler = new MediaPlayingTimerStatusHandler(executor, mediaPlayingTimerCore, hasPlayerExceptionListener);
        lifecycle = new LifecycleDefaultImpl(executor, hasPlayerExceptionListener, mediaPlayingTimerCore);
        final TimerUpdateRunnable timerUpdateRunnable = new TimerUpdateRunnable(mediaPlayingTimerCore);
        // There is no initial delay, then a run every timerDuration milliseconds: with 250, runs
        // are due at 0, 250, 500 ms and so on. A slow run delays later ones rather than
        // overlapping them.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The executor stops rescheduling a periodic task once it throws, so catching here
                // keeps one failing handler from ending all later ticks.
                try {
                    timerUpdateRunnable.run();
                } catch (RuntimeException e) {
                    MediaPlayingTimerDefaultImpl.this.hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
                }
            }
        }, 0, timerDuration, TimeUnit.MILLISECONDS);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public HasValueChangeHandlers<MediaPlayingTimerStatus> getStatusChangeHandler() {
        return mediaPlayingTimerStatusHandler;
    }

    @Override
    public void pause() {
        // Once destroy has shut the executor down, pause only reports an exception.
        if (executor.isShutdown() || executor.isTerminated()) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to pause media timer", 0, 0)));
            return;
        }
        // Pause does not wait for this task, so a tick queued ahead of it still fires with playing
        // set.
        executor.submit(new TimerPauseCallable(mediaPlayingTimerCore));
    }

    @Override
    public void play() {
        if (executor.isShutdown() || executor.isTerminated()) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to play media timer", 0, 0)));
            return;
        }
        // Play does not wait for this task; when it runs, the core fires one status event at once,
        // besides the periodic ticks.
        executor.submit(new TimerPlayRunnable(mediaPlayingTimerCore));
    }

    /**
     * Handler set given to clients; it moves add and remove onto the executor thread so the core's
     * list changes only there.
     */
    private static class MediaPlayingTimerStatusHandler implements HasValueChangeHandlers<MediaPlayingTimerStatus> {

        private final ExecutorService executor;
        private final MediaPlayingTimerCore mediaPlayingTimerCore;
        private final HasPlayerExceptionListener hasPlayerExceptionListener;

        private MediaPlayingTimerStatusHandler(ExecutorService executor, MediaPlayingTimerCore mediaPlayingTimerCore, HasPlayerExceptionListener hasPlayerExceptionListener) {
            this.executor = executor;
            this.mediaPlayingTimerCore = mediaPlayingTimerCore;
            this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        }

        @Override
        public HandlerRegistration addValueChangeHandler(ValueChangeHandler<MediaPlayingTimerStatus> mediaPlayingTimerStatusValueChangeHandler) {
            if (executor.isShutdown() || executor.isTerminated()) {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to play media timer", 0, 0)));
            } else {
                try {
                    TimerAddHandlerCallablePayload payload;
                    // Submitting and waiting here would block the only thread on a task queued
                    // behind itself, and that task could never run.
                    if (TICKING_CORE.get() == mediaPlayingTimerCore) {
                        // Already on the executor thread during a tick, so add directly.
                        payload = new TimerAddHandlerCallablePayload(mediaPlayingTimerCore.getStatusChangeHandler().addValueChangeHandler(mediaPlayingTimerStatusValueChangeHandler));
                    } else {
                        Future<TimerAddHandlerCallablePayload> future = executor.submit(new TimerAddHandlerCallable(mediaPlayingTimerCore, mediaPlayingTimerStatusValueChangeHandler));
                        // can't tell if a handler was added until it is added. block until we know.
                        payload = future.get();
                    }
                    // The core's registration is wrapped so that removal also goes through the
                    // executor thread.
                    final HandlerRegistration handlerRegistration = payload.getHandlerRegistration();
                    return new HandlerRegistration() {
                        @Override
                        public void removeHandler() {
                            // After shutdown the handler stays in the destroyed core, which no
                            // longer fires.
                            if (executor.isShutdown() || executor.isTerminated()) {
                                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to remove media timer handler", 0, 0)));
                            } else {
                                // Removal is not awaited, so a tick queued before it may still
                                // reach the handler, and a call from inside a tick cannot block.
                                executor.submit(new RemoveHandlerCallable(handlerRegistration));
                            }
                        }
                    };
                } catch (InterruptedException e) {
                    // The caller gets the no-op registration, yet the queued add task may still
                    // run later and register the handler.
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
                } catch (ExecutionException e) {
                    // Wraps an exception thrown by the core's own add.
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
                }
            }
            // on failure, return a no-op registration instead of null
            return new HandlerRegistration() {
                @Override
                public void removeHandler() {
                }
            };
        }

        /**
         * Status events come only from the core's update on the executor thread; firing through
         * this wrapper has no effect.
         */
        @Override
        public void fireEvent(PLEvent<?> pBasicEvent) {
        }
    }

    /**
     * Destroy stops the core, then the executor. onPause and onResume are empty, so ticks follow
     * only the timer's own pause and play.
     */
    private static class LifecycleDefaultImpl implements Lifecycle {
        private final ExecutorService executor;
        private final HasPlayerExceptionListener hasPlayerExceptionListener;
        private final MediaPlayingTimerCore mediaPlayingTimerCore;

        private LifecycleDefaultImpl(ExecutorService executor, HasPlayerExceptionListener hasPlayerExceptionListener, MediaPlayingTimerCore mediaPlayingTimerCore) {
            this.executor = executor;
            this.hasPlayerExceptionListener = hasPlayerExceptionListener;
            this.mediaPlayingTimerCore = mediaPlayingTimerCore;
        }

        @Override
        public void destroy() {
            Debug.get().log("new MediaPlayingTimerDefaultImpl, shutdown");
            // A second destroy lands here and only reports an exception.
            if (executor.isShutdown() || executor.isTerminated()) {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to destroy media timer", 0, 0)));
            } else if (TICKING_CORE.get() == mediaPlayingTimerCore) {
                // On a tick the executor thread cannot wait for itself: queue the destroy, stop the
                // periodic tick and return.
                executor.submit(new TimerDestroyCallable(mediaPlayingTimerCore));
                // Shutdown still runs the queued destroy task but cancels the periodic tick.
                // Returning skips awaitTermination, which on this thread would wait for itself the
                // full 60 seconds.
                executor.shutdown();
                return;
            } else {
                try {
                    // When this returns normally the destroyed flag is set, so no status event
                    // fires after destroy.
                    executor.submit(new TimerDestroyCallable(mediaPlayingTimerCore)).get();
                } catch (InterruptedException e) {
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
                } catch (ExecutionException e) {
                    hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
                }
            }
            executor.shutdown();
            try {
                // Tasks get up to 60 seconds to finish; after that, shutdownNow interrupts the
                // thread and drops queued work such as pending handler removals.
                if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
            }
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }

    /**
     * Periodic task body; the scheduled wrapper reports its runtime exceptions to the listener.
     */
    private static class TimerUpdateRunnable implements Runnable {
        private final MediaPlayingTimerCore timer;

        public TimerUpdateRunnable(MediaPlayingTimerCore timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            // Set before update so handlers can detect this timer's tick. The finally clears it
            // even when update throws, so a later task on this thread is not taken for a tick.
            TICKING_CORE.set(timer);
            try {
                timer.update();
            } finally {
                TICKING_CORE.remove();
            }
        }
    }

    /**
     * Its empty payload is never read, since pause does not wait for it.
     */
    private static class TimerPauseCallable implements Callable<TimerCallablePayload> {
        private final MediaPlayingTimerCore timer;

        public TimerPauseCallable(MediaPlayingTimerCore timer) {
            this.timer = timer;
        }

        @Override
        public TimerCallablePayload call() throws Exception {
            timer.pause();
            return new TimerCallablePayload();
        }
    }

    private static class TimerPlayRunnable implements Runnable {
        private final MediaPlayingTimerCore timer;

        public TimerPlayRunnable(MediaPlayingTimerCore timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            // play() fires a tick at once, so its handlers run as on a scheduled tick.
            TICKING_CORE.set(timer);
            try {
                timer.play();
            } finally {
                // Nothing catches a handler's exception here; it stays in the Future that play
                // discards.
                TICKING_CORE.remove();
            }
        }
    }

    /**
     * Runs on the executor thread and hands the core's registration back to the waiting caller
     * inside a payload.
     */
    private static class TimerAddHandlerCallable implements Callable<TimerAddHandlerCallablePayload> {
        private final MediaPlayingTimerCore timer;
        private final ValueChangeHandler<MediaPlayingTimerStatus> mediaPlayingTimerStatusValueChangeHandler;

        public TimerAddHandlerCallable(MediaPlayingTimerCore timer, ValueChangeHandler<MediaPlayingTimerStatus> mediaPlayingTimerStatusValueChangeHandler) {
            this.timer = timer;
            this.mediaPlayingTimerStatusValueChangeHandler = mediaPlayingTimerStatusValueChangeHandler;
        }

        @Override
        public TimerAddHandlerCallablePayload call() throws Exception {
            HandlerRegistration handlerRegistration = timer.getStatusChangeHandler().addValueChangeHandler(mediaPlayingTimerStatusValueChangeHandler);
            return new TimerAddHandlerCallablePayload(handlerRegistration);
        }
    }

    /**
     * Sets the destroyed flag after every task queued ahead of it.
     */
    private static class TimerDestroyCallable implements Callable<TimerCallablePayload> {
        private final MediaPlayingTimerCore timer;

        public TimerDestroyCallable(MediaPlayingTimerCore timer) {
            this.timer = timer;
        }

        @Override
        public TimerCallablePayload call() throws Exception {
            timer.destroy();
            return new TimerCallablePayload();
        }
    }

    private static class RemoveHandlerCallable implements Callable<TimerCallablePayload> {
        private final HandlerRegistration handlerRegistration;

        public RemoveHandlerCallable(HandlerRegistration handlerRegistration) {
            this.handlerRegistration = handlerRegistration;
        }

        @Override
        public TimerCallablePayload call() throws Exception {
            handlerRegistration.removeHandler();
            return new TimerCallablePayload();
        }
    }

    private static class TimerCallablePayload {
    }

    /**
     * Carries the core's registration from the add task back to addValueChangeHandler.
     */
    private static class TimerAddHandlerCallablePayload {
        private final HandlerRegistration handlerRegistration;

        public TimerAddHandlerCallablePayload(HandlerRegistration handlerRegistration) {
            this.handlerRegistration = handlerRegistration;
        }

        public HandlerRegistration getHandlerRegistration() {
            return handlerRegistration;
        }
    }
}
