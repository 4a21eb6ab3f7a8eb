/*
 * Supplies a playback status handler that wraps the one from the injected video implementation, so
 * that listeners registered through it run on the player thread's executor instead of on the
 * thread that fires the event. Each of the ten event channels is a small adapter. Registering a
 * listener adds a wrapper to the matching underlying channel, and when that channel fires, the
 * wrapper submits a task that calls the original listener. Firing through an adapter goes straight
 * to the underlying channel. Runnables posted on the underlying handler go to the same executor,
 * and a shut-down or rejecting executor is reported as a PlayerException on the exception
 * listener.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.PLEvent;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.playback.api.data.PlaybackInfo;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.playback.api.data.PlaybackSeekStart;
import com.calbeto.pdk.playback.api.data.PlaybackTimedMetadata;
import com.calbeto.pdk.playback.api.data.TextTrackCue;
import com.calbeto.pdk.smil.api.shared.data.Rendition;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

/**
 * Holds its three injected collaborators and builds a new wrapper around them on each get call.
 */
public class HasPlaybackStatusHandlerProvider implements Provider<HasPlaybackStatusHandler> {

  private final VideoImplementation videoImplementation;
  private final HasPlayerThread hasPlayerThread;
  private final HasPlayerExceptionListener hasPlayerExceptionListener;

  @Inject
  public HasPlaybackStatusHandlerProvider(VideoImplementation videoImplementation, HasPlayerThread hasPlayerThread, HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.videoImplementation = videoImplementation;
    this.hasPlayerThread = hasPlayerThread;
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
  }

  @Override
  public HasPlaybackStatusHandler get() {
    // asPlaybackStatusHandler is read on each call, and each new wrapper adds its own
    // posted-runnable listener in its constructor. After two get calls, a single posted Runnable
    // is therefore submitted twice, once per wrapper.
    return new HasPlaybackStatusHandlerOnPlayerThread(videoImplementation.asPlaybackStatusHandler(), hasPlayerThread, hasPlayerExceptionListener);
  }

  // Wraps a playback status handler so that registered callbacks run on the player thread.
  private static class HasPlaybackStatusHandlerOnPlayerThread implements HasPlaybackStatusHandler {

    /**
     * The handler whose channels actually store listeners and fire events; every adapter below
     * delegates registration and firing to it.
     */
    private final HasPlaybackStatusHandler hasPlaybackStatusHandler;
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    /**
     * One adapter per event channel, each built once in the constructor and returned by its
     * getter, so repeated getter calls share the same adapter.
     */
    private final HasValueChangeHandlers<PlaybackError> playbackErrorHandler;
    private final HasValueChangeHandlers<PlaybackPrepared> preparedHandler;
    private final HasValueChangeHandlers<PlaybackCompletion> completionHandler;
    private final HasValueChangeHandlers<PlaybackBufferingUpdate> bufferingUpdateHandler;
    private final HasValueChangeHandlers<Rendition> renditionChangedHandler;
    private final HasValueChangeHandlers<PlaybackSeekStart> seekStartHandler;
    private final HasValueChangeHandlers<PlaybackSeekComplete> seekCompleteHandler;
    private final HasValueChangeHandlers<PlaybackInfo> infoHandler;
    private final HasValueChangeHandlers<PlaybackTimedMetadata> timedMetadataHandler;
    private final HasValueChangeHandlers<TextTrackCue> textTrackCueHandler;

