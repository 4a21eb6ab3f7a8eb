/*
 * Passes the two strings straight to the repository and returns its LoadResult unchanged.
 */
package app.repositories

import app.entity.TeamEntity
import app.fetch.FetchRepository
import app.result2.LoadResult

class ItemFetcher(val repo: FetchRepository, rowCount: Int) {
    suspend fun fetchItem(first: String, second: String): LoadResult<List<TeamEntity>> {
        return repo.fetchItem(first, second)
    }
}
