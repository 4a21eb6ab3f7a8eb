// collections.CollectionUtils: Kotlin's collection functions (kotlin.collections.CollectionsKt),
// under the name and the shortened parameter lists the decompiled code calls them by.
// joinToString's defaults marks the parameters left at their defaults, numbered as in Kotlin's
// joinToString: 0 separator, 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform.
package collections

object CollectionUtils {
    @JvmStatic fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    @JvmStatic fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    @JvmStatic fun <T> firstOrNullOf(list: List<T>): T? = list.firstOrNull()

    @JvmStatic fun <T> drop(items: Iterable<T>, n: Int): List<T> = items.drop(n)

    @JvmStatic fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic fun <T> contains(items: Iterable<T>, element: T): Boolean = items.contains(element)

    @JvmStatic fun <T> plus(items: Collection<T>, element: T): ArrayList<T> =
        ArrayList<T>(items.size + 1).apply { addAll(items); add(element) }

    @JvmStatic fun <T> joinToString(
        items: Iterable<T>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: Function1<Nothing, Any?>?,
        defaults: Int,
    ): String {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        return items.joinToString(
            separator = if (given(0) && separator != null) separator else ", ",
            prefix = if (given(1) && prefix != null) prefix else "",
            postfix = if (given(2) && postfix != null) postfix else "",
            transform = if (given(5) && transform != null) {
                @Suppress("UNCHECKED_CAST") val f = transform as (T) -> Any?
                { item -> f(item).toString() }
            } else null,
        )
    }
}
