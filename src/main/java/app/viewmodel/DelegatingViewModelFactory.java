/*
 * Chooses how each view model is built. Class names listed in assistedKeys go to a kind-0
 * ViewModelFactory built from the component's factories, and every other class goes to the wrapped
 * delegate. create pulls the activity's entry point through b_2.E, casts it to
 * ActivityComponentImpl, and passes on its view model keys and two factory components.
 */
package app.viewmodel;

import app.registry.b_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.consent.support.NetworkConfig;
import app.di.ActivityComponentImpl;

import d.o_2;

import java.util.Set;

import nl.TvFocusUtils;

public final class DelegatingViewModelFactory implements i1_2 {
    public final ViewModelFactory assistedFactory;
    public final i1_2 delegate;
    public final Set assistedKeys;
    /**
     * ViewModelFactory reads the creation callback from CreationExtras under this shared key.
     */
    public static final TvFocusUtils factoryKey = new TvFocusUtils(13);

    public static DelegatingViewModelFactory create(o_2 activity, i1_2 delegate) {
        AssistedFactoryEntryPoint entryPoint = (AssistedFactoryEntryPoint) b_2.E(AssistedFactoryEntryPoint.class, activity);
        ActivityComponentImpl component = (ActivityComponentImpl) entryPoint;
        return new DelegatingViewModelFactory(component.viewModelKeys(), delegate, new NetworkConfig(24, component.factoryComponent, component.componentFactory));
    }

    public DelegatingViewModelFactory(Set assistedKeys, i1_2 delegate, NetworkConfig factory) {
        this.assistedKeys = assistedKeys;
        this.delegate = delegate;
        this.assistedFactory = new ViewModelFactory(0, factory);
    }

    @Override
    public final ViewModel a(Class modelClass) {
        // This single-argument path has no CreationExtras, so listed classes are refused here
        // instead of being routed to the assisted factory.
        if (this.assistedKeys.contains(modelClass.getName())) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.delegate.a(modelClass);
    }

    @Override
    public final ViewModel c(Class modelClass, CreationExtras extras) {
        if (this.assistedKeys.contains(modelClass.getName())) {
            return this.assistedFactory.c(modelClass, extras);
        }
        return this.delegate.c(modelClass, extras);
    }
}
