/*
 * Turns player timeline states into customer events. A handler registered in the constructor
 * passes each PlayerStateStatusTimeline to playerStateHandler. That method fires release start and
 * end, media load, start and end events on the customer event bus, and turns media errors into a
 * PlayerException on the exception listener. A started flag pairs each media end with an earlier
 * media start. destroy removes the timeline handler, and the resume and pause hooks do nothing.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaEndEvent;
import com.calbeto.adk.player.event.api.data.MediaLoadStartEvent;
import com.calbeto.adk.player.event.api.data.MediaStartEvent;
import com.calbeto.adk.player.event.api.data.ReleaseEndEvent;
import com.calbeto.adk.player.event.api.data.ReleaseStartEvent;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class CustomerEventBusStateTimelineImpl implements CustomerEventBusState, Lifecycle {

  /**
   * Holds the registrations made in the constructor so that destroy can detach them.
   */
  private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
  private final HasValueChangeHandlers<CustomerEventBusStateChange> stateChangeHandler = new HasValueChangeHandlersTrait<CustomerEventBusStateChange>();
  /**
   * Set by MEDIA_START and cleared by the MEDIA_END that follows it, so a MEDIA_END with no start
   * since the last end fires nothing.
   */
  private boolean started = false;
  private final CanFireEvents canFireCustomerEvents;
  private final HasTextTracks hasTextTracks;
  private final HasRenditions hasRenditions;
  private HasPlayerExceptionListener hasPlayerExceptionListener;

  @Inject
  public CustomerEventBusStateTimelineImpl(
      @Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents,
      PlayerState state,
      @Named("hasTextTracksVideoImplementation") HasTextTracks hasTextTracks,
      @Named("hasRenditionsVideoImplementation") HasRenditions hasRenditions,
      HasPlayerExceptionListener hasPlayerExceptionListener) {
    this.canFireCustomerEvents = canFireCustomerEvents;
    this.hasTextTracks = hasTextTracks;
    this.hasRenditions = hasRenditions;
    this.hasPlayerExceptionListener = hasPlayerExceptionListener;
 
    // Registering here means the object listens from construction on, and keeping the registration
    // lets destroy detach it.
    handlerRegistrations.add(state.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new ValueChangeHandler<PlayerStateStatusTimeline>() {
      @Override
      public void onValueChange(ValueChangeEvent<PlayerStateStatusTimeline> event) {
        playerStateHandler(event.getValue());
      }
    }));
  
  }

  @Override
  public Lifecycle getLifecycle() {
    return this;
  }

  @Override
  synchronized public void destroy() {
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
  
  @Override
  public HasValueChangeHandlers<CustomerEventBusStateChange> getStateChangeHandlers() {
    return stateChangeHandler;
  }
  
  /**
   * Handles one timeline state at a time under the object lock, and states not listed in the
   * switch fire nothing. For example, MEDIA_START, MEDIA_END, MEDIA_END fires one MediaStartEvent
   * and one MediaEndEvent, because the second end finds started false.
   */
  synchronized private void playerStateHandler(PlayerStateStatusTimeline playerStateStatusTimeline) {
    switch (playerStateStatusTimeline.getState()) {
      case RELEASE_START:
        Debug.get().log(getClass().getSimpleName() + ", firing ReleaseStartEvent");
        canFireCustomerEvents.fireEvent(new ReleaseStartEvent(playerStateStatusTimeline.getPlaylist()));
        break;
      case MEDIA_LOAD:
        Debug.get().log(getClass().getSimpleName() + ", firing MediaLoadStartEvent");
        canFireCustomerEvents.fireEvent(new MediaLoadStartEvent(playerStateStatusTimeline.getClip()));
        break;
      case MEDIA_START:
        started = true;
        Debug.get().log(getClass().getSimpleName() + ", firing MediaStartEvent");
        // The start event carries the clip together with the text tracks and renditions read from
        // the video implementations at the moment of start.
        canFireCustomerEvents.fireEvent(new MediaStartEvent(playerStateStatusTimeline.getClip(),
          hasTextTracks.getTextTracks(), hasRenditions.getRenditions()));
        break;
      case MEDIA_END:
        if (started) {
          started = false;
          Debug.get().log(getClass().getSimpleName() + ", firing MediaEndEvent");
          canFireCustomerEvents.fireEvent(new MediaEndEvent(playerStateStatusTimeline.getClip()));
        }
        break;
      case RELEASE_END:
        Debug.get().log(getClass().getSimpleName() + ", firing ReleaseEndEvent");
        canFireCustomerEvents.fireEvent(new ReleaseEndEvent(playerStateStatusTimeline.getPlaylist()));
        break;
      case MEDIA_ERROR:
        playerStateStatusTimeline.getErrorCode();
        // Errors go to the exception listener rather than the customer bus, wrapping both the
        // error code and the extra error code, and they leave the started flag unchanged.
        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(
          playerStateStatusTimeline.getErrorCode(), playerStateStatusTimeline.getExtraErrorCode())));
        break;
    }
  }

}
