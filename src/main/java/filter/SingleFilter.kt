package filter

/**
 * A single filter predicate, described by its raw value.
 */
internal data class Single(val value: String): Filter {
    /**
     * The raw value is emitted unescaped, so commas or brackets in it are indistinguishable from
     * the grouping syntax.
     */
    override fun describe(): String = value
}
