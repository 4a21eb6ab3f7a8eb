// collections.EmptyLists: Kotlin's empty list (kotlin.collections.EmptyList), under the name the
// decompiled code uses; Java reads it as INSTANCE, Kotlin as EMPTY.
package collections

object EmptyLists : List<Nothing> by emptyList() {
    @JvmField val EMPTY: List<Nothing> = this

    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()

    override fun hashCode(): Int = 1

    override fun toString(): String = "[]"
}
