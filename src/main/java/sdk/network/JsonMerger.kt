package sdk.network

class JsonMerger {
    private val _records = LinkedHashMap<String, Any?>()
    var dirty: Boolean = false
    val records: MutableMap<String, Any?> = _records
    private val _keys = LinkedHashSet<Any?>()
    val keys: Set<Any?> = _keys

    var complete = true


    companion object {
        /**
         * Merges a nested partial record onto an origin record
         *
         * @param origin The origin JSON map where to merge new records
         * @param newRecord The partial record to merge into the origin. Missing fields will be added and existing fields will be overwritten
         */
        @JvmStatic
        fun merge(origin: MutableMap<String, Any?>, newRecord: Map<String, Any?>) {
            // Nested maps merge recursively, for example {a:{x:1}} plus {a:{y:2}} gives
            // {a:{x:1,y:2}}.
            for ((key, value) in newRecord) {
                // If the origin holds a mutable map but the new value is not a map, checkNotNull
                // throws IllegalStateException.
                if (origin.containsKey(key) && origin[key] is MutableMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    merge(
                        origin[key] as MutableMap<String, Any?>,
                        checkNotNull(value as? Map<String, Any?>) { "'$key' is an object in destination but not in map" }
                    )
                } else {
                    // Other values, including null, overwrite or add the key.
                    origin[key] = value
                }
            }
        }
    }
}
