package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.auth.SignOutUseCase
import com.pl.library.sso.core.logging.ErrorMessages
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Ends the session on the server (when one is held) and forgets the token, account and typed values here, even when the server cannot be reached. */
class DefaultSignOutUseCase(
    private val authRepository: AuthRepository,
    private val accountRepository: AccountRepository,
    private val tokenStore: TokenRepository,
    private val formRepository: FormRepository,
    private val dispatcherProvider: DispatcherProvider,
) : SignOutUseCase {
    override suspend fun invoke(): Boolean = withContext(dispatcherProvider.io()) {
        tokenStore.getToken()?.let { authRepository.signOut(it.refreshToken) }
        val cleared = tokenStore.clear()
        accountRepository.clear()
        formRepository.clearCredentials()
        cleared
    }
}
