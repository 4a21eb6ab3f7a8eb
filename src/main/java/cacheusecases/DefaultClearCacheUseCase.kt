package cacheusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.usecases.ClearCacheUseCase
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** Drops the tokens of a sign-in that has not completed (no account fetched); a signed-in user stays signed in. */
class DefaultClearCacheUseCase(
    private val accountRepository: AccountRepository,
    private val tokenRepository: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ClearCacheUseCase {
    override suspend fun invoke(): Boolean = withContext(dispatcherProvider.io()) {
        accountRepository.getAccount() != null || tokenRepository.clear()
    }
}
