/*
 * Signs in with an e-mail address and password on the IO dispatcher. It stores both in the form
 * repository, authenticates, then hands the token result to completeSignIn. On success
 * completeSignIn clears the stored values. On failure they stay, so DefaultAuthWithOtpUseCase can
 * read them back for a second step.
 */
package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataTransfer
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCredentialsUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Signs in with an e-mail address and password. They are kept until the sign-in completes, so that a second step (one-time code, verification e-mail) can use them. */
class DefaultAuthWithCredentialsUseCase(
    private val formRepository: FormRepository,
    private val authRepository: AuthRepository,
    private val tokenTransferStorage: DataTransfer<AuthToken>,
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val accountRepository: AccountRepository,
) : AuthWithCredentialsUseCase {
    override suspend fun invoke(username: String, password: String): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // Both values are written before authenticate runs, not after it. If the server asks for a
        // one-time code, DefaultAuthWithOtpUseCase reads them back with getCredential, so saving
        // them only after a success would leave that step without them.
        formRepository.updateCredential(AttributeName.Email, username)
        formRepository.updateCredential(AttributeName.Password, password)
        authRepository.authenticate(username, password)
            .completeSignIn(tokenStore, accountRepository, tokenTransferStorage, formRepository)
    }
}
