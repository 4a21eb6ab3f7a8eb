/*
 * Runs authenticateWithKey with three token strings on the IO dispatcher and only stores the
 * resulting token. Unlike completeSignIn, it fetches no account, transfers nothing and leaves the
 * typed credentials in place.
 */
package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.mapSuccess
import com.pl.library.sso.core.domain.ext.toSuccess
import com.pl.library.sso.core.domain.usecases.auth.ConfirmJwtUseCase
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Confirms the key of an e-mailed link (password reset) and holds the token it gives, without completing a sign-in. */
class DefaultConfirmJwtUseCase(
    private val authRepository: AuthRepository,
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ConfirmJwtUseCase {
    override suspend fun invoke(accessToken: String, refreshToken: String, idToken: String): SsoResult<Unit> =
        withContext(dispatcherProvider.io()) {
            // The second mapSuccess swaps the stored token's result for Unit, so callers learn
            // only success or the failure from an earlier step, never the token itself.
            authRepository.authenticateWithKey(accessToken, refreshToken, idToken)
                .mapSuccess { tokenStore.storeToken(it) }
                .mapSuccess { Unit.toSuccess() }
        }
}
