/*
 * Keeps one volatile, shared analytics instance and a lock object in static fields.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseHolder {

    public static volatile FirebaseAnalytics analyticsInstance;
    public static final Object lock = new Object();
}
