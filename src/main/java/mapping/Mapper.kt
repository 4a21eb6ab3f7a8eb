package mapping

/**
 * Maps one value to another (a DTO to its entity), one at a time or a collection at once. R8
 * merged this base into app.encoding.AbstractValueEncoder (`transformValue`, `transformValues`),
 * which stays out for its other halves; the mappers' callers name the collection form
 * `mapCollection`.
 */
abstract class Mapper {
    abstract fun transformValue(value: Any?): Any?

    /**
     * Null elements are dropped, so the result can be shorter than the input. A null collection
     * yields an empty list.
     */
    open fun mapCollection(collection: Collection<*>?): List<Any?> {
        if (collection != null) {
            return collection.filterNotNull().map { transformValue(it) }
        }
        return emptyList()
    }
}
