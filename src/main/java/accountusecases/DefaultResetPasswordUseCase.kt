/*
 * Resets the password with the code, and stores the AuthToken the server returns through
 * tokenRepository, which leaves the user signed in. Everything runs on the IO dispatcher and gives
 * an SsoResult of Unit.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.mapSuccess
import com.pl.library.sso.core.domain.ext.toSuccess
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.usecases.account.ResetPasswordUseCase
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Sets the new password; the server signs the user in with it, and the token is kept. */
class DefaultResetPasswordUseCase(
    private val accountRepository: AccountRepository,
    private val tokenRepository: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ResetPasswordUseCase {
    override suspend fun invoke(code: String, password: String): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // The chained mapSuccess calls mean storeToken runs only after a successful reset. The
        // token is then dropped, so callers receive only success or failure.
        accountRepository.resetPassword(code, password)
            .mapSuccess { tokenRepository.storeToken(it) }
            .mapSuccess { Unit.toSuccess() }
    }
}
