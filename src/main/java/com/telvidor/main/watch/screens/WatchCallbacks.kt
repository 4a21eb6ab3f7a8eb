package com.telvidor.main.watch.screens

/** What the Watch view model hands back to its screen. */
sealed interface WatchCallbacks {
    data object ShowProvider : WatchCallbacks
}
