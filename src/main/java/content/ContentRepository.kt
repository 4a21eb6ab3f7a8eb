package content

import app.screen.Widget
import data.DataResult

/**
 * Loads a content item's widgets in a language.
 */
interface ContentRepository {
    suspend fun fetchItem(id: String, language: String): DataResult<List<Widget>>
}
