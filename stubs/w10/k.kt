// w10.k: kotlin's LazyKt and CollectionsKt facades, merged under the minified name the
// decompiled code uses: i = lazy(mode, initializer), k = listOf(element).
package w10

object k {
    @JvmStatic fun <T> i(mode: kotlin.LazyThreadSafetyMode, initializer: () -> T): kotlin.Lazy<T> = lazy(mode, initializer)

    @JvmStatic fun <T> k(element: T): List<T> = listOf(element)
}
