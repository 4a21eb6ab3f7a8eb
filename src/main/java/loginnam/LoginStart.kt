package loginnam

/** The user goes on without signing in: the screen opens the app's start. */
data object LoginStart : LoginAction
