/*
 * Finishes a two-step sign-in on the IO dispatcher. It authenticates with the e-mail address and
 * password that DefaultAuthWithCredentialsUseCase or DefaultRegisterUseCase stored in the form
 * repository, plus the one-time code, and then calls completeSignIn. That call clears the stored
 * values once the sign-in succeeds.
 */
package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataTransfer
import com.pl.library.sso.core.domain.usecases.auth.AuthWithOtpUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** The second step of a sign-in: the one-time code, with the e-mail address and password typed in the first. */
class DefaultAuthWithOtpUseCase(
    private val formRepository: FormRepository,
    private val authRepository: AuthRepository,
    private val tokenTransferStorage: DataTransfer<AuthToken>,
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val accountRepository: AccountRepository,
) : AuthWithOtpUseCase {
    override suspend fun invoke(otp: String): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // Precondition: the Email and Password credentials must already be in the form repository,
        // and a completed sign-in or sign-out clears them. Whatever getCredential returns for a
        // missing value is passed on unchecked.
        authRepository.authenticate(formRepository.getCredential(AttributeName.Email), formRepository.getCredential(AttributeName.Password), otp)
            .completeSignIn(tokenStore, accountRepository, tokenTransferStorage, formRepository)
    }
}
