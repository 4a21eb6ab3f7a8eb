// Stand-in for the video-stories kit's prefetch level of a widget or player (not in the tree):
// d is how many playlists and playables are prefetched ahead; prefetchCounts, entry n, how many
// pages a player prefetches from the nth playlist from the current one (d playlists, d pages each).
package com.ixsafen.blazesdk.prefetch.models

class BlazeCachingLevel(val d: Int = 3) : java.io.Serializable {
    val prefetchCounts: List<Int>
        get() = List(d) { d }
}
