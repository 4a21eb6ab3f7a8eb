package app.navigation2

/** How a player button that is not shown leaves the layout: hidden in its place, or gone. */
enum class ButtonVisibility { HIDE, GONE }
