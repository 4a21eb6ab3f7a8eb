package app.events

import ph.k

class EventLoggingState(val appEventsLogger: k) {
    /**
     * Starts enabled.
     */
    var enabled = true
}
