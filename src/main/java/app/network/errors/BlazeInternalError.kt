/*
 * An error case of InternalResult with a required domain, reason and message, and an optional
 * cause.
 */
package app.network.errors

import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

internal data class BlazeInternalError(
    val domain: ErrorDomain,
    val reason: ErrorReason,
    val message: String,
    val cause: Exception? = null
) : InternalResult()
