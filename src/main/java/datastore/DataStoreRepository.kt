package datastore

/**
 * The app's preferences, reached through one store.
 */
class DataStoreRepository(val preferencesStore: PreferencesStore)
