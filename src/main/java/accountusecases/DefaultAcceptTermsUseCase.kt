/*
 * Marks every mandatory checkbox of the registration form as accepted on the account. On the IO
 * dispatcher, invoke collects the mandatory Checkbox fields and takes the cached account, or
 * fetches one when none is held. It then sends an update in which each checkbox's attribute name
 * is set to "true".
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.mapResult
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.AcceptTermsUseCase
import kotlinx.coroutines.withContext

/** Ticks the registration form's mandatory checkboxes (the terms) on the account; the optional ones stay as they are. */
class DefaultAcceptTermsUseCase(
    private val accountRepository: AccountRepository,
    private val formRepository: FormRepository,
    private val dispatcherProvider: DispatcherProvider,
) : AcceptTermsUseCase {
    override suspend fun invoke(): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // Other field kinds and optional checkboxes drop out. For example, a mandatory terms box
        // and an optional newsletter box give only the terms attribute.
        val terms = formRepository.getRegistrationForm().extraFields.filterIsInstance<FormField.Checkbox>().filter { it.isMandatory }
        // The cached account is wrapped in Success so that both sources have the same type.
        val fetched = accountRepository.getAccount()?.let { SsoResult.Success(it) } ?: accountRepository.fetchAccount()
        // Map + overwrites keys that are already present, so an existing "false" becomes "true".
        // All other attributes are kept.
        fetched.mapResult { account ->
            accountRepository.updateAccount(account.copy(attributes = account.attributes + terms.map { it.attributeName to true.toString() }))
        }
    }
}
