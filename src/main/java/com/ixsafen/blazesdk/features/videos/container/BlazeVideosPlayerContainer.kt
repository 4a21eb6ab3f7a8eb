package com.ixsafen.blazesdk.features.videos.container

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * The videos player's container; for now only the companion's default handler of a prepare
 * result, which the app's callbacks hand their results to.
 */
class BlazeVideosPlayerContainer {

    companion object {
        /**
         * A success needs nothing more; an error goes to the SDK's global catcher with its message.
         */
        @JvmStatic
        fun handleResult(result: BlazeResult<*>) {
            if (result is BlazeResult.Error) {
                BlazeSDK.globalThrowableCatcher(
                    result.cause ?: IllegalStateException(result.message),
                    "${result.domain}: ${result.reason}: ${result.message}",
                )
            }
        }
    }
}
