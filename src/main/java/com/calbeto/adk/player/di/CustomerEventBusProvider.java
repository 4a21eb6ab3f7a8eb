/*
 * A Guice provider that builds a CustomerEventBusContainer from the three named bus views bound in
 * CustomerEventBusModule. In that module all three resolve to one shared object.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.pdk.eventbus.api.CanFireEvents;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("PublicConstructor")
public class CustomerEventBusProvider implements Provider<CustomerEventBusContainer> {
    private final CanFireEvents canFireEvents;
    private final EventDispatcher eventDispatcher;
    private final Lifecycle lifecycle;

    @Inject
    public CustomerEventBusProvider(@Named("CanFireCustomerEvents") CanFireEvents canFireEvents,
                                    @Named("CustomerEventDispatcher") EventDispatcher eventDispatcher,
                                    @Named("CustomerEventBusLifecycle") Lifecycle lifecycle) {
        this.canFireEvents = canFireEvents;
        this.eventDispatcher = eventDispatcher;
        this.lifecycle = lifecycle;
    }

    @Override
    public CustomerEventBusContainer get() {
        // Each call builds a new container around the same three injected references. The module's
        // singleton scope limits this to one call per injector.
        return new CustomerEventBusContainer(canFireEvents, eventDispatcher, lifecycle);
    }
}
