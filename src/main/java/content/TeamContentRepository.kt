package content

import app.repositories.ItemFetcher
import app.result2.Failure
import app.result2.Success
import app.screen.Widget
import data.DataError
import data.DataResult

/**
 * The Team tab's content: the teams of the event [fetchItem] names, from the teams request of the
 * tree's ItemFetcher, each as a widget with the team's id, its abbreviation as identifier and its
 * name as title.
 */
class TeamContentRepository(private val fetcher: ItemFetcher) : ContentRepository {
    override suspend fun fetchItem(id: String, language: String): DataResult<List<Widget>> =
        when (val result = fetcher.fetchItem(id, language)) {
            is Success -> DataResult.Success(result.value.map { Widget(it.id, it.abbr, null, it.name, null) })
            is Failure -> DataResult.Failure(DataError(result.error.toString()))
        }
}
