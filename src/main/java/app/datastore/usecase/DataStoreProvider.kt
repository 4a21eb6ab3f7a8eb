/*
 * Holds a DataStoreRepository for callers that need access to it.
 */
package app.datastore.usecase

import datastore.DataStoreRepository

class DataStoreProvider(val dataStoreRepository: DataStoreRepository)
