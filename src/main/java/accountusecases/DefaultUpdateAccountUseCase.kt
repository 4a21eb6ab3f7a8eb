/*
 * Writes edited form values to the account on the IO dispatcher. Each value is first stored as a
 * form credential. Then the cached or freshly fetched account is sent back with FirstName and
 * LastName taken from the values when they are given. Custom attribute names are merged into the
 * attributes.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.mapResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.UpdateAccountUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Sends the given form values to the account: first and last name to their fields, the extra attributes to its attributes. */
class DefaultUpdateAccountUseCase(
    private val accountRepository: AccountRepository,
    private val formRepository: FormRepository,
    private val dispatcherProvider: DispatcherProvider,
) : UpdateAccountUseCase {
    override suspend fun invoke(values: List<FormField>): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // Credentials are stored before the account is looked up, so they stay stored even when
        // the fetch or the update fails.
        values.forEach { formRepository.updateCredential(it.attributeName, it.value) }
        val fetched = accountRepository.getAccount()?.let { SsoResult.Success(it) } ?: accountRepository.fetchAccount()
        fetched.mapResult { account ->
            val byName = values.associate { it.attributeName to it.value }
            accountRepository.updateAccount(
                account.copy(
                    firstName = byName[AttributeName.FirstName] ?: account.firstName,
                    lastName = byName[AttributeName.LastName] ?: account.lastName,
                    attributes = account.attributes + byName.filterKeys { it is AttributeName.Custom },
                )
            )
        }
    }
}
