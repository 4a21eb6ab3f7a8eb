// app.time.InstantTimestamp: kotlinx.datetime.Instant (built from a java.time.Instant, as its
// Clock.System.now() does), under the name the decompiled code uses; toEpochMillis is its
// toEpochMilliseconds.
package app.time

import kotlinx.datetime.toKotlinInstant

class InstantTimestamp(value: java.time.Instant) {
    private val instant: kotlinx.datetime.Instant = value.toKotlinInstant()

    fun toEpochMillis(): Long = instant.toEpochMilliseconds()
}
