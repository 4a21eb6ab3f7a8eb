/*
 * Joins child descriptions with commas inside "[and,…]"; for example, singles a and b give
 * "[and,a,b]".
 */
package filter

data class And(val items: List<Filter>) : Filter {
    override fun describe(): String {
        val string = StringBuilder("[and,")
        return string.append(items.joinToString(",") { it.describe() }).append(']').toString()
    }
}
