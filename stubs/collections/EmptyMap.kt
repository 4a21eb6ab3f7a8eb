// collections.EmptyMap: Kotlin's empty map (kotlin.collections.EmptyMap), under the name the
// decompiled code uses; Java reads it as INSTANCE or map, Kotlin as the object or instance.
package collections

object EmptyMap : Map<Any?, Nothing> by emptyMap() {
    @JvmField val map: Map<Any?, Nothing> = this

    val instance: Map<Any?, Nothing> get() = this

    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "{}"
}
