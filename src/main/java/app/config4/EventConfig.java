package app.config4;

import i50.g1_2;
import i50.x0_2;

import java.util.LinkedHashSet;

import app.consent.support.NetworkConfig;

import app.forceupdate.ForceUpdateEntity;

import settings.RemoteSettings;

import settingswatch.SettingsChangeListener;

public final class EventConfig {
    public final RemoteSettings settings;
    public final g1_2 minRequiredVersion;
    public final g1_2 currentEventId;
    public final g1_2 broadcasterTag;
    public final g1_2 highlightsTag;

    public EventConfig(RemoteSettings settings) {
        this.settings = settings;

        // Each state value is seeded from the setting as it reads at construction time.
        this.minRequiredVersion = x0_2.c(new ForceUpdateEntity(settings.getString("androidMinRequiredVersion")));
        this.currentEventId = x0_2.c(getCurrentEventId());
        this.broadcasterTag = x0_2.c(settings.getString("broadcasterTag"));
        this.highlightsTag = x0_2.c(settings.getString("highlightsTag"));

        SettingsChangeListener listener = new SettingsChangeListener(1, this);
        NetworkConfig cache = settings.listenerRegistry;
        // The listener is added and notifyChanged runs under the registry's monitor, so the set is
        // never modified outside that lock.
        synchronized (cache) {
            ((LinkedHashSet) cache.listeners).add(listener);
            cache.notifyChanged();
        }
    }

    /**
     * Reads the setting on every call. The field above was built once, from the value at
     * construction.
     */
    public final String getCurrentEventId() {
        return settings.getString("currentEventId");
    }
}
