/*
 * Exchanges an authorization code for a token on the IO dispatcher, then passes the result to
 * completeSignIn (SignInCompletion.kt), which stores the token, fetches the account, transfers the
 * token and clears the typed credentials. A failure at any of those steps is the result.
 */
package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataTransfer
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCodeUseCase
import com.pl.library.sso.core.logging.LoggingService
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Signs in with the authorization code that the web sign-in (Google, Facebook) returns to the app. */
class DefaultAuthWithCodeUseCase(
    private val formRepository: FormRepository,
    private val authRepository: AuthRepository,
    private val tokenTransferStorage: DataTransfer<AuthToken>,
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val accountRepository: AccountRepository,
    loggingService: LoggingService,
) : AuthWithCodeUseCase {
    /**
     * Held only so that getLoggingService can return it; invoke writes no log of its own.
     */
    private val logging = loggingService

    override fun getLoggingService(): LoggingService = logging

    /**
     * withContext moves the network and storage work onto the IO dispatcher, so this suspend
     * function can be called from the main thread.
     */
    override suspend fun invoke(code: String): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        authRepository.authenticateWithCode(code)
            .completeSignIn(tokenStore, accountRepository, tokenTransferStorage, formRepository)
    }
}
