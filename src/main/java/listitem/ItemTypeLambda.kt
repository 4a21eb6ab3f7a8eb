package listitem

/**
 * A lazy list's content type for each index: the class of the list's item there, so that items of
 * one kind reuse each other's compositions. [kind] is the case of the merged lambda its callers
 * pass (3, the match cards).
 */
class ItemTypeLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass
}
