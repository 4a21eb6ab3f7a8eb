package formusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.form.GetFormUseCase
import com.pl.library.sso.core.validators.FormValidator
import kotlinx.coroutines.withContext

/** The extra fields of the registration form, with the values typed so far and the condition applied, and no errors shown yet. */
class DefaultGetFormUseCase(
    private val formRepository: FormRepository,
    private val formValidator: FormValidator,
    private val dispatcherProvider: DispatcherProvider,
) : GetFormUseCase {
    override suspend fun invoke(): List<FormField> = withContext(dispatcherProvider.io()) {
        val fields = formRepository.getRegistrationForm().extraFields
        val typed = formRepository.getCredentials()
        fields.forEach { field -> typed[field.attributeName]?.let { field.value = it } }
        formValidator(fields)
        fields.forEach { it.error = "" }
        fields
    }
}