    /**
     * Assigns the collaborators, subscribes to posted runnables, then builds the ten adapters; the
     * adapters reach submitAsynchronous only when an event later fires, by which time every field
     * is set.
     */
    private HasPlaybackStatusHandlerOnPlayerThread(final HasPlaybackStatusHandler hasPlaybackStatusHandler, final HasPlayerThread hasPlayerThread, final HasPlayerExceptionListener hasPlayerExceptionListener) {
      this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
      this.hasPlayerThread = hasPlayerThread;
      this.hasPlayerExceptionListener = hasPlayerExceptionListener;

      // Every Runnable posted on the underlying handler is forwarded to the player thread's
      // executor through this listener, which is added here and not through any caller.
      hasPlaybackStatusHandler.getPostedRunnableHandler().addValueChangeHandler(new ValueChangeHandler<Runnable>() {
        @Override
        public void onValueChange(ValueChangeEvent<Runnable> event) {
          submitAsynchronousRunnable(event.getValue());
        }
      });

      // The error adapter is the template for the nine adapters that follow, which differ only in
      // event type and in the underlying channel they register on and fire through.
      playbackErrorHandler = new HasValueChangeHandlers<PlaybackError>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackError> handler) {
          // The caller's listener is wrapped rather than registered directly, so its onValueChange
          // runs as a task on the player thread and the firing thread returns without waiting for
          // it.
          ValueChangeHandler<PlaybackError> o = new ValueChangeHandler<PlaybackError>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackError> event) {
              // The task captures the event and passes it on unchanged; if the executor is shut
              // down or rejects the task, the listener is never called and a PlayerException is
              // fired instead.
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          // The registration returned belongs to the wrapper on the underlying channel, so
          // removing it stops the caller's listener too. Registering the same listener twice makes
          // two distinct wrappers and two calls per event.
          return hasPlaybackStatusHandler.getOnErrorHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          // Firing is not redirected: the event reaches the underlying channel on the caller's
          // thread, and its listeners, the wrappers among them, then post the actual callbacks to
          // the player thread.
          hasPlaybackStatusHandler.getOnErrorHandler().fireEvent(event);

        }
      };

