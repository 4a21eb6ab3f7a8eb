/*
 * Joins child descriptions with commas inside "[or,…]"; for example, singles a and b give
 * "[or,a,b]".
 */
package filter

data class Or(val items: List<Filter>) : Filter {
    override fun describe(): String {
        val string = StringBuilder("[or,")
        return string.append(items.joinToString(",") { it.describe() }).append(']').toString()
    }
}
