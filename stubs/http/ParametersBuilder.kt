// http.ParametersBuilder: Ktor's io.ktor.http.ParametersBuilder, under the name and member names
// the decompiled code uses (getValues = getAll, addAll = appendAll, keys = entries).
package http

interface ParametersBuilder {
    fun caseInsensitiveName(): Boolean
    fun clear()
    fun contains(name: String): Boolean
    fun isEmpty(): Boolean
    fun keys(): Set<*>
    fun names(): Set<String>
    fun addAll(name: String, values: Iterable<String>)
    fun getValues(name: String): List<String>?
    fun set(name: String, value: String)
}
