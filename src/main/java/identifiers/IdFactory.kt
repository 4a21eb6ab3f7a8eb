package identifiers

import java.util.UUID

/** Hands out fresh identifiers; [Holder.primary] is the one the models default to. */
class IdFactory {

    /** A new random identifier, distinct on every call. */
    fun uuid(): String = UUID.randomUUID().toString()

    object Holder {
        val primary = IdFactory()
    }
}
