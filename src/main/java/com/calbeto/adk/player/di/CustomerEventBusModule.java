/*
 * Wires the customer event bus into Guice. One Android event bus object is shared under three
 * named interfaces, and CustomerEventBusProvider gathers those same three objects into a
 * CustomerEventBusContainer. The dispatchers and handlers are each bound once per injector. The
 * timelineRefactor flag passed to the constructor picks between two sets of classes for the bus
 * state, media-end dispatch and seek handling. The flag is read only while configure() runs, so
 * each injector gets one fixed set.
 */
package com.calbeto.adk.player.di;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.api.EventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaBufferDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaCuePointEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaEndEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaPlayingDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.MediaTimeUpdateDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.ReleaseEventDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekCompletedDispatcher;
import com.calbeto.adk.player.event.dispatcher.api.SeekHandler;
import com.calbeto.adk.player.event.impl.android.AdkEventBusAndroidImpl;
import com.calbeto.adk.player.event.impl.core.CustomerEventBusStateDefaultImpl;
import com.calbeto.adk.player.event.impl.core.CustomerEventBusStateTimelineImpl;
import com.calbeto.adk.player.event.impl.core.MediaBufferDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.MediaCuePointEventDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.MediaPlayingDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.MediaTimeUpdateDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.PauseDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.PauseHandlerDefaultImpl;
import com.calbeto.adk.player.event.impl.core.ReleaseEventDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.SeekCompletedDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.SeekHandlerDefaultImpl;
import com.calbeto.adk.player.event.impl.core.SeekHandlerTimelineImpl;
import com.calbeto.adk.player.event.impl.core.mediaend.MediaEndEventDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.mediaend.MediaEndEventDispatcherNoOpImpl;
import com.calbeto.adk.player.event.impl.core.mediastart.MediaStartEventDispatcherDefaultImpl;
import com.calbeto.adk.player.event.impl.core.tracking.TrackingDispatcher;
import com.calbeto.adk.player.event.impl.core.tracking.TrackingDispatcherDefaultImpl;
import com.calbeto.pdk.eventbus.api.CanFireEvents;

import javax.inject.Singleton;

@SuppressWarnings({"PublicMethodNotExposedInInterface", "ClassWithTooManyDependents", "OverlyCoupledClass"})
public class CustomerEventBusModule extends AbstractModule {
    // Chooses the implementation set when configure() runs. True selects the timeline classes and
    // the no-op media-end dispatcher; false selects the default classes.
    private final boolean timelineRefactor;

    public CustomerEventBusModule(final boolean timelineRefactor) {
        this.timelineRefactor = timelineRefactor;
    }

    @Override
    protected void configure() {
        // The concrete class gets its own singleton binding so that the three named linked
        // bindings below all resolve through it to one shared instance, rather than each creating
        // its own bus.
        bind(AdkEventBusAndroidImpl.class).in(Singleton.class);
        // The name strings here must match the @Named values that CustomerEventBusProvider
        // injects, or Guice cannot satisfy that constructor.
        bind(CanFireEvents.class).annotatedWith(Names.named("CanFireCustomerEvents"))
                                 .to(AdkEventBusAndroidImpl.class)
                                 .in(Singleton.class);
        bind(EventDispatcher.class).annotatedWith(Names.named("CustomerEventDispatcher"))
                                   .to(AdkEventBusAndroidImpl.class)
                                   .in(Singleton.class);
        bind(Lifecycle.class).annotatedWith(Names.named("CustomerEventBusLifecycle"))
                             .to(AdkEventBusAndroidImpl.class)
                             .in(Singleton.class);
        // The container is built by CustomerEventBusProvider from the three named bindings above,
        // and its singleton scope means the provider's get() runs at most once per injector.
        bind(CustomerEventBusContainer.class).toProvider(CustomerEventBusProvider.class).in(Singleton.class);
        // These dispatchers and handlers stay the same whatever the flag, and each gets one
        // instance per injector.
        bind(MediaStartEventDispatcher.class).to(MediaStartEventDispatcherDefaultImpl.class).in(Singleton.class);
        bind(ReleaseEventDispatcher.class).to(ReleaseEventDispatcherDefaultImpl.class).in(Singleton.class);
        bind(MediaPlayingDispatcher.class).to(MediaPlayingDispatcherDefaultImpl.class).in(Singleton.class);
        bind(MediaBufferDispatcher.class).to(MediaBufferDispatcherDefaultImpl.class).in(Singleton.class);
        bind(MediaCuePointEventDispatcher.class).to(MediaCuePointEventDispatcherDefaultImpl.class).in(Singleton.class);
        bind(TrackingDispatcher.class).to(TrackingDispatcherDefaultImpl.class).in(Singleton.class);
        bind(SeekCompletedDispatcher.class).to(SeekCompletedDispatcherDefaultImpl.class).in(Singleton.class);
        bind(MediaTimeUpdateDispatcher.class).to(MediaTimeUpdateDispatcherDefaultImpl.class).in(Singleton.class);
        bind(PauseDispatcher.class).to(PauseDispatcherDefaultImpl.class).in(Singleton.class);
        bind(PauseHandler.class).to(PauseHandlerDefaultImpl.class).in(Singleton.class);

        // The state and media-end bindings switch together. With the flag set, media-end events go
        // to a no-op dispatcher and the timeline state class is used; otherwise both defaults are
        // used.
        if (timelineRefactor) {
            bind(CustomerEventBusState.class).to(CustomerEventBusStateTimelineImpl.class).in(Singleton.class);
            bind(MediaEndEventDispatcher.class).to(MediaEndEventDispatcherNoOpImpl.class).in(Singleton.class);
        } else {
            bind(CustomerEventBusState.class).to(CustomerEventBusStateDefaultImpl.class).in(Singleton.class);
            bind(MediaEndEventDispatcher.class).to(MediaEndEventDispatcherDefaultImpl.class).in(Singleton.class);
        }

        // The seek handler follows the same flag as the block above, so all three switchable
        // bindings always agree.
        if (timelineRefactor) {
            bind(SeekHandler.class).to(SeekHandlerTimelineImpl.class).in(Singleton.class);
        } else {
            bind(SeekHandler.class).to(SeekHandlerDefaultImpl.class).in(Singleton.class);
        }
    }

}
