package watch

/**
 * The Watch tab: app/routes3's graph route ("watch"), whose first screen is
 * [app.routes3.MainDestination].
 */
typealias WatchRoute = app.routes3.RootDestination
