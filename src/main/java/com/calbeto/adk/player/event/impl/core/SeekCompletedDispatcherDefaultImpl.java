/*
 * Relays seek state changes from the SeekHandler to the customer event bus. START_SEEK fires a
 * MediaSeekStartEvent, and FINISH_SEEK fires a MediaSeekCompleteEvent followed by a plain
 * MediaSeekEvent, both built from the same seek info. Any other state is ignored. The one
 * registration is kept so destroy can detach the handler.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.MediaSeekCompleteEvent;
import com.calbeto.adk.player.event.api.data.MediaSeekEvent;
import com.calbeto.adk.player.event.api.data.MediaSeekStartEvent;
import com.calbeto.adk.player.event.dispatcher.api.SeekCompletedDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.dispatcher.api.data.SeekStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class SeekCompletedDispatcherDefaultImpl implements SeekCompletedDispatcher, Lifecycle {


	private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

	@Inject
	public SeekCompletedDispatcherDefaultImpl(SeekHandler seekHandler, @Named("CanFireCustomerEvents")final CanFireEvents canFireCustomerEvents) {

		HandlerRegistration handler = seekHandler.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<SeekStateChange>() {
			public void onValueChange(ValueChangeEvent<SeekStateChange> event) {

				switch (event.getValue().getState()) {

					case START_SEEK:
						Debug.get().debug("SeekCompletedDispatcherDefaultImpl firing MediaSeekStartEvent");
						canFireCustomerEvents.fireEvent(new MediaSeekStartEvent(event.getValue().getSeekInfo()));
						break;
					case FINISH_SEEK:
						Debug.get().debug("SeekCompletedDispatcherDefaultImpl firing MediaSeekCompleteEvent");
						// The complete event is fired before the plain seek event, so listeners on
						// the bus receive them in that order.
						canFireCustomerEvents.fireEvent(new MediaSeekCompleteEvent(event.getValue().getSeekInfo()));

						// also fire the plain MediaSeekEvent
						canFireCustomerEvents.fireEvent(new MediaSeekEvent(event.getValue().getSeekInfo()));
						break;
					default:
						// do nothing
						break;
				}
			}
		});
		handlerRegistrations.add(handler);
	}

	public void destroy() {
		// The list keeps its entries after this loop, so each further call to destroy calls
		// removeHandler on them again.
		for (HandlerRegistration registration : handlerRegistrations) {
			registration.removeHandler();
		}
	}

	public Lifecycle getLifecycle() {
		return this;
	}

	/**
	 * Pause and resume need no work here; the handler stays registered until destroy.
	 */
	public void onPause() {
	}

	public void onResume() {
	}
}
