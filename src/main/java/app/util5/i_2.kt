package app.util5

/** A set of requirements built from a list of items; b is the shared empty one. */
class i_2(@JvmField val a: List<Any?>) {
    companion object {
        @JvmField
        val b = i_2(emptyList())
    }
}
