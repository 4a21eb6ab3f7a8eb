package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.ext.getOrNull
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.usecases.account.GetAccountUseCase
import com.pl.library.sso.domain.entities.AccountResult
import kotlinx.coroutines.withContext

/** The account held, or fetched when none is held or a refresh is asked for; UnknownUser when none can be had. */
class DefaultGetAccountUseCase(
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
) : GetAccountUseCase {
    override suspend fun invoke(refresh: Boolean): AccountResult = withContext(dispatcherProvider.io()) {
        val account = accountRepository.getAccount()?.takeUnless { refresh } ?: accountRepository.fetchAccount().getOrNull()
        account?.let { AccountResult.AuthenticatedUser(it) } ?: AccountResult.UnknownUser
    }
}