      preparedHandler = new HasValueChangeHandlers<PlaybackPrepared>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackPrepared> handler) {
          ValueChangeHandler<PlaybackPrepared> o = new ValueChangeHandler<PlaybackPrepared>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackPrepared> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnPreparedHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnPreparedHandler().fireEvent(event);
        }
      };

      completionHandler = new HasValueChangeHandlers<PlaybackCompletion>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackCompletion> handler) {
          ValueChangeHandler<PlaybackCompletion> o = new ValueChangeHandler<PlaybackCompletion>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackCompletion> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnCompletionHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnCompletionHandler().fireEvent(event);
        }
      };

      bufferingUpdateHandler = new HasValueChangeHandlers<PlaybackBufferingUpdate>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackBufferingUpdate> handler) {
          ValueChangeHandler<PlaybackBufferingUpdate> o = new ValueChangeHandler<PlaybackBufferingUpdate>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackBufferingUpdate> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnBufferingUpdateHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnBufferingUpdateHandler().fireEvent(event);
        }
      };

      // Stored as renditionChangedHandler but built on the underlying rendition-switched channel
      // and returned by getOnRenditionSwitchedHandler.
      renditionChangedHandler = new HasValueChangeHandlers<Rendition>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<Rendition> handler) {
          ValueChangeHandler<Rendition> o = new ValueChangeHandler<Rendition>() {
            @Override
            public void onValueChange(final ValueChangeEvent<Rendition> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnRenditionSwitchedHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnRenditionSwitchedHandler().fireEvent(event);
        }
      };

      seekStartHandler = new HasValueChangeHandlers<PlaybackSeekStart>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackSeekStart> handler) {
          ValueChangeHandler<PlaybackSeekStart> o = new ValueChangeHandler<PlaybackSeekStart>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackSeekStart> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnSeekStartHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnSeekStartHandler().fireEvent(event);
        }
      };

      seekCompleteHandler = new HasValueChangeHandlers<PlaybackSeekComplete>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackSeekComplete> handler) {
          ValueChangeHandler<PlaybackSeekComplete> o = new ValueChangeHandler<PlaybackSeekComplete>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackSeekComplete> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnSeekCompleteHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnSeekCompleteHandler().fireEvent(event);
        }
      };

      infoHandler = new HasValueChangeHandlers<PlaybackInfo>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackInfo> handler) {
          ValueChangeHandler<PlaybackInfo> o = new ValueChangeHandler<PlaybackInfo>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackInfo> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnInfoHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnInfoHandler().fireEvent(event);
        }
      };

      timedMetadataHandler = new HasValueChangeHandlers<PlaybackTimedMetadata>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<PlaybackTimedMetadata> handler) {
          ValueChangeHandler<PlaybackTimedMetadata> o = new ValueChangeHandler<PlaybackTimedMetadata>() {
            @Override
            public void onValueChange(final ValueChangeEvent<PlaybackTimedMetadata> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnTimedMetadataHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnTimedMetadataHandler().fireEvent(event);
        }
      };

      textTrackCueHandler = new HasValueChangeHandlers<TextTrackCue>() {
        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<TextTrackCue> handler) {
          ValueChangeHandler<TextTrackCue> o = new ValueChangeHandler<TextTrackCue>() {
            @Override
            public void onValueChange(final ValueChangeEvent<TextTrackCue> event) {
              submitAsynchronous(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                  handler.onValueChange(event);
                  return null;
                }
              });
            }
          };
          return hasPlaybackStatusHandler.getOnTextTrackCueHandler().addValueChangeHandler(o);
        }

        @Override
        public void fireEvent(PLEvent<?> event) {
          hasPlaybackStatusHandler.getOnTextTrackCueHandler().fireEvent(event);
        }
      };
    }

    @Override
    public HasValueChangeHandlers<PlaybackBufferingUpdate> getOnBufferingUpdateHandler() {
      return bufferingUpdateHandler;
    }

    @Override
    public HasValueChangeHandlers<PlaybackCompletion> getOnCompletionHandler() {
      return completionHandler;
    }

    @Override
    public HasValueChangeHandlers<PlaybackError> getOnErrorHandler() {
      return playbackErrorHandler;
    }

    @Override
    public HasValueChangeHandlers<Runnable> getPostedRunnableHandler() {
      // Returned unwrapped, so listeners added here run on whichever thread posts the Runnable;
      // the Runnable itself is still sent to the player thread by the listener added in the
      // constructor.
      return hasPlaybackStatusHandler.getPostedRunnableHandler();
    }

    @Override
    public HasValueChangeHandlers<PlaybackInfo> getOnInfoHandler() {
      return infoHandler;
    }

    @Override
    public HasValueChangeHandlers<PlaybackPrepared> getOnPreparedHandler() {
      return preparedHandler;
    }

    @Override
    public HasValueChangeHandlers<Rendition> getOnRenditionSwitchedHandler() {
      return renditionChangedHandler;
    }

    @Override
    public HasValueChangeHandlers<PlaybackSeekComplete> getOnSeekCompleteHandler() {
      return seekCompleteHandler;
    }

    @Override
    public HasValueChangeHandlers<PlaybackSeekStart> getOnSeekStartHandler() {
      return seekStartHandler;
    }

    @Override
    public HasValueChangeHandlers<TextTrackCue> getOnTextTrackCueHandler() {
      return textTrackCueHandler;
    }

    @Override
    public HasValueChangeHandlers<PlaybackTimedMetadata> getOnTimedMetadataHandler() {
      return timedMetadataHandler;
    }

    /**
     * Shared by all ten adapters. The executor is fetched anew for each check and for the submit.
     * The Future returned by submit is not kept, so the listener's return value or thrown
     * exception is not read here. Rejection and an already shut-down or terminated executor are
     * reported the same way.
     */
    private void submitAsynchronous(final Callable<Object> callable) {
      // The check and submit are not atomic; if the executor shuts down in between, the rejection
      // is reported to the exception listener.
      if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
        try {
          // With a single-threaded executor such as the one HasPlayerThreadProvider builds, tasks
          // submitted from one thread run one at a time in submission order, so callbacks keep the
          // order in which events were fired.
          hasPlayerThread.getPlayerThread().asExecutorService().submit(callable);
        } catch (RejectedExecutionException e) {
          hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access playback status because player thread is shutdown", 0, 0)));
        }
      } else {
        // Reached when the executor was already shut down before the call; the event is dropped
        // once the exception event is fired, and nothing is retried.
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access playback status because player thread is shutdown", 0, 0)));
      }
    }

    /**
     * Same checks and reporting as submitAsynchronous, including the gap between check and submit,
     * but used only for Runnables forwarded from the posted-runnable channel, which are submitted
     * as they are.
     */
    private void submitAsynchronousRunnable(final Runnable runnable) {
      if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
        try {
          hasPlayerThread.getPlayerThread().asExecutorService().submit(runnable);
        } catch (RejectedExecutionException e) {
          hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access playback status because player thread is shutdown", 0, 0)));
        }
      } else {
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException("failed access playback status because player thread is shutdown", 0, 0)));
      }
    }
  }
}
