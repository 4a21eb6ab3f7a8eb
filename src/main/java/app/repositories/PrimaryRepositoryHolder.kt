/*
 * Exposes the given ItemRepository as the public repo property.
 */
package app.repositories

import app.fetch.ItemRepository

class PrimaryRepositoryHolder(
    val repo: ItemRepository,
    startCount: Int
)
