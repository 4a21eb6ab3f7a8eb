package errors

import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/** How the kit describes an error it raises: its domain and its reason. */
internal object ErrorSchema {
    fun errorDescription(domain: ErrorDomain, reason: ErrorReason): String = "$domain: $reason"
}
