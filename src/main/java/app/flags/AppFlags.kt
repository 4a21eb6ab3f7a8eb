package app.flags

/**
 * Process-wide flags of the start.
 */
object AppFlags {
    /** Set once the splash has created its trackers, before its content is composed. */
    @JvmStatic
    var splashCreated: Boolean = false
}
