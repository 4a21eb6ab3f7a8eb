/*
 * Sends the password-reset e-mail for the given address on the IO dispatcher. It first records
 * that address as the form's Email credential, so the verify and guardian resend use cases read it
 * back with getCredential.
 */
package accountusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.SendResetCredentialsEmailUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Asks the server to send the password-reset e-mail; the address is kept for the screens that follow. */
class DefaultSendResetCredentialsEmailUseCase(
    private val authRepository: AuthRepository,
    private val formRepository: FormRepository,
    private val dispatcherProvider: DispatcherProvider,
) : SendResetCredentialsEmailUseCase {
    override suspend fun invoke(email: String): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // The address is stored before sending, so it is kept even when sending fails.
        formRepository.updateCredential(AttributeName.Email, email)
        authRepository.sendResetCredentialsEmail(email)
    }
}
