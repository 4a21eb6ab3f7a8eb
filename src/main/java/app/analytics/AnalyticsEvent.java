package app.analytics;

import android.os.Bundle;

/**
 * An event that analytics records: its type, and its parameters put into a bundle.
 */
public interface AnalyticsEvent {
    Bundle putParams(Bundle bundle);

    AnalyticsType getAnalyticsType();
}
