package app.state

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.flow.MutableSharedFlow

/** Where the kit's start stands once it ended: failed with its error, or ready. */
sealed class SdkInitializationState {
    data class Error(val error: BlazeResult.Error) : SdkInitializationState()
}

/** The kit's start succeeded: its session and configuration are in. */
object SdkReadyState : SdkInitializationState()

private var initializationState: SdkInitializationState? = null

/** How the kit's start ended, null while it runs; app/result3's SdkInitializer sets it. */
var BlazeSDK.sdkInitializationState: SdkInitializationState?
    get() = initializationState
    set(value) {
        initializationState = value
    }

/** The kit's "initialized" event; it keeps the last one for those that start listening later. */
val sdkInitializedEvents = MutableSharedFlow<Unit>(replay = 1)

fun BlazeSDK.dispatchSDKInitializedEvent() {
    sdkInitializedEvents.tryEmit(Unit)
}
