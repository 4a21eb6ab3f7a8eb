/*
 * Holds an AppEventsLogger together with a mutable flag that starts enabled.
 */
package app.events

import com.facebook.appevents.AppEventsLogger


class EventLoggingState(val appEventsLogger: AppEventsLogger) {
    var enabled = true
}
