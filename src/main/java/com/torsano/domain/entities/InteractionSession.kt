/*
 * Holds a total duration and page count, with a zeroed EMPTY value visible only inside this
 * module.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
data class InteractionSession(val totalDuration: Float, val pageCount: Int) {
    @Keep
    companion object {
        internal val EMPTY: InteractionSession = InteractionSession(
            0.0f,
            0
        )
    }
}
