// Stand-in for the video-stories kit's moments player container (not in the tree): only the
// member the app calls, the default completion of the container's calls, which leaves the result
// unused.
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult

class BlazeMomentsPlayerContainer {
    companion object {
        @JvmStatic
        fun a(result: BlazeResult<*>) = Unit
    }
}
