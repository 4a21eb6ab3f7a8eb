package formusecases

import com.pl.library.sso.core.domain.entities.RegistrationForm
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.form.GetRegistrationFormUseCase

/** The registration form held, or fetched from the server when none is held yet. */
class DefaultGetRegistrationFormUseCase(
    private val formRepository: FormRepository,
) : GetRegistrationFormUseCase {
    override suspend fun invoke(): SsoResult<RegistrationForm> =
        runCatching { SsoResult.Success(formRepository.getRegistrationForm()) }.getOrNull() ?: formRepository.fetchRegistrationForm()
}
