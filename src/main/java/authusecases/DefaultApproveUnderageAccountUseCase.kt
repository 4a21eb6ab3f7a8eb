package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.auth.ApproveUnderageAccountUseCase
import kotlinx.coroutines.withContext

/** A guardian's approval of an underage account, with the key, client and tab of the guardian's link (its callers pass them in this order). */
class DefaultApproveUnderageAccountUseCase(
    private val authRepository: AuthRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ApproveUnderageAccountUseCase {
    override suspend fun invoke(accountId: String, guardianEmail: String, accessToken: String): SsoResult<Unit> =
        withContext(dispatcherProvider.io()) { authRepository.approveUnderageAccount(accountId, guardianEmail, accessToken) }
}
