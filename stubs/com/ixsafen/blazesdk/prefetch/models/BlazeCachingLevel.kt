// Stand-in for the video-stories kit's prefetch level of a widget or player (not in the tree); no
// caller in the build reads its members.
package com.ixsafen.blazesdk.prefetch.models

class BlazeCachingLevel
