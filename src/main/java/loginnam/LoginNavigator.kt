package loginnam

import app.refresh.RefreshViewModel

/** What the sign-in start screen's events do: open the app's start once the user is in or goes on. */
fun interface LoginNavigator {
    fun openStart()
}

/** Sends the screen an event that it runs on its navigator. */
fun RefreshViewModel<*, *>.dispatchEvent(event: (LoginNavigator) -> Unit) = dispatchCallback { event }
