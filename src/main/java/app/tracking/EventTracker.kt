package app.tracking

/**
 * The app's own event tracker; the splash enables it at start.
 */
class EventTracker {
    var enabled: Boolean = false
}
