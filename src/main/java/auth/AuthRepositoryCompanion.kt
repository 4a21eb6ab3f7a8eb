package auth

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The token store's file, opened once for the process through AuthRepository.factory. */
private val Context.userPreferences: DataStore<UserPreferences> by AuthRepository.factory

class AuthRepositoryCompanion {
    companion object {
        /** The store keeps no migrations. */
        @JvmField
        val noMigrations: (Context) -> List<DataMigration<UserPreferences>> = { emptyList() }

        @JvmStatic
        fun getDataStore(companion: AuthRepositoryCompanion, context: Context): DataStore<UserPreferences> =
            context.userPreferences

        /** True while [tokens] holds a token, each change once. */
        @JvmStatic
        fun signedIn(tokens: Flow<String>): Flow<Boolean> = tokens.map { it.isNotEmpty() }.distinctUntilChanged()
    }
}
