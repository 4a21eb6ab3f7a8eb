// Stand-in for the video-stories kit's Compose state handler of the moments player container (not
// in the tree): only the member the app calls, the default completion of its calls, which leaves
// the result unused.
package com.ixsafen.blazesdk.features.moments.container.compose

import com.ixsafen.blazesdk.shared.results.BlazeResult

class BlazeMomentsPlayerContainerComposeStateHandler {
    companion object {
        @JvmStatic
        fun a(result: BlazeResult<*>) = Unit
    }
}
