// x10.l: Kotlin's collection builders (kotlin.collections.SetsKt), under the name the decompiled
// Java code calls; X is setOf.
package x10

object l {
    @JvmStatic
    fun <T> X(vararg elements: T): Set<T> = setOf(*elements)
}
