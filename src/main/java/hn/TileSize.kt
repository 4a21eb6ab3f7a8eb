package hn

/** The size a list tile shows a story's thumbnail in. */
enum class TileSize { SMALL, MEDIUM, LARGE }
