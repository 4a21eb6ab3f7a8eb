/*
 * Computes a value once, on first access, and caches it. It checks a volatile field first without
 * a lock and again inside a lock on the instance itself, so concurrent first callers run the
 * initializer only once.
 */
package app.util4

import java.io.Serializable

class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var valueOrMarker: Any? = UninitializedMarker
    private val lock = this

    override val value: T
        get() {
            val v1 = valueOrMarker
            if (v1 !== UninitializedMarker) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }

            return synchronized(lock) {
                val v2 = valueOrMarker
                if (v2 !== UninitializedMarker) {
                    @Suppress("UNCHECKED_CAST") (v2 as T)
                } else {
                    // If the initializer throws, the marker stays and the initializer is kept, so
                    // the next read tries again; on success the initializer is released.
                    val typedValue = initializer!!()
                    valueOrMarker = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = valueOrMarker !== UninitializedMarker

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedLazy(value)
}
