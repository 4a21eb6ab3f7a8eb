/*
 * Authenticates with three token strings through authenticateWithKey on the IO dispatcher, then
 * finishes through completeSignIn. This is the same tail as the code, credential and one-time-code
 * sign-ins.
 */
package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataTransfer
import com.pl.library.sso.core.domain.usecases.auth.AuthWithJwtUseCase
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Signs in with the key, client and tab of an e-mailed sign-in link (its callers pass them in this order). */
class DefaultAuthWithJwtUseCase(
    private val formRepository: FormRepository,
    private val authRepository: AuthRepository,
    private val tokenTransferStorage: DataTransfer<AuthToken>,
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val accountRepository: AccountRepository,
) : AuthWithJwtUseCase {
    override suspend fun invoke(accessToken: String, refreshToken: String, idToken: String): SsoResult<Unit> =
        withContext(dispatcherProvider.io()) {
            // The three strings go to authenticateWithKey in the order invoke received them;
            // swapping two arguments here would compile but send the wrong values.
            authRepository.authenticateWithKey(accessToken, refreshToken, idToken)
                .completeSignIn(tokenStore, accountRepository, tokenTransferStorage, formRepository)
        }
}
