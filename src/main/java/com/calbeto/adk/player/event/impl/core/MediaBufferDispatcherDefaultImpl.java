/*
 * Turns playback, seek, customer control and timeline signals into buffer start and buffer
 * complete customer events. Each listener registered in the constructor maps its signal to a
 * BufferDispatchState INPUT and calls handleState. handleState feeds that input to the single
 * shared state object and fires an event only when it returns BUFFER_START or BUFFER_COMPLETE. The
 * state object is given the wall clock as its time source. destroy detaches every listener, and
 * resume and pause do nothing.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaBufferCompleteEvent;
import com.calbeto.adk.player.event.api.data.MediaBufferStartEvent;
import com.calbeto.adk.player.event.dispatcher.api.MediaBufferDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.adk.player.event.impl.core.BufferDispatchState.CurrentTime;
import com.calbeto.adk.player.event.impl.core.BufferDispatchState.INPUT;
import com.calbeto.adk.player.event.impl.core.BufferDispatchState.OUTPUT;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.playback.api.data.PlaybackSeekStart;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class MediaBufferDispatcherDefaultImpl implements MediaBufferDispatcher, Lifecycle {

  private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
  private final CanFireEvents canFireCustomerEvents;
  private final BufferDispatchState bufferDispatchState;

  @Inject
  public MediaBufferDispatcherDefaultImpl(
      @Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents,
      SeekHandler seekHandler,
      HasPlaybackStatusHandler playbackStatusHandler,
      PauseHandler pauseHandler, 
      PlayerState state, 
      MediaPlayerControlProxy mediaPlayerControlProxy) {
    this.canFireCustomerEvents = canFireCustomerEvents;
    // BufferDispatchState reads time through this callback, so the values it sees are wall-clock
    // milliseconds from System.currentTimeMillis.
    bufferDispatchState = new BufferDispatchState(new CurrentTime() {
      @Override
      public long getCurrentTime() {
        return System.currentTimeMillis();
      }
    });
    
    // Registrations are collected in this order so that destroy can detach them all.
    handlerRegistrations.add(state.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
      @Override
      public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
        playerStateHandler(event.getValue());
      }
    }));
    
    // Only START_SEEK from the seek handler becomes MEDIA_SEEK, and every other seek state is
    // ignored. One seek may therefore reach the state object twice, once here and once from the
    // playback seek start listener below.
    handlerRegistrations.add(seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
      @Override
      public void onValueChange(ValueChangeEvent<SeekStateChange> event) {
        switch (event.getValue().getState()) {
          case START_SEEK:
            handleState(INPUT.MEDIA_SEEK);
            break;
          default:
        }
      }
    }));
    
    // A buffering update is split by its flag: true becomes BUFFER_START_ALERT and false becomes
    // BUFFER_COMPLETE_ALERT. Whether an event follows is up to BufferDispatchState.
    handlerRegistrations.add(playbackStatusHandler.getOnBufferingUpdateHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackBufferingUpdate>() {
      @Override
      public void onValueChange(ValueChangeEvent<PlaybackBufferingUpdate> event) {
        if (event.getValue().isBuffering()) {
          handleState(INPUT.BUFFER_START_ALERT);
        } else {
          handleState(INPUT.BUFFER_COMPLETE_ALERT);
        }
      }
    }));

    handlerRegistrations.add(playbackStatusHandler.getOnSeekStartHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackSeekStart>() {
      @Override
      public void onValueChange(ValueChangeEvent<PlaybackSeekStart> event) {
        handleState(INPUT.MEDIA_SEEK);
      }
    }));
    
    handlerRegistrations.add(playbackStatusHandler.getOnSeekCompleteHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackSeekComplete>() {
      @Override
      public void onValueChange(ValueChangeEvent<PlaybackSeekComplete> event) {
        if (!event.getValue().isFromNative()) {
          // Seek completes reported by the native player are ignored
          handleState(INPUT.MEDIA_SEEK_COMPLETE);
        }
      }
    }));
    
    // A customer START request counts as unpausing and a PAUSE request as pausing. Any other
    // request type is ignored.
    handlerRegistrations.add(mediaPlayerControlProxy.getCustomerMediaControllerRequestHandler().addValueChangeHandler(new ValueChangeHandler<CustomerMediaControllerRequest>() {
      @Override
      public void onValueChange(ValueChangeEvent<CustomerMediaControllerRequest> event) {
        if (event.getValue().getType() == CustomerMediaControllerRequest.Type.START) {
          handleState(INPUT.MEDIA_UNPAUSE);
        } else if (event.getValue().getType() == CustomerMediaControllerRequest.Type.PAUSE) {
          handleState(INPUT.MEDIA_PAUSE);
        }
      }
    }));
  }
  /**
   * Each listener calls this directly. The input goes to the state object first, and its OUTPUT
   * alone decides what is fired, so any other output fires nothing.
   */
  private void handleState(INPUT input) {
    OUTPUT output = bufferDispatchState.input(input);
    switch (output) {
      case BUFFER_START:
        Debug.get().log("MediaBufferDispatcherDefaultImpl firing MediaBufferStartEvent");
        MediaBufferStartEvent start = new MediaBufferStartEvent();
        canFireCustomerEvents.fireEvent(start);
        break;
      case BUFFER_COMPLETE:
        Debug.get().log("MediaBufferDispatcherDefaultImpl firing MediaBufferCompleteEvent");
        MediaBufferCompleteEvent complete = new MediaBufferCompleteEvent();
        canFireCustomerEvents.fireEvent(complete);
        break;
      default:
        
    }
  }

  /**
   * MEDIA_START_POST, not MEDIA_START, becomes INPUT.MEDIA_START, and RELEASE_END_PRE is passed
   * through under its own name. All other timeline states are ignored.
   */
  private void playerStateHandler(PlayerStateStatusTimeline playerStateStatusTimeline) {
    switch(playerStateStatusTimeline.getState()) {
      case MEDIA_END:
        handleState(INPUT.MEDIA_END);
        break;
      case MEDIA_START_POST:
        handleState(INPUT.MEDIA_START);
        break;
      case HEARTBEAT:
        handleState(INPUT.HEARTBEAT);
        break;
      case RELEASE_END_PRE: 
        handleState(INPUT.RELEASE_END_PRE);
        break;
    }
  }
  
  @Override
  public void destroy() {
    while (!handlerRegistrations.isEmpty()) {
      handlerRegistrations.remove(0).removeHandler();
    }
  }

  @Override
  public Lifecycle getLifecycle() {
    return this;
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

}
