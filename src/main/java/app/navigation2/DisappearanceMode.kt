package app.navigation2

/** How a player button leaves the screen when it is not shown. */
enum class DisappearanceMode { GONE, INVISIBLE }
