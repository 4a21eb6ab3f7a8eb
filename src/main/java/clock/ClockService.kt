package clock

/** The current time, in milliseconds since the epoch. */
interface ClockService {
    fun currentTimeMillis(): Long
}
