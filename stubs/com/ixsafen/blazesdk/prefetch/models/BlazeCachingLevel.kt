// Stand-in for the video-stories kit's prefetch level of a widget or player (not in the tree):
// d is how many playlists and playables are prefetched ahead.
package com.ixsafen.blazesdk.prefetch.models

class BlazeCachingLevel(val d: Int = 3)
