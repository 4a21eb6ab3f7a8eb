package app.util5

/** A set of requirements built from a list of items; EMPTY is the shared empty one. */
class RequirementSet(@JvmField val items: List<Any?>) {
    companion object {
        @JvmField
        val EMPTY = RequirementSet(emptyList())
    }
}
