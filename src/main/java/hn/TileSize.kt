package hn

/**
 * The size a list tile shows a story's thumbnail in, picked from the tile's height in pixels
 * ([heightRange], [getFor]).
 */
enum class TileSize(val heightRange: IntRange) {
    SMALL(0 until 300),
    MEDIUM(300 until 700),
    LARGE(700..Int.MAX_VALUE);

    companion object {
        fun getFor(height: Int): TileSize? = values().firstOrNull { height in it.heightRange }
    }
}
