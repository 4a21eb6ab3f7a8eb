package repository

import auth.AuthRepository
import kotlinx.coroutines.flow.Flow

/** The More screen's account data, over the token store. */
class DataRepository(private val authRepository: AuthRepository) {
    /** True while an access token is stored. */
    val isSignedIn: Flow<Boolean>
        get() = authRepository.sessionState

    /** Signs out: both stored tokens are cleared. */
    suspend fun logout() {
        authRepository.storePolicy("")
        authRepository.fetchPolicy("")
    }
}
