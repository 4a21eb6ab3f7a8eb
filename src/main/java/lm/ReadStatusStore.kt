package lm

/** The ids of the pages the user has read; callers read and change them holding this store's lock. */
class ReadStatusStore(val readPageIds: MutableSet<String> = mutableSetOf()) : ReadStatusRepository
