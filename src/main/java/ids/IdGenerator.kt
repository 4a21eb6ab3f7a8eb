package ids

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/** Ids of the stories kit's events and tracking pixels. */
object IdGenerator {
    private val next = AtomicLong()

    /** A number unique within this process, for events that are never sent with their id. */
    fun nextId(): Long = next.incrementAndGet()

    /** A random id that stays unique once stored or sent. */
    fun generate(): UUID = UUID.randomUUID()
}
