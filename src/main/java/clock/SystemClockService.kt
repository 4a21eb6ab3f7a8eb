package clock

/** The device's wall clock. */
class SystemClockService : ClockService {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
