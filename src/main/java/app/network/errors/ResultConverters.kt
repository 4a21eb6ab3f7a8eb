/*
 * These functions turn a BlazeInternalError or an InternalResult into the SDK's BlazeResult and
 * let the caller replace the error's domain, reason or message. Each non-null argument wins over
 * the stored field. A null argument keeps the stored field, so these arguments can't clear a
 * field.
 */
package app.network.errors

import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/**
 * Always builds an error. For example, convertToBlazeResult(reason = r) keeps the stored domain
 * and message and swaps only the reason.
 */
internal fun BlazeInternalError.convertToBlazeResult(
    domain: ErrorDomain? = null,
    reason: ErrorReason? = null,
    message: String? = null
): BlazeResult.Error {
    val domain = domain ?: this.domain
    val reason = reason ?: this.reason
    val message = message ?: this.message
    return BlazeResult.Error(
        domain = domain,
        reason = reason,
        message = message,
        null
    )
}

internal fun InternalResult.convertToBlazeResult(
    domain: ErrorDomain? = null,
    reason: ErrorReason? = null,
    message: String? = null
): BlazeResult<Any?> {
    // A success passes its value through unchanged and ignores all three arguments, because the
    // overrides apply only in the error branch.
    return when (this) {
        is BlazeInternalSuccess -> BlazeResult.Success(value)
        is BlazeInternalError -> {
            val domain = domain ?: this.domain
            val reason = reason ?: this.reason
            val message = message ?: this.message
            BlazeResult.Error(
                domain = domain,
                reason = reason,
                message = message,
                null
            )
        }
    }
}

internal fun InternalResult.convertToBlazeResultUnit(
    domain: ErrorDomain? = null,
    reason: ErrorReason? = null,
    message: String? = null
): BlazeResult<Any?> {
    // Works like convertToBlazeResult, except that a success always yields Unit and drops the
    // stored value.
    return when (this) {
        is BlazeInternalSuccess -> BlazeResult.Success(Unit)
        is BlazeInternalError -> {
            val domain = domain ?: this.domain
            val reason = reason ?: this.reason
            val message = message ?: this.message
            BlazeResult.Error(
                domain = domain,
                reason = reason,
                message = message,
                null
            )
        }
    }
}
