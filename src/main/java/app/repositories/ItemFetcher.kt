package app.repositories

import app.fetch.FetchRepository

class ItemFetcher(val repo: FetchRepository, rowCount: Int) {
    /**
     * Passes both keys straight through; null results and exceptions come from the repository
     * unchanged.
     */
    suspend fun fetchItem(first: String, second: String): Any? {
        return repo.fetchItem(first, second)
    }
}
