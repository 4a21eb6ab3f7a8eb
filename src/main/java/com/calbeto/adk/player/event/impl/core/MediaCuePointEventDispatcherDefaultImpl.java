/*
 * Forwards timed metadata from playback to the customer bus as ID3 cue point events, gated by two
 * flags. Timeline states switch accumulateEvents on from MEDIA_LOAD until MEDIA_START_POST, and
 * seek states switch seeking. The metadata listener checks both flags to queue, fire or discard
 * each item. destroy detaches the three listeners.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaCuePointEvent;
import com.calbeto.adk.player.event.api.data.MediaCuePointEvent.MediaCuePointType;
import com.calbeto.adk.player.event.dispatcher.api.MediaCuePointEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackTimedMetadata;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

/**
 * Fires timed metadata as ID3 cue point events. Metadata arriving between media load and media start
 * is held back and fired once the media has started; metadata arriving while seeking is dropped.
 */
public class MediaCuePointEventDispatcherDefaultImpl implements MediaCuePointEventDispatcher, Lifecycle {

  private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
  private final CanFireEvents canFireCustomerEvents;
  /**
   * True from START_SEEK until POST_FINISH_SEEK; any other seek state leaves it as it was.
   */
  private boolean seeking = false;
  private boolean accumulateEvents = false;
  /**
   * Queued metadata is drained front to back on MEDIA_START_POST, so cue points fire in arrival
   * order. If no MEDIA_START_POST follows a MEDIA_LOAD, the items stay queued.
   */
  private List<PlaybackTimedMetadata> accumulatedEvents = new ArrayList<PlaybackTimedMetadata>(); 

  @Inject
  public MediaCuePointEventDispatcherDefaultImpl(
      @Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents, 
      HasPlaybackStatusHandler playbackStatusHandler, 
      SeekHandler seekHandler,
      PlayerState state) {
    this.canFireCustomerEvents = canFireCustomerEvents;
    
    handlerRegistrations.add(state.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
      @Override
      public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
        playerStateHandler(event.getValue());
      }
    }));
    
    handlerRegistrations.add(playbackStatusHandler.getOnTimedMetadataHandler()
        .addValueChangeHandler(new ValueChangeHandler<PlaybackTimedMetadata>() {
          public void onValueChange(ValueChangeEvent<PlaybackTimedMetadata> event) {
            // Both branches require that no seek is in progress, so metadata arriving during a
            // seek is neither queued nor fired, even while accumulating. For example, with one
            // item arriving before a seek starts and one during it, only the first is kept.
            if (!seeking && accumulateEvents) {
              accumulatedEvents.add(event.getValue());
            } else if (!seeking) {
              Debug.get().debug("MediaCuePointEventDispatcherDefaultImpl firing MediaCuePointEvent");
              canFireCustomerEvents.fireEvent(new MediaCuePointEvent(
                  MediaCuePointType.ID3,event.getValue()));
            }
          }
        }));
    
    handlerRegistrations.add(seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
      public void onValueChange(ValueChangeEvent<SeekStateChange> event) {
        SeekStateChange.State state = event.getValue().getState();
        if (state == SeekStateChange.State.START_SEEK) {
          seeking = true;
        }
        if (state == SeekStateChange.State.POST_FINISH_SEEK) {
          seeking = false;
        }
      }
    }));
  }

  /**
   * A MEDIA_LOAD while already accumulating keeps the existing queue, so items from an earlier
   * load are fired together at the next MEDIA_START_POST.
   */
  synchronized private void playerStateHandler(PlayerStateStatusTimeline playerStateStatusTimeline) {
    switch(playerStateStatusTimeline.getState()) {
      case MEDIA_LOAD:
        accumulateEvents = true;
        break;
      case MEDIA_START_POST:
        // The flag is cleared before draining, so metadata that arrives during the drain is fired
        // directly rather than queued.
        accumulateEvents = false;
        while (!accumulatedEvents.isEmpty()) {
          PlaybackTimedMetadata playbackTimedMetadata = accumulatedEvents.remove(0);
          Debug.get().debug("MediaCuePointEventDispatcherDefaultImpl firing accumulated MediaCuePointEvent");
          canFireCustomerEvents.fireEvent(new MediaCuePointEvent(
              MediaCuePointType.ID3,playbackTimedMetadata));
        }
        break;
    }
  }
  
  @Override
  public Lifecycle getLifecycle() {
    return this;
  }

  @Override
  public void destroy() {
    // Detaches the listeners in registration order. The queue and flags keep their values, so
    // queued metadata is not fired.
    while (!handlerRegistrations.isEmpty()) {
      handlerRegistrations.remove(0).removeHandler();
    }
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

}
