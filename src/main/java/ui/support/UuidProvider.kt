/*
 * A no-argument lambda that returns a new random UUID string for kind 0 and null for every other
 * kind.
 */
package ui.support

import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UuidProvider(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            1 -> null
            else -> null
        }
    }

    companion object {
        /**
         * NULL_PROVIDER and EMPTY_PROVIDER both return null, and OwnerLookup uses EMPTY_PROVIDER
         * as the LocalOwner default.
         */
        val UUID_PROVIDER = UuidProvider(0, 0)
        val NULL_PROVIDER = UuidProvider(0, 1)
        val EMPTY_PROVIDER = UuidProvider(0, 2)
    }
}
