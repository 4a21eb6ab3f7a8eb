/*
 * Turns the repository's account flow into AccountResult values. A held account becomes
 * AuthenticatedUser and null becomes UnknownUser.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.usecases.account.ObserveAccountUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.AccountResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** Each change of the held account, as AuthenticatedUser or UnknownUser. */
class DefaultObserveAccountUseCase(
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val loggingService: LoggingService,
) : ObserveAccountUseCase {
    /**
     * Emissions follow the cache, so every fetch, update or clear shows up. flowOn moves the cache
     * flow and the mapping onto the IO dispatcher, while collectors keep their own context.
     */
    override fun invoke(): Flow<AccountResult> = accountRepository.observeAccount()
        .map { account -> account?.let { AccountResult.AuthenticatedUser(it) } ?: AccountResult.UnknownUser }
        .flowOn(dispatcherProvider.io())
}
