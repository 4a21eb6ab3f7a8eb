/*
 * Gets the id token from the repository on the IO dispatcher and returns its SsoResult unchanged,
 * whether it succeeded or failed.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.usecases.account.GetIdTokenUseCase
import kotlinx.coroutines.withContext

/** The signed-in user's id token from the sign-in server. */
class DefaultGetIdTokenUseCase(
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
) : GetIdTokenUseCase {
    override suspend fun invoke(): SsoResult<String> = withContext(dispatcherProvider.io()) { accountRepository.getIdToken() }
}
