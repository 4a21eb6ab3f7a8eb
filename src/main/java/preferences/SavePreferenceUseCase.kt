package preferences

/** Stores one preference (the favourite team, notifications, theme) through its repository. */
class SavePreferenceUseCase<T>(val repository: PreferenceRepository<T>) {
    suspend operator fun invoke(value: T) = repository.dataSource.save(value)
}

/** A preference's repository: its data source. */
class PreferenceRepository<T>(val dataSource: PreferenceDataSource<T>)

/** Where a preference is kept. */
fun interface PreferenceDataSource<T> {
    suspend fun save(value: T)
}
