/*
 * Sealed, covariant base for API results; its empty companion can host extensions.
 */
package com.torsano.remote.common

import androidx.annotation.Keep

@Keep
internal sealed class ApiResponse<out T> {
    companion object
}
