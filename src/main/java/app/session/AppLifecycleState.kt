package app.session

/** Where the app last went, as [AppLifecycleObserver] publishes it: to the foreground or away from it. */
enum class AppLifecycleState {
    APP_RESUME,
    APP_PAUSE,
}
