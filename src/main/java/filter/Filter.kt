package filter

/**
 * A content filter that And, Or and Single describe in the bracketed query syntax.
 */
interface Filter {
    fun describe(): String
}
