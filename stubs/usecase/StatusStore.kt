// usecase.StatusStore: one of the stories kit's status stores (inner layer, not in the tree): the ids
// of the read pages, viewed items, progress and answers, kept as a JSON list in com.torsano.data.prefs.PrefsService.
package usecase

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import com.torsano.data.prefs.PrefsService

class StatusStore(private val prefs: PrefsService, private val key: String) {
    private val serializer = ListSerializer(String.serializer())

    val values: Set<String>
        get() = prefs.getString(key)?.let { Json.decodeFromString(serializer, it).toSet() }.orEmpty()

    fun addAll(ids: Collection<String>) {
        prefs.putString(key, Json.encodeToString(serializer, (values + ids).toList()))
    }

    fun clear() {
        prefs.putString(key, null)
    }
}
