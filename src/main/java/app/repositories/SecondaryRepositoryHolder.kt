/*
 * Holds a StatsRepository, imported under the alias ListRepository, as repo.
 */
package app.repositories

import app.fetch.StatsRepository as ListRepository

class SecondaryRepositoryHolder(
    val repo: ListRepository,
    startCount: Int
)
