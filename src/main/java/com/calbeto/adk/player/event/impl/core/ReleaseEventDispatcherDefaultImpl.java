/*
 * Turns customer event bus state changes into customer-facing release start and end events. The
 * constructor subscribes to the bus state and keeps the registration in a list so destroy can
 * remove it. A LOADING_RELEASE change always fires a ReleaseStartEvent and sets loadedRelease. An
 * ENDING_RELEASE change fires a ReleaseEndEvent only while that flag is set, so each end event
 * follows a start event. The state handler and the cleanup are synchronized on the instance.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.data.ReleaseEndEvent;
import com.calbeto.adk.player.event.api.data.ReleaseStartEvent;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.ReleaseEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class ReleaseEventDispatcherDefaultImpl implements ReleaseEventDispatcher, Lifecycle {

	private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
	/**
	 * Set on each release start and cleared after its end event; for example, a second
	 * ENDING_RELEASE in a row finds it false and fires nothing.
	 */
	private volatile boolean loadedRelease = false;
	private final CanFireEvents canFireCustomerEvents;

	@Inject
	public ReleaseEventDispatcherDefaultImpl(CustomerEventBusState customerEventBusState,
											 @Named("CanFireCustomerEvents")CanFireEvents canFireCustomerEvents) {

		this.canFireCustomerEvents = canFireCustomerEvents;

		HandlerRegistration handler = customerEventBusState.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<CustomerEventBusStateChange>() {
			public void onValueChange(ValueChangeEvent<CustomerEventBusStateChange> valueChangeEvent) {
				customerEventBusStateChangeHandler(valueChangeEvent.getValue());
			}
		});
		handlerRegistrations.add(handler);
	}

	private synchronized void customerEventBusStateChangeHandler(CustomerEventBusStateChange stateChange) {
		// A change without a clip is logged with index -1; the index is used only for this log
		// line.
		int clipIndex = stateChange.getClip() == null ? -1 : stateChange.getClip().getClipIndex();
		Debug.get().log("ReleaseEventDispatcherDefaultImpl, customer event bus state change: " + stateChange.getState() + ", clip index: " + clipIndex);
		switch (stateChange.getState()) {
			case LOADING_RELEASE:
				Debug.get().log("ReleaseEventDispatcherDefaultImpl, firing ReleaseStartEvent");
				loadedRelease = true;
				// Fired on every LOADING_RELEASE, even when no end event followed the previous
				// start, so two loads in a row fire two start events.
				canFireCustomerEvents.fireEvent(new ReleaseStartEvent(stateChange.getPlaylist()));
				break;
			case ENDING_RELEASE:
				if (loadedRelease) {
					Debug.get().log("ReleaseEventDispatcherDefaultImpl, firing ReleaseEndEvent");
					canFireCustomerEvents.fireEvent(new ReleaseEndEvent(stateChange.getPlaylist()));
					// Cleared only after firing, so an ending with no prior load fires nothing.
					loadedRelease = false;
				}
				break;
			default:
				// do nothing
		}
	}

	/**
	 * Removes from the front until the list is empty, so a second destroy call finds nothing to
	 * remove.
	 */
	private synchronized void removeHandlerRegistrations() {
		while (!handlerRegistrations.isEmpty()) {
			handlerRegistrations.remove(0).removeHandler();
		}
	}

	public void destroy() {
		removeHandlerRegistrations();
	}

	public Lifecycle getLifecycle() {
		return this;
	}

	public void onPause() {}

	public void onResume() {}
}
