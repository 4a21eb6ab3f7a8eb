/*
 * Reads the sync interval once, when the class is first initialized, from the app configuration's
 * sync settings. Both fields are static final, so later configuration changes are not seen.
 */
package app.sync;

import app.config2.AppConfigRepository;
import c50.y_2;
import configuration.AppConfiguration;
import settings.SyncSettings;

public abstract class SyncConfig {
    public static final int defaultIntervalMillis;
    public static final PeriodicSync defaultSyncLoop;

    static {
        AppConfiguration configuration = AppConfigRepository.appConfiguration;
        SyncSettings syncSettings;
        if (configuration != null) {
            syncSettings = configuration.syncSettings;
        } else {
            syncSettings = null;
        }
        String syncInterval;
        Integer parsed;
        int interval;
        // falls back to 300 when the configured value is missing or not a number
        if (syncSettings != null && (syncInterval = syncSettings.syncInterval) != null && (parsed = y_2.j0(syncInterval)) != null) {
            interval = parsed;
        } else {
            interval = 300;
        }
        defaultIntervalMillis = interval;
        // Built with no parent continuation and an interval of 0. create and invoke make new
        // instances that carry a real interval.
        defaultSyncLoop = new PeriodicSync(null);
    }
}
