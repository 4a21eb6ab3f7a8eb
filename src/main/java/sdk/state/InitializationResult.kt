/*
 * Models initialization outcomes; the error variant always reports failure and carries a possibly
 * null BlazeResult.Error.
 */
package sdk.state

import com.ixsafen.blazesdk.shared.results.BlazeResult

sealed class InitializationResult {
    abstract fun isSuccess() : Boolean

    data class InitializationError(val error: BlazeResult.Error?) : InitializationResult() {
        override fun isSuccess(): Boolean {
            return false
        }
    }
}
