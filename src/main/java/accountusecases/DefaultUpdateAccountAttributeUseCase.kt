/*
 * Sets one attribute on the account, but only for a name listed among the registration form's
 * extra fields. allowed returns the cached or freshly fetched account for such a name, and null
 * for any other name or when no account can be had. invoke logs ATTRIBUTE_UPDATE_NOT_ALLOWED and
 * returns false when allowed gives null. Otherwise it returns whether the update succeeded.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.getOrNull
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.UpdateAccountAttributeUseCase
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.Account
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Sets an extra attribute of the registration form on the account; other attributes are refused. */
class DefaultUpdateAccountAttributeUseCase(
    private val accountRepository: AccountRepository,
    private val formRepository: FormRepository,
    loggingService: LoggingService,
    private val dispatcherProvider: DispatcherProvider,
) : UpdateAccountAttributeUseCase {

    private val logging = loggingService

    private suspend fun allowed(name: AttributeName): Account? {
        val names = formRepository.getRegistrationForm().extraFields.map { it.attributeName }
        // A name outside the form is refused before any lookup, so no fetch is made for it.
        if (name !in names) return null
        // getOrNull turns a failed fetch into null, so a fetch failure is also logged as not
        // allowed.
        return accountRepository.getAccount() ?: accountRepository.fetchAccount().getOrNull()
    }

    override suspend fun invoke(name: AttributeName, value: String): Boolean = withContext(dispatcherProvider.io()) {
        val account = allowed(name)
        if (account == null) {
            logging.log(ErrorMessages.ACCOUNT_ERROR_ATTRIBUTE_UPDATE_NOT_ALLOWED)
            // Map + with a pair adds the attribute or replaces its value. For example, a value of
            // "yes" replaces an existing "no", and every other attribute is kept.
            false
        } else accountRepository.updateAccount(account.copy(attributes = account.attributes + (name to value))) is SsoResult.Success
    }
}
