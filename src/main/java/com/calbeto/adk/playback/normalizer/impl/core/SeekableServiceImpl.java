/*
 * Runs every call into a wrapped SeekableDefaultImpl as a task on one worker thread. Calls that
 * must return something, plus reset and setCanSeek, go through submitSynchronous and block until
 * their task finishes; the rest go through submitAsynchronous and return at once. Tasks run in
 * submission order, so a seekTo queued before getCurrentPosition has run before the position is
 * read. A shut-down executor or a failed blocking task is reported to hasPlayerExceptionListener
 * as a PlayerException instead of being thrown, and blocking callers then get a fallback value.
 */
package com.calbeto.adk.playback.normalizer.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.playback.normalizer.api.SeekSuccessEvent;
import com.calbeto.adk.playback.normalizer.api.Seekable;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.PLEvent;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SeekableServiceImpl implements Seekable {
    // single worker thread, so every access to the wrapped seekable is serialized
    private final ExecutorService executor;
    /**
     * Receives a PlayerException event whenever a task cannot be queued or a blocking task fails,
     * so callers never see these exceptions directly.
     */
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    /**
     * Read and changed only from inside tasks on the executor, including the handler registration
     * in SeekSuccessHandler.
     */
    private final SeekableDefaultImpl seekable;
    /**
     * Created once in the constructor and returned by getSeekSuccessHandler; it registers handlers
     * through the executor too.
     */
    private final HasValueChangeHandlers<SeekSuccessEvent> seekSuccessHandler;

    /**
     * Carries one task's result back to the caller; each task creates a fresh one and sets only
     * the field it reports, leaving the others at 0, false or null.
     */
    private static class SeekableCallablePayload {
        int currentPosition;
        boolean isResetting;
        HandlerRegistration seekSuccessHandlerRegistration;
    }

    public SeekableServiceImpl(HasCurrentTime hasCurrentTime, int defaultMinSeekStart,
                               int defaultMinSeekLength, int defaultSeekGranularity,
                               HasPlayerExceptionListener hasPlayerExceptionListener) {

        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        seekable = new SeekableDefaultImpl(hasCurrentTime, defaultMinSeekStart, defaultMinSeekLength, defaultSeekGranularity);
        executor = Executors.newFixedThreadPool(1);
        // Receives this while the constructor is still running, but the handler only stores the
        // reference and uses the executor later.
        seekSuccessHandler = new SeekSuccessHandler(this);
    }


    /**
     * Queues the task and returns without keeping the Future, so the caller neither waits for the
     * task nor sees its outcome.
     */
    private void submitAsynchronous(Callable<SeekableCallablePayload> payload) {
        // If the executor is shut down, the task is dropped after the event is fired.
        if (executor.isShutdown() || executor.isTerminated()) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to update seekable because thread executor is shutdown", 0, 0)));
            return;
        }

        executor.submit(payload);
    }

    /**
     * Blocks the caller until the worker has run the task and returns its payload, or returns null
     * after reporting shutdown, interruption or failure. It must not be called from inside a task,
     * because the single worker would wait on itself.
     */
    private SeekableCallablePayload submitSynchronous(Callable<SeekableCallablePayload> payload) {
        if (executor.isShutdown() || executor.isTerminated()) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to update seekable because thread executor is shutdown", 0, 0)));
            return null;
        }

        try {
            return executor.submit(payload).get();
        } catch (InterruptedException e) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
        } catch (ExecutionException e) {
            // ExecutionException wraps whatever the wrapped seekable threw inside the task.
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
        }

        // Callers turn this null into their fallback value.
        return null;
    }

    @Override
    public com.calbeto.adk.lifecycle.Lifecycle getLifecycle() {
        return null;
    }

    private static class LifecycleDefaultImpl implements Lifecycle {
        private final SeekableServiceImpl seekableService;

        private LifecycleDefaultImpl(SeekableServiceImpl seekableService) {
            this.seekableService = seekableService;
        }

        @Override
        public void destroy() {
            // shutdown lets tasks already queued finish, while any later submit reports the
            // shut-down executor instead of queuing.
            seekableService.executor.shutdown();
            try {
                // If tasks are still running after 60 seconds, shutdownNow interrupts the worker
                // and drops whatever is still queued.
                if (!seekableService.executor.awaitTermination(60, TimeUnit.SECONDS)) {
                    seekableService.executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                // If the thread calling destroy is interrupted while waiting, the executor is
                // stopped at once.
                seekableService.executor.shutdownNow();
            }
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }

    @Override
    public void blockingEventEnd(final String blockingEventName) {
        submitAsynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.blockingEventEnd(blockingEventName);
                return new SeekableCallablePayload();
            }
        });
    }

    @Override
    public void blockingEventStart(final String blockingEventName) {
        submitAsynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.blockingEventStart(blockingEventName);
                return new SeekableCallablePayload();
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        // Blocks until every task queued earlier has run, then reads the position on the worker
        // thread.
        SeekableCallablePayload response = submitSynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                SeekableCallablePayload state = new SeekableCallablePayload();
                state.currentPosition = seekable.getCurrentPosition();
                return state;
            }
        });
        if (response == null) {
            // -1 is returned when the executor is shut down or the task failed.
            return -1;
        }
        return response.currentPosition;
    }

    @Override
    public HasValueChangeHandlers<SeekSuccessEvent> getSeekSuccessHandler() {
        return seekSuccessHandler;
    }

    @Override
    public boolean isResetting() {
        // Returns false both when the wrapped seekable is not resetting and when the task could
        // not run.
        SeekableCallablePayload response = submitSynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                SeekableCallablePayload state = new SeekableCallablePayload();
                state.isResetting = seekable.isResetting();
                return state;
            }
        });
        if (response == null) {
            return false;
        }
        return response.isResetting;
    }

    @Override
    public void playbackStarted() {
        submitAsynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.playbackStarted();
                return new SeekableCallablePayload();
            }
        });
    }

    @Override
    public void playbackStopped() {
        submitAsynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.playbackStopped();
                return new SeekableCallablePayload();
            }
        });
    }

    @Override
    public void reset() {
        // Synchronous, so once reset returns, the wrapped reset has finished or its failure has
        // been reported.
        submitSynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.reset();
                return new SeekableCallablePayload();
            }
        });
    }

    @Override
    public void seekTo(final int seek) {
        // Returns before the seek is applied; the seek runs after all tasks queued earlier.
        submitAsynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.seekTo(seek);
                return new SeekableCallablePayload();
            }
        });
    }

    @Override
    public void seekToFinished(final int seek) {
        submitAsynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.seekToFinished(seek);
                return new SeekableCallablePayload();
            }
        });
    }

    public void setCanSeek(final CanSeek canSeek) {
        // Synchronous like reset, so the new CanSeek is in place before the next queued call runs.
        submitSynchronous(new Callable<SeekableCallablePayload>() {
            @Override
            public SeekableCallablePayload call() throws Exception {
                seekable.setCanSeek(canSeek);
                return new SeekableCallablePayload();
            }
        });
    }

    /**
     * Registers handlers on the wrapped seekable's own success handler through the executor, and
     * hands back a registration that removes them the same way.
     */
    private static class SeekSuccessHandler implements HasValueChangeHandlers<SeekSuccessEvent> {
        private final SeekableServiceImpl seekableService;

        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<SeekSuccessEvent> valueChangeHandler) {
            final SeekableCallablePayload seekableCallablePayload = seekableService.submitSynchronous(new Callable<SeekableCallablePayload>() {
                @Override
                public SeekableCallablePayload call() throws Exception {
                    SeekableCallablePayload state = new SeekableCallablePayload();
                    // The wrapped registration is kept in the payload so the returned registration
                    // can remove it later.
                    state.seekSuccessHandlerRegistration = seekableService.seekable.getSeekSuccessHandler().addValueChangeHandler(valueChangeHandler);
                    return state;
                }
            });

            // If registration could not run, a registration whose removeHandler does nothing is
            // returned, so callers can call it without a null check.
            if (seekableCallablePayload == null) {
                return new HandlerRegistration() {
                    @Override
                    public void removeHandler() {
                    }
                };
            }

            return new HandlerRegistration() {
                @Override
                public void removeHandler() {

                    // Removal is queued, not awaited, so it happens only after every task queued
                    // before it.
                    seekableService.submitAsynchronous(new Callable<SeekableCallablePayload>() {
                        @Override
                        public SeekableCallablePayload call() throws Exception {
                            seekableCallablePayload.seekSuccessHandlerRegistration.removeHandler();
                            return new SeekableCallablePayload();
                        }
                    });
                }
            };
        }

        private SeekSuccessHandler(SeekableServiceImpl seekableService) {
            this.seekableService = seekableService;
        }

        /**
         * Empty, so an event passed here reaches no handler.
         */
        @Override
        public void fireEvent(PLEvent<?> plEvent) {
        }
    }
}
