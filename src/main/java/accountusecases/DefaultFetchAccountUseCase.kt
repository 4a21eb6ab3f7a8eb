/*
 * Fetches the account from the server on the IO dispatcher and skips any cached account. The
 * repository saves a successful result, so later cache reads and observers see it.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.usecases.account.FetchAccountUseCase
import com.pl.library.sso.domain.entities.Account
import kotlinx.coroutines.withContext

/** Loads the account from the sign-in server. */
class DefaultFetchAccountUseCase(
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
) : FetchAccountUseCase {
    override suspend fun invoke(): SsoResult<Account> = withContext(dispatcherProvider.io()) { accountRepository.fetchAccount() }
}
