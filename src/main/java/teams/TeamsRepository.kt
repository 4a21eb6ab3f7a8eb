package teams

import app.repositories.ItemFetcher
import app.result2.Failure
import app.result2.LoadResult
import app.result2.NoContent
import app.result2.Success

/**
 * The event's teams (id, code, name), from the teams request of the tree's ItemFetcher. With no
 * event (remote config names none) there are no teams to ask for.
 */
class TeamsRepository(private val fetcher: ItemFetcher) {
    suspend fun getTeams(eventId: String, language: String): LoadResult<List<Team>> {
        if (eventId.isBlank()) return Failure(NoContent)
        return when (val result = fetcher.fetchItem(eventId, language)) {
            is Success -> Success(result.value.map { Team(id = it.id, code = it.abbr, name = it.name) })
            is Failure -> Failure(result.error)
        }
    }
}
