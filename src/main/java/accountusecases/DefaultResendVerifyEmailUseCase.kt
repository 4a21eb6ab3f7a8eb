/*
 * Asks the server, on the IO dispatcher, to send the verification e-mail again. The address is the
 * Email credential the form repository holds, so it must have been stored before this call. The
 * SsoResult from authRepository is returned as it comes.
 */
package accountusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Asks the server to send the verification e-mail again, to the e-mail address typed at sign-in. */
class DefaultResendVerifyEmailUseCase(
    private val authRepository: AuthRepository,
    private val formRepository: FormRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ResendVerifyEmailUseCase {
    override suspend fun invoke(): SsoResult<Unit> = withContext(dispatcherProvider.io()) {
        // The address is read on each call, so the latest stored Email is the one used.
        authRepository.resendVerifyEmail(formRepository.getCredential(AttributeName.Email))
    }
}
