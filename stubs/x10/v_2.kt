// x10.v_2: kotlin.collections.EmptyList (the empty list), under the name the decompiled code uses.
// Its callers read the list as v_2.d and Java ones hold it as a v_2, so this class is the list
// (Java cannot see a typealias, and the stdlib's EmptyList is internal).
package x10

class v_2<E> private constructor() : List<E> by emptyList() {
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()

    override fun hashCode(): Int = 1

    override fun toString(): String = "[]"

    companion object {
        @JvmField val d: v_2<Nothing> = v_2()
    }
}
