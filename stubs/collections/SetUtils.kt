// collections.SetUtils: Kotlin's set functions (kotlin.collections.SetsKt), under the name the
// decompiled code calls them by; X is setOf.
package collections

object SetUtils {
    @JvmStatic fun <T> plus(set: Set<T>, elements: Iterable<T>): Set<T> = set + elements

    @JvmStatic
    fun <T> X(vararg elements: T): Set<T> = setOf(*elements)
}
