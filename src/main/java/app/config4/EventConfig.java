/*
 * Exposes remote settings as state flows. At construction it reads the minimum required version,
 * the current event id, the broadcaster tag and the highlights tag, each into its own
 * MutableStateFlow. It then registers a SettingsChangeListener bound to this config on the
 * settings' listener registry.
 */
package app.config4;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.LinkedHashSet;

import app.consent.support.NetworkConfig;

import app.forceupdate.ForceUpdateEntity;

import settings.RemoteSettings;

import settingswatch.SettingsChangeListener;

public final class EventConfig {
    public final RemoteSettings settings;
    public final MutableStateFlow minRequiredVersion;
    public final MutableStateFlow currentEventId;
    public final MutableStateFlow broadcasterTag;
    public final MutableStateFlow highlightsTag;

    public EventConfig(RemoteSettings settings) {
        this.settings = settings;

        this.minRequiredVersion = StateFlowKt.MutableStateFlow(new ForceUpdateEntity(settings.getString("androidMinRequiredVersion")));
        this.currentEventId = StateFlowKt.MutableStateFlow(getCurrentEventId());
        this.broadcasterTag = StateFlowKt.MutableStateFlow(settings.getString("broadcasterTag"));
        this.highlightsTag = StateFlowKt.MutableStateFlow(settings.getString("highlightsTag"));

        SettingsChangeListener listener = new SettingsChangeListener(1, this);
        NetworkConfig cache = settings.listenerRegistry;
        // Adding the listener and calling notifyChanged form one step under the registry's lock.
        synchronized (cache) {
            ((LinkedHashSet) cache.listeners).add(listener);
            cache.notifyChanged();
        }
    }

    /**
     * Reads the setting fresh on each call instead of taking it from the flow.
     */
    public final String getCurrentEventId() {
        return settings.getString("currentEventId");
    }
}
