/*
 * Removes one attribute from the account, but only for a name listed among the registration form's
 * extra fields. allowed returns the cached or freshly fetched account for such a name. It returns
 * null for any other name, and also when no account can be had. invoke logs
 * ATTRIBUTE_DELETE_NOT_ALLOWED and returns false when allowed gives null. Otherwise it sends the
 * account without that attribute and returns whether the update succeeded.
 */
package accountusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.getOrNull
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.DeleteAccountAttributeUseCase
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.Account
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Removes an extra attribute of the registration form from the account; other attributes are refused. */
class DefaultDeleteAccountAttributeUseCase(
    private val accountRepository: AccountRepository,
    private val formRepository: FormRepository,
    loggingService: LoggingService,
    private val dispatcherProvider: DispatcherProvider,
) : DeleteAccountAttributeUseCase {

    private val logging = loggingService

    private suspend fun allowed(name: AttributeName): Account? {
        val names = formRepository.getRegistrationForm().extraFields.map { it.attributeName }
        // A name that is not in the form stops here, before any account lookup or network fetch.
        if (name !in names) return null
        // getOrNull turns a failed fetch into null, so a fetch failure is also logged as not
        // allowed.
        return accountRepository.getAccount() ?: accountRepository.fetchAccount().getOrNull()
    }

    override suspend fun invoke(name: AttributeName): Boolean = withContext(dispatcherProvider.io()) {
        val account = allowed(name)
        if (account == null) {
            logging.log(ErrorMessages.ACCOUNT_ERROR_ATTRIBUTE_DELETE_NOT_ALLOWED)
            // Map - on a key the account lacks leaves the attributes unchanged, but the update is
            // still sent.
            false
        } else accountRepository.updateAccount(account.copy(attributes = account.attributes - name)) is SsoResult.Success
    }
}
