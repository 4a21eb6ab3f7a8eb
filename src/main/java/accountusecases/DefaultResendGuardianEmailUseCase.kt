/*
 * Asks the server, on the IO dispatcher, to send the guardian e-mail again. The address is the
 * Email credential the form repository holds, so it must have been stored earlier, for example
 * through updateCredential. The server's result is returned unchanged.
 */
package accountusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.ResendGuardianEmailUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Asks the server to send the guardian's approval e-mail again, for the e-mail address typed at sign-in. */
class DefaultResendGuardianEmailUseCase(
    private val formRepository: FormRepository,
    private val authRepository: AuthRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ResendGuardianEmailUseCase {
    override suspend fun invoke(): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // The credential is read at call time, so a newer updateCredential of Email changes where
        // the e-mail goes.
        authRepository.resendGuardianEmail(formRepository.getCredential(AttributeName.Email))
    }
}
