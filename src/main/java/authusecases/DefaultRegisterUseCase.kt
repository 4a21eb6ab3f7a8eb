/*
 * Registers an account on the IO dispatcher. It merges the form repository's stored credentials
 * with the submitted form fields, strips both password entries and adds the e-mail address. Only
 * on success does it store the e-mail address and password in the form repository for the
 * verification and sign-in steps that follow.
 */
package authusecases

import authrepositories.AuthRepository
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.auth.RegisterUseCase
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** Creates an account with the e-mail address, password and extra form values; the address and password are kept for the verification and sign-in that follow. */
class DefaultRegisterUseCase(
    private val authRepository: AuthRepository,
    private val formRepository: FormRepository,
    private val dispatcherProvider: DispatcherProvider,
) : RegisterUseCase {
    override suspend fun invoke(username: String, password: String, formData: List<FormField>): SsoResult<Unit> =
        withContext(dispatcherProvider.io()) {
            // Plus and minus are evaluated left to right, and a form value replaces a stored one
            // with the same key. For example, stored {Email=a, Password=p} with fields [Name=Jo,
            // PasswordConfirm=p] gives {Email=a, Name=Jo}. With duplicate attributeName fields,
            // associate keeps the last one.
            val attributes = formRepository.getCredentials() + formData.associate { it.attributeName to it.value } -
                AttributeName.Password - AttributeName.PasswordConfirm
            // Email is added last, so username overrides any e-mail value from the form. The
            // password travels only as its own argument.
            authRepository.register(username, password, attributes + (AttributeName.Email to username)).also {
                // On failure the repository keeps whatever it held before, so a retry starts from
                // the earlier values.
                if (it is SsoResult.Success) {
                    formRepository.updateCredential(AttributeName.Email, username)
                    formRepository.updateCredential(AttributeName.Password, password)
                }
            }
        }
}
